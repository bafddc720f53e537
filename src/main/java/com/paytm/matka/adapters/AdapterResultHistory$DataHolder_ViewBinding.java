/*
 * Fills an AdapterResultHistory.DataHolder's time and result text views from the given row view
 * and clears both on unbind. The holder reference is dropped first, so a repeated unbind throws
 * IllegalStateException.
 */
package com.paytm.matka.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class AdapterResultHistory$DataHolder_ViewBinding implements Unbinder {
  private AdapterResultHistory.DataHolder target;

  @UiThread
  public AdapterResultHistory$DataHolder_ViewBinding(AdapterResultHistory.DataHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming tvResultTime if tv_result_time is absent from the row or is not a
    // TextView.
    target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterResultHistory.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultTime = null;
    target.tvResult = null;
  }
}
