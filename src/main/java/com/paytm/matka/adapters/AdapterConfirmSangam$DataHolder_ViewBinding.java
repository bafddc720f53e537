/*
 * Gives an AdapterConfirmSangam row holder its sangam text view and points text view from the row
 * view, and takes them away again on unbind. Any code that reads those fields depends on the
 * constructor having run first.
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
 * Sets tvConfirmSangam and tvConfirmSangamPoints from the row view. It throws if either id is
 * missing or not a TextView.
 */
public class AdapterConfirmSangam$DataHolder_ViewBinding implements Unbinder {
  private AdapterConfirmSangam.DataHolder target;

  @UiThread
  public AdapterConfirmSangam$DataHolder_ViewBinding(AdapterConfirmSangam.DataHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks the id up under source and casts the view. The quoted
    // text names the field in the exception message when that lookup fails.
    target.tvConfirmSangam = Utils.findRequiredViewAsType(source, R.id.tv_confirm_sangam, "field 'tvConfirmSangam'", TextView.class);
    target.tvConfirmSangamPoints = Utils.findRequiredViewAsType(source, R.id.tv_confirm_sangam_points, "field 'tvConfirmSangamPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterConfirmSangam.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as used, so a repeat unbind fails at
    // the check above.
    this.target = null;

    target.tvConfirmSangam = null;
    target.tvConfirmSangamPoints = null;
  }
}
