/*
 * A menu screen whose entries each start another activity with startActivityOnTop(..., false).
 * Four entries are wired through click annotations and the refer-and-earn entry through a listener
 * set directly in onCreate. The toolbar shows a fixed title and hides the wallet area.
 */
package com.paytm.matka.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;

public class MoreItemsActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_items);
        ButterKnife.bind(this);
        // Set by hand rather than by annotation, so the binding class has no entry for this view.
        // If the id is absent from the layout, findViewById returns null and this line throws.
        findViewById(R.id.nav_refer_and_earn).setOnClickListener(v -> startActivityOnTop(ActivityReferAndEarn.class, false));
        setUpToolbar((ivBackArrow, tvHeading, linearLayoutWallet, tvWalletBalance) -> {
            tvHeading.setText("More Items");
            // Hidden because this screen has no balance to show.
            linearLayoutWallet.setVisibility(View.GONE);
            ivBackArrow.setOnClickListener(view -> onBackPressed());
        });
    }

    @OnClick(R.id.nav_top_five_winner)
    void onTopFiveWinnerClick() {
        startActivityOnTop(TopWinnersActivity.class, false);
    }

    @OnClick(R.id.nav_top_five_starlinw_winner)
    void onTopFiveStarlineWinnerClick() {
        startActivityOnTop(TopStarlineWinnersActivity.class, false);
    }


    @OnClick(R.id.nav_game_rates)
    void onGameRatesClick() {
        startActivityOnTop(GameRatesActivity.class, false);
    }

    @OnClick(R.id.nav_notice_board_rules)
    void onNoticeBoardRulesClick() {
        startActivityOnTop(NoticeBoardRulesActivity.class, false);
    }
}
