/*
 * Connects an account statement row holder to the views of one inflated row, and later disconnects
 * them. The constructor looks up each TextView by its id under the source view and stores it
 * straight into the holder's package-private field. unbind nulls those same fields and its own
 * reference to the holder, so one instance can be unbound only once.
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
 * Sets the five TextViews of AdapterAccountStatement.DataHolder from the row view. A missing id or
 * wrong view type throws.
 */
public class AdapterAccountStatement$DataHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses the null to spot a repeated
   * call.
   */
  private AdapterAccountStatement.DataHolder target;

  @UiThread
  public AdapterAccountStatement$DataHolder_ViewBinding(AdapterAccountStatement.DataHolder target,
      View source) {
    this.target = target;

    // The quoted field name goes into the exception message, so a failed lookup reports which
    // holder field had no matching view.
    target.tvStatementNarration = Utils.findRequiredViewAsType(source, R.id.tv_statement_narration, "field 'tvStatementNarration'", TextView.class);
    target.tvStatementTransType = Utils.findRequiredViewAsType(source, R.id.tv_statement_trans_type, "field 'tvStatementTransType'", TextView.class);
    target.tvStatementAmount = Utils.findRequiredViewAsType(source, R.id.tv_statement_amount, "field 'tvStatementAmount'", TextView.class);
    target.tvStatementBalance = Utils.findRequiredViewAsType(source, R.id.tv_statement_balance, "field 'tvStatementBalance'", TextView.class);
    target.tvStatementDateTime = Utils.findRequiredViewAsType(source, R.id.tv_statement_date_time, "field 'tvStatementDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterAccountStatement.DataHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder fields so that any later unbind fails the null check above instead
    // of clearing again.
    this.target = null;

    target.tvStatementNarration = null;
    target.tvStatementTransType = null;
    target.tvStatementAmount = null;
    target.tvStatementBalance = null;
    target.tvStatementDateTime = null;
  }
}
