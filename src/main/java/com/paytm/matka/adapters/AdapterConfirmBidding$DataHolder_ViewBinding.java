/*
 * Fills the two text fields of an AdapterConfirmBidding row holder from the row view and sets them
 * back to null on unbind. The constructor has to run before the holder's fields are read, and each
 * binding can be unbound only once.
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
 * Sets tvConfirmDigit and tvConfirmPoints from the row view. It throws if either id is missing or
 * not a TextView.
 */
public class AdapterConfirmBidding$DataHolder_ViewBinding implements Unbinder {
  private AdapterConfirmBidding.DataHolder target;

  @UiThread
  public AdapterConfirmBidding$DataHolder_ViewBinding(AdapterConfirmBidding.DataHolder target,
      View source) {
    // Kept so unbind knows which holder to clear. A null target later means unbind has already
    // run.
    this.target = target;

    target.tvConfirmDigit = Utils.findRequiredViewAsType(source, R.id.tv_confirm_digit, "field 'tvConfirmDigit'", TextView.class);
    target.tvConfirmPoints = Utils.findRequiredViewAsType(source, R.id.tv_confirm_points, "field 'tvConfirmPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterConfirmBidding.DataHolder target = this.target;
    // A second unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirmDigit = null;
    target.tvConfirmPoints = null;
  }
}
