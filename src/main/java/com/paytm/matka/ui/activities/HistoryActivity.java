/*
 * Shows three buttons for bid, starline and jackpot history. Each handler reads a string resource
 * and passes it as "history_type" to one shared launcher. ButterKnife.bind in onCreate connects
 * the buttons to their handlers, so it must run after setContentView and before any click can
 * arrive.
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

/**
 * History menu in which each button opens BiddingHistoryActivity on top for one kind of bid. The
 * "history_type" values are the strings that BiddingHistoryActivity switches on. This activity
 * stays on the back stack.
 */
public class HistoryActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        // The toolbar's right-hand area is hidden on this menu, and the back arrow only calls
        // onBackPressed, which returns to the screen below.
        setUpToolbar((navigationView, titleView, rightToolbarLayout, rightImageIcon) -> {
            rightToolbarLayout.setVisibility(View.GONE);
            titleView.setText(getString(R.string.history));
            navigationView.setOnClickListener(mNavigationView -> onBackPressed());
        });
    }

    private void openBiddingHistory(String historyType) {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        intent.putExtra("history_type", historyType);
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_bidding_history)
    void onBiddingHistoryClick() {
        // The value sent is the current text of R.string.bidding_history. Editing or translating
        // that string changes the type BiddingHistoryActivity receives.
        openBiddingHistory(getString(R.string.bidding_history));
    }

    @OnClick(R.id.btn_starline_history)
    void onStarlineHistoryClick() {
        openBiddingHistory(getString(R.string.starline_history));
    }

    @OnClick(R.id.btn_jackpot_history)
    void onJackpotHistoryClick() {
        openBiddingHistory(getString(R.string.jackpot_history));
    }
}
