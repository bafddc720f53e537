/*
 * Connects a bid history row holder to the views of one inflated row, and later disconnects them.
 * The constructor finds each TextView by id under the source view and writes it into the matching
 * holder field. unbind sets every one of those fields to null and drops its reference to the
 * holder, so a second call throws.
 */
package com.paytm.matka.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * Sets the seven TextViews of AdapterBiddingHistory.DataHolder from the row view. A missing id or
 * wrong view type throws.
 */
public class AdapterBiddingHistory$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private AdapterBiddingHistory.DataHolder target;

  @UiThread
  public AdapterBiddingHistory$DataHolder_ViewBinding(AdapterBiddingHistory.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be a TextView, so a layout missing any
    // row view fails here when the row is created, not later when it is bound.
    target.tvBidPlayFor = Utils.findRequiredViewAsType(source, R.id.tv_bid_play_for, "field 'tvBidPlayFor'", TextView.class);
    target.tvBidGameType = Utils.findRequiredViewAsType(source, R.id.tv_bid_game_type, "field 'tvBidGameType'", TextView.class);
    target.tvBidDigit = Utils.findRequiredViewAsType(source, R.id.tv_bid_digit, "field 'tvBidDigit'", TextView.class);
    target.tvBidAmount = Utils.findRequiredViewAsType(source, R.id.tv_bid_amount, "field 'tvBidAmount'", TextView.class);
    target.tvBidOn = Utils.findRequiredViewAsType(source, R.id.tv_bid_on, "field 'tvBidOn'", TextView.class);
    target.tvBidTime = Utils.findRequiredViewAsType(source, R.id.tv_bid_time, "field 'tvBidTime'", TextView.class);
    target.tvBidResult = Utils.findRequiredViewAsType(source, R.id.tv_bid_result, "field 'tvBidResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBiddingHistory.DataHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind stops at the check above.
    this.target = null;

    target.tvBidPlayFor = null;
    target.tvBidGameType = null;
    target.tvBidDigit = null;
    target.tvBidAmount = null;
    target.tvBidOn = null;
    target.tvBidTime = null;
    target.tvBidResult = null;
  }
}
