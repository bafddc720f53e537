/*
 * Offers three funds actions on one menu screen: add funds, withdraw funds and view the funds
 * history. The add and withdraw screens are started with every extra this activity was itself
 * given, while the history screen gets none.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;

public class FundsActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds);
        ButterKnife.bind(this);

        setUpToolbar((navigationView, titleView, rightToolbarLayout, rightImageIcon) -> {
            rightToolbarLayout.setVisibility(View.GONE);
            titleView.setText(getString(R.string.funds));
            navigationView.setOnClickListener(mNavigationView -> onBackPressed());
        });
    }

    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        // putExtras(getIntent()) copies this screen's incoming extras onto the new intent, so
        // whatever the caller passed is handed on to the next screen.
        startActivityOnTop(new Intent(mActivity, AddFundsViaUpiActivity.class).putExtras(getIntent()), false);
    }

    @OnClick(R.id.btn_withdraw_funds)
    void onWithdrawFundsClick() {
        startActivityOnTop(new Intent(mActivity, WithdrawFundsActivity.class).putExtras(getIntent()), false);
    }

    @OnClick(R.id.btn_fund_history)
    void onFundHistoryClick() {
        // Started by class alone, with no extras.
        startActivityOnTop(FundsHistoryActivity.class, false);
    }
}
