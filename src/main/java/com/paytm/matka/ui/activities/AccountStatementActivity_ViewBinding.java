/*
 * Looks up the statement screen's list and empty-message views by id and assigns them to its
 * fields. findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class AccountStatementActivity_ViewBinding implements Unbinder {
  private AccountStatementActivity target;

  public AccountStatementActivity_ViewBinding(AccountStatementActivity target) {
    // Binds against the window's decor view, so it covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AccountStatementActivity_ViewBinding(AccountStatementActivity target, View source) {
    this.target = target;

    target.rvAccountStatement = Utils.findRequiredViewAsType(source, R.id.rv_account_statement, "field 'rvAccountStatement'", RecyclerView.class);
    target.tvNoStatementFound = Utils.findRequiredViewAsType(source, R.id.tv_no_statement_found, "field 'tvNoStatementFound'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountStatementActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccountStatement = null;
    target.tvNoStatementFound = null;
  }
}
