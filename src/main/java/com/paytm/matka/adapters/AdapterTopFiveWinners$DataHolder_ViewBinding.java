/*
 * Finds each view of one top-five-winners row by resource id and stores it in the matching field
 * of an AdapterTopFiveWinners.DataHolder, then nulls those fields on unbind. All six lookups run
 * in the constructor, so a layout that lacks one of the ids fails with ButterKnife's
 * IllegalStateException as soon as the holder is created.
 */
package com.paytm.matka.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class AdapterTopFiveWinners$DataHolder_ViewBinding implements Unbinder {
  private AdapterTopFiveWinners.DataHolder target;

  public AdapterTopFiveWinners$DataHolder_ViewBinding(AdapterTopFiveWinners.DataHolder target,
      View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // tvWinningAmount is filled from the view with id tv_deposit_amount, so the layout must define
    // that id.
    target.tvWinningAmount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tvWinningAmount'", TextView.class);
    target.tvOpenDays = Utils.findRequiredViewAsType(source, R.id.tv_open_days, "field 'tvOpenDays'", TextView.class);
    target.llTopFiveDeposits = Utils.findRequiredViewAsType(source, R.id.ll_top_five_deposits, "field 'llTopFiveDeposits'", LinearLayout.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameDigit = Utils.findRequiredViewAsType(source, R.id.tv_game_digit, "field 'tvGameDigit'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterTopFiveWinners.DataHolder target = this.target;
    // A second unbind sees the cleared target and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvWinningAmount = null;
    target.tvOpenDays = null;
    target.llTopFiveDeposits = null;
    target.tvGameName = null;
    target.tvGameDigit = null;
  }
}
