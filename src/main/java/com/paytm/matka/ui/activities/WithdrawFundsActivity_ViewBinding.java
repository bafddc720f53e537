/*
 * Binds the withdraw screen's amount field, balance text and mobile number text onto the
 * activity's fields, and routes taps on the mobile number row and the withdraw button to
 * onUserMobileNoClick and onWithdrawFunds. The clicked views are kept so unbind can remove their
 * listeners.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class WithdrawFundsActivity_ViewBinding implements Unbinder {
    private WithdrawFundsActivity target;

    /**
     * Holds the views that got click listeners so unbind can clear those listeners; the text
     * fields need no such reference.
     */
    private View view7f0a028b;

    private View view7f0a00f3;

    public WithdrawFundsActivity_ViewBinding(WithdrawFundsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawFundsActivity_ViewBinding(final WithdrawFundsActivity target, View source) {
        this.target = target;

        View view;
        target.etWithdrawFunds = Utils.findRequiredViewAsType(source, R.id.et_withdraw_funds, "field 'etWithdrawFunds'", EditText.class);
        target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
        target.tvUserMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_user_mobile_no, "method 'onUserMobileNoClick'");
        view7f0a028b = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the last one has been
        // handled, so a fast double tap on the withdraw button sends only one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserMobileNoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw_funds, "method 'onWithdrawFunds'");
        view7f0a00f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawFunds();
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawFundsActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etWithdrawFunds = null;
        target.tvWalletBalance = null;
        target.tvUserMobileNo = null;

        // Removing the listeners drops their references to the activity, which would otherwise
        // stay reachable through the views.
        view7f0a028b.setOnClickListener(null);
        view7f0a028b = null;
        view7f0a00f3.setOnClickListener(null);
        view7f0a00f3 = null;
    }
}
