/*
 * Binds an AdapterSangam.DataHolder's three text views and its delete icon from the row view.
 * unbind first clears its own holder reference and then sets those fields back to null, so a
 * second unbind throws.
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

public class AdapterSangam$DataHolder_ViewBinding implements Unbinder {
  private AdapterSangam.DataHolder target;

  @UiThread
  public AdapterSangam$DataHolder_ViewBinding(AdapterSangam.DataHolder target, View source) {
    this.target = target;

    target.tvSangam = Utils.findRequiredViewAsType(source, R.id.tv_sangam, "field 'tvSangam'", TextView.class);
    target.tvSangamPoints = Utils.findRequiredViewAsType(source, R.id.tv_sangam_points, "field 'tvSangamPoints'", TextView.class);
    target.tvSangamGameType = Utils.findRequiredViewAsType(source, R.id.tv_sangam_game_type, "field 'tvSangamGameType'", TextView.class);
    // The view with id iv_delete_sangam is stored in the field btnDeleteBidding. If the id or the
    // field is renamed, this lookup and the annotation in AdapterSangam must be changed to match.
    target.btnDeleteBidding = Utils.findRequiredViewAsType(source, R.id.iv_delete_sangam, "field 'btnDeleteBidding'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSangam.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSangam = null;
    target.tvSangamPoints = null;
    target.tvSangamGameType = null;
    target.btnDeleteBidding = null;
  }
}
