/*
 * Finds the digit text view, the points text view and the delete icon of a starline bidding row in
 * the given view and assigns them to an AdapterStarlineBidding.DataHolder. unbind clears its
 * reference, then nulls the fields, and throws if the bindings were already cleared.
 */
package com.paytm.matka.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class AdapterStarlineBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterStarlineBidding.DataHolder target;

  @UiThread
  public AdapterStarlineBidding$DataHolder_ViewBinding(AdapterStarlineBidding.DataHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming tvBiddingaDigit if tv_bidding_digit is missing from the row or is
    // not a TextView.
    target.tvBiddingaDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingaDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_bidding, "field 'btnDeleteBidding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterStarlineBidding.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingaDigit = null;
    target.tvBiddingPoints = null;
    target.btnDeleteBidding = null;
  }
}
