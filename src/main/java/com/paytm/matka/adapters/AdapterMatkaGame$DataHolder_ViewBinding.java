/*
 * Looks up the seven views of a game row inside the given root view and stores them in the
 * matching fields of an AdapterMatkaGame.DataHolder, then clears them again on unbind. The
 * constructor does every lookup once. unbind drops its holder reference before nulling the fields,
 * so a second call throws instead of doing nothing.
 */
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

public class AdapterMatkaGame$DataHolder_ViewBinding implements Unbinder {
  private AdapterMatkaGame.DataHolder target;

  @UiThread
  public AdapterMatkaGame$DataHolder_ViewBinding(AdapterMatkaGame.DataHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the row
    // layout or the view has another type. Renaming or retyping one of these ids in the layout
    // therefore breaks row creation.
    target.tvGameOpenCloseTiming = Utils.findRequiredViewAsType(source, R.id.tv_game_open_close_timing, "field 'tvGameOpenCloseTiming'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPannaName = Utils.findRequiredViewAsType(source, R.id.tv_panna_name, "field 'tvPannaName'", TextView.class);
    target.tvGameStatus = Utils.findRequiredViewAsType(source, R.id.tv_game_status, "field 'tvGameStatus'", TextView.class);
    target.btnPlayGame = Utils.findRequiredViewAsType(source, R.id.btn_play_game, "field 'btnPlayGame'", LinearLayout.class);
    target.btnGameInfo = Utils.findRequiredViewAsType(source, R.id.btn_game_info, "field 'btnGameInfo'", ImageView.class);
    target.btnGame = Utils.findRequiredViewAsType(source, R.id.btn_game, "field 'btnGame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterMatkaGame.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameOpenCloseTiming = null;
    target.tvGameName = null;
    target.tvPannaName = null;
    target.tvGameStatus = null;
    target.btnPlayGame = null;
    target.btnGameInfo = null;
    target.btnGame = null;
  }
}
