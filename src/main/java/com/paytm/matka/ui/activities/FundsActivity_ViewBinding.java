/*
 * Binds FundsActivity's three buttons to its click handlers by id, each through a debouncing
 * listener, and detaches them again on unbind, which may run only once.
 */
package com.paytm.matka.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class FundsActivity_ViewBinding implements Unbinder {
    private FundsActivity target;

    /**
     * view2131361949 holds btn_add_funds, view2131362035 holds btn_withdraw_funds and
     * view2131361985 holds btn_fund_history; each is kept only so unbind can clear its listener.
     */
    private View view2131361949;
    private View view2131361985;
    private View view2131362035;

    @UiThread
    public FundsActivity_ViewBinding(FundsActivity target) {
        // Looks the buttons up under the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FundsActivity_ViewBinding(final FundsActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the layout lacks this id, instead of leaving the button
        // unbound.
        view = Utils.findRequiredView(source, R.id.btn_add_funds, "method 'onAddFundsClick'");
        view2131361949 = view;
        // Debounced, so a quick double tap opens the add-funds screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFundsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw_funds, "method 'onWithdrawFundsClick'");
        view2131362035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawFundsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fund_history, "method 'onFundHistoryClick'");
        view2131361985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFundHistoryClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Once target is null the bindings count as cleared, and a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131361949.setOnClickListener(null);
        view2131361949 = null;
        view2131362035.setOnClickListener(null);
        view2131362035 = null;
        view2131361985.setOnClickListener(null);
        view2131361985 = null;
    }
}
