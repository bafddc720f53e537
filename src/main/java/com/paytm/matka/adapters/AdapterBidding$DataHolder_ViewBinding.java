package com.paytm.matka.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * Assigns the digit, points, game type and delete views of AdapterBidding.DataHolder. A missing
 * id or wrong view type throws.
 */
public class AdapterBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterBidding.DataHolder target;

  @UiThread
  public AdapterBidding$DataHolder_ViewBinding(AdapterBidding.DataHolder target, View source) {
    this.target = target;

    target.tvBiddingDigit = Utils.findRequiredViewAsType(source, R.id.tv_bidding_digit, "field 'tvBiddingDigit'", TextView.class);
    target.tvBiddingPoints = Utils.findRequiredViewAsType(source, R.id.tv_bidding_points, "field 'tvBiddingPoints'", TextView.class);
    target.tvBiddingGameType = Utils.findRequiredViewAsType(source, R.id.tv_bidding_game_type, "field 'tvBiddingGameType'", TextView.class);
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_bidding, "field 'btnDeleteBidding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterBidding.DataHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBiddingDigit = null;
    target.tvBiddingPoints = null;
    target.tvBiddingGameType = null;
    target.btnDeleteBidding = null;
  }
}
