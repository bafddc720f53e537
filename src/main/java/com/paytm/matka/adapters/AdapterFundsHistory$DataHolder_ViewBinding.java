/*
 * Connects a funds history row holder to the views of one inflated row, and later disconnects
 * them. The constructor finds each TextView by id under the source view and stores it into the
 * holder field of the same name. unbind nulls those fields and its own reference, so calling it
 * twice throws.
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
 * Sets the five TextViews of AdapterFundsHistory.DataHolder from the row view. A missing id or
 * wrong view type throws.
 */
public class AdapterFundsHistory$DataHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, and that null is what the repeated-call check
   * tests.
   */
  private AdapterFundsHistory.DataHolder target;

  @UiThread
  public AdapterFundsHistory$DataHolder_ViewBinding(AdapterFundsHistory.DataHolder target,
      View source) {
    this.target = target;

    // A missing id or a non-TextView view throws as soon as the row is created, so the layout and
    // the field list must change together.
    target.tvFundType = Utils.findRequiredViewAsType(source, R.id.tv_fund_type, "field 'tvFundType'", TextView.class);
    target.tvFundAmount = Utils.findRequiredViewAsType(source, R.id.tv_fund_amount, "field 'tvFundAmount'", TextView.class);
    target.tvFundStatus = Utils.findRequiredViewAsType(source, R.id.tv_fund_status, "field 'tvFundStatus'", TextView.class);
    target.tvFundRemark = Utils.findRequiredViewAsType(source, R.id.tv_fund_remark, "field 'tvFundRemark'", TextView.class);
    target.tvFundDateTime = Utils.findRequiredViewAsType(source, R.id.tv_fund_date_time, "field 'tvFundDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterFundsHistory.DataHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind stops at the check above.
    this.target = null;

    target.tvFundType = null;
    target.tvFundAmount = null;
    target.tvFundStatus = null;
    target.tvFundRemark = null;
    target.tvFundDateTime = null;
  }
}
