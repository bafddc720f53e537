/*
 * Wires BettingDashboardActivity to its layout. Eight views, from the date and game-type text
 * views to the bids list and submit button, are stored into the activity's fields. Only the
 * add-bidding view gets a debouncing click listener, which calls onAddBiddingClick. unbind nulls
 * the eight fields, detaches that one listener and throws if called again.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class BettingDashboardActivity_ViewBinding implements Unbinder {
  private BettingDashboardActivity target;

  private View btnAddBiddingView;

  public BettingDashboardActivity_ViewBinding(BettingDashboardActivity target) {
    // The activity's content view must be in place before this runs, because every lookup is
    // required and throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public BettingDashboardActivity_ViewBinding(final BettingDashboardActivity target, View source) {
    this.target = target;

    View view;
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvDigitName = Utils.findRequiredViewAsType(source, R.id.tv_digits_name, "field 'tvDigitName'", TextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    // The game-type selector is bound as a CardView and the submit button as a Button, neither
    // with a listener, so this class attaches no click handling to them.
    target.btnSelectGameType = Utils.findRequiredViewAsType(source, R.id.btn_select_game_type, "field 'btnSelectGameType'", CardView.class);
    target.btnSubmitBid = Utils.findRequiredViewAsType(source, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    // The add-bidding view is not stored in the activity; the private reference exists only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    btnAddBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
  }

  @Override
  public void unbind() {
    BettingDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.tvGameType = null;
    target.tvDigitName = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.btnSelectGameType = null;
    target.btnSubmitBid = null;

    btnAddBiddingView.setOnClickListener(null);
    btnAddBiddingView = null;
  }
}
