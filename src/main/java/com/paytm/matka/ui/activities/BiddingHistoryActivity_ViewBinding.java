/*
 * Connects BiddingHistoryActivity's two annotated view fields to views found under a source view,
 * and clears them again on unbind.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class BiddingHistoryActivity_ViewBinding implements Unbinder {
  private BiddingHistoryActivity target;

  /**
   * Uses the window's decor view as the root to search, so the content view must already be set.
   */
  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BiddingHistoryActivity_ViewBinding(BiddingHistoryActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.rvBiddingHistory = Utils.findRequiredViewAsType(source, R.id.rv_bidding_history, "field 'rvBiddingHistory'", RecyclerView.class);
    target.tvNoHistoryAvailable = Utils.findRequiredViewAsType(source, R.id.tv_no_history_available, "field 'tvNoHistoryAvailable'", TextView.class);
  }

  @Override
  public void unbind() {
    BiddingHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBiddingHistory = null;
    target.tvNoHistoryAvailable = null;
  }
}
