/*
 * Finds each view of one starline game row by resource id and stores it in the matching field of
 * an AdapterStarlineGames.DataHolder, then clears those fields on unbind. The constructor does
 * every lookup at once, so a row layout that lacks one of the seven ids, or holds a view of
 * another type, fails with ButterKnife's IllegalStateException while the holder is being created,
 * not later while binding data.
 */
package com.paytm.matka.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class AdapterStarlineGames$DataHolder_ViewBinding implements Unbinder {
  private AdapterStarlineGames.DataHolder target;

  public AdapterStarlineGames$DataHolder_ViewBinding(AdapterStarlineGames.DataHolder target,
      View source) {
    this.target = target;

    target.tvStarlineGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_starline_game_status, "field 'tvStarlineGameStatus'", TextView.class);
    target.ivStarlineGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_starline_game_icon, "field 'ivStarlineGameIcon'", ImageView.class);
    target.tvStarlineGameTime = Utils.findRequiredViewAsType(source, R.id.tv_starline_game_time, "field 'tvStarlineGameTime'", TextView.class);
    target.tvStarlineGameResult = Utils.findRequiredViewAsType(source, R.id.tv_starline_game_result, "field 'tvStarlineGameResult'", TextView.class);
    target.btnPlayStarlineGame = Utils.findRequiredViewAsType(source, R.id.btn_play_starline_game, "field 'btnPlayStarlineGame'", LinearLayout.class);
    target.btnClosedStarlineGame = Utils.findRequiredViewAsType(source, R.id.btn_closed_starline_game, "field 'btnClosedStarlineGame'", LinearLayout.class);
    target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'tvGameDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterStarlineGames.DataHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later unbind hits the check
    // above.
    this.target = null;

    target.tvStarlineGameStatus = null;
    target.ivStarlineGameIcon = null;
    target.tvStarlineGameTime = null;
    target.tvStarlineGameResult = null;
    target.btnPlayStarlineGame = null;
    target.btnClosedStarlineGame = null;
    target.tvGameDate = null;
  }
}
