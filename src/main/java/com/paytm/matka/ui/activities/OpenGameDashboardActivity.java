package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paytm.matka.R;
import com.paytm.matka.model.MatkaGameInfo;
import com.paytm.matka.ui.BaseAppCompactActivity;

import java.util.Objects;

/**
 * Dashboard for a game whose open session is still taking bids. Besides the four bet types of
 * CloseGameDashboardActivity it offers Jodi (BettingDashboardActivity) and Half / Full Sangam
 * (SangamActivity), which need the open session. Each choice passes the game info on and closes
 * this screen.
 */
public class OpenGameDashboardActivity extends BaseAppCompactActivity {

    MatkaGameInfo matkaGameInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_game_dashboard);
        ButterKnife.bind(this);

        // The caller always sends a "bundle" extra holding a serialized "game_info".
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
        }

        setUpToolbar((navigationView, titleView, rightToolbarLayout, rightImageIcon) -> {
            rightToolbarLayout.setVisibility(View.GONE);
            if (matkaGameInfo != null)
                titleView.setText(String.format("%s %s", matkaGameInfo.getName(), getString(R.string.dashboard)));
            navigationView.setOnClickListener(mNavigationView -> onBackPressed());
        });
    }

    /**
     * Opens target with the same "bundle"/"game_info" keys the betting screens read and the given
     * "game_type", then takes this dashboard off the back stack.
     */
    private void openBettingScreen(Class<?> target, String gameType) {
        Intent intent = new Intent(mActivity, target);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);

        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", gameType);
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        openBettingScreen(BettingDashboardActivity.class, "SINGLE");
    }

    @OnClick(R.id.btn_jodi)
    void onJodiClick() {
        openBettingScreen(BettingDashboardActivity.class, "JODI");
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        openBettingScreen(BettingDashboardActivity.class, "SINGLE_PATTI");
    }

    @OnClick(R.id.btn_double_patti)
    void onDoublePattiClick() {
        openBettingScreen(BettingDashboardActivity.class, "DOUBLE_PATTI");
    }

    @OnClick(R.id.btn_triple_patti)
    void onTriplePattiClick() {
        openBettingScreen(BettingDashboardActivity.class, "TRIPLE_PATTI");
    }

    @OnClick(R.id.btn_half_sangam)
    void onHalfSangamClick() {
        openBettingScreen(SangamActivity.class, "HALF_SANGAM");
    }

    @OnClick(R.id.btn_full_sangam)
    void onFullSangamClick() {
        openBettingScreen(SangamActivity.class, "FULL_SANGAM");
    }
}
