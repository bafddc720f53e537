/*
 * Lets the player pick one of four bet types for a starline game and opens the betting screen for
 * that type. onCreate reads the game passed in by the dashboard and titles the toolbar with its
 * name. Each button forwards the same game in a Bundle together with a game_type string, then
 * finishes this screen.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paytm.matka.R;
import com.paytm.matka.model.StarlineGameInfo;
import com.paytm.matka.ui.BaseAppCompactActivity;

import java.util.Objects;

public class StarlineGameDashboardActivity extends BaseAppCompactActivity {

    /**
     * Stays null when the intent has no "bundle" extra; the title is then left unset and every
     * button forwards null as game_info.
     */
    StarlineGameInfo starlineGameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_game_dashboard);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("bundle"))
            starlineGameInfo = (StarlineGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
        setUpToolbar((back, title, rlUserWalletAmount, tvWalletAmt) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            back.setOnClickListener(view -> onBackPressed());
            if (starlineGameInfo != null)
                title.setText(String.format("%s %s", starlineGameInfo.getName(), getString(R.string.dashboard)));
        });
    }

    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        // game_type tells the betting screen which kind of bet to take: SINGLE here, and
        // SINGLE_PATTI, DOUBLE_PATTI or TRIPLE_PATTI from the other buttons.
        intent.putExtra("game_type", "SINGLE");
        startActivityOnTop(intent, false);
        // finish() closes this picker once the betting screen has been started, so it does not
        // stay beneath it.
        finish();
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_double_patti)
    void onDoublePattiClick() {
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_triple_patti)
    void onTriplePattiClick() {
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "TRIPLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }
}
