package com.paytm.matka.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * Fills the holder's view fields from the card layout, and clears them again on unbind.
 */
public class AdapterJackpotGames$DataHolder_ViewBinding implements Unbinder {
  private AdapterJackpotGames.DataHolder target;

  @UiThread
  public AdapterJackpotGames$DataHolder_ViewBinding(AdapterJackpotGames.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tvJackpotGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_game_status, "field 'tvJackpotGameStatus'", TextView.class);
    target.ivJackpotGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_jackpot_game_icon, "field 'ivJackpotGameIcon'", ImageView.class);
    target.tvJackpotGameTime = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_game_time, "field 'tvJackpotGameTime'", TextView.class);
    target.tvJackpotGameResult = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_game_result, "field 'tvJackpotGameResult'", TextView.class);
    target.btnPlayJackpotGame = Utils.findRequiredViewAsType(source, R.id.btn_play_jackpot_game, "field 'btnPlayJackpotGame'", LinearLayout.class);
    target.btnClosedJackpotGame = Utils.findRequiredViewAsType(source, R.id.btn_closed_jackpot_game, "field 'btnClosedJackpotGame'", LinearLayout.class);
    target.tvJackpotGameDate = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_game_date, "field 'tvJackpotGameDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterJackpotGames.DataHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJackpotGameStatus = null;
    target.ivJackpotGameIcon = null;
    target.tvJackpotGameTime = null;
    target.tvJackpotGameResult = null;
    target.btnPlayJackpotGame = null;
    target.btnClosedJackpotGame = null;
    target.tvJackpotGameDate = null;
  }
}
