/*
 * Finds FundsHistoryActivity's list and empty-state text by id, stores them in its package-private
 * fields, and nulls them again on unbind; no click listeners are bound.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class FundsHistoryActivity_ViewBinding implements Unbinder {
    private FundsHistoryActivity target;

    @UiThread
    public FundsHistoryActivity_ViewBinding(FundsHistoryActivity target) {
        // Searches the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundsHistoryActivity_ViewBinding(FundsHistoryActivity target, View source) {
        this.target = target;

        // Both lookups are required and typed: a missing id or a view of another class throws
        // here.
        target.rvFundsHistory = Utils.findRequiredViewAsType(source, R.id.rv_funds_history, "field 'rvFundsHistory'", RecyclerView.class);
        target.tvNoFundHistoryFound = Utils.findRequiredViewAsType(source, R.id.tv_no_fund_history_found, "field 'tvNoFundHistoryFound'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FundsHistoryActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFundsHistory = null;
        target.tvNoFundHistoryFound = null;
    }
}
