/*
 * Connects an AdapterGameType row holder to its clickable layout and its name text, and
 * disconnects them on unbind. AdapterGameType.DataHolder calls ButterKnife.bind in its
 * constructor, so each row holder gets its own binding.
 */
package com.paytm.matka.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * Sets llGameType and tvGameTypeName from the row view. A missing id or wrong view type throws.
 */
public class AdapterGameType$DataHolder_ViewBinding implements Unbinder {
  private AdapterGameType.DataHolder target;

  @UiThread
  public AdapterGameType$DataHolder_ViewBinding(AdapterGameType.DataHolder target, View source) {
    this.target = target;

    target.llGameType = Utils.findRequiredViewAsType(source, R.id.ll_game_type, "field 'llGameType'", LinearLayout.class);
    target.tvGameTypeName = Utils.findRequiredViewAsType(source, R.id.tv_game_type_name, "field 'tvGameTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterGameType.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any later unbind call hits the check above and throws.
    this.target = null;

    target.llGameType = null;
    target.tvGameTypeName = null;
  }
}
