package com.paytm.matka.ui.activities;

import com.paytm.matka.R;

/**
 * Shows the game rates page (game_rates.php on the second base URL) in the rules page screen.
 */
public class GameRatesActivity extends NoticeBoardRulesActivity {

    @Override
    protected String pageUrl() {
        return mPrefManager.getBaseUrl2().concat("game_rates.php");
    }

    @Override
    protected int pageTitle() {
        return R.string.game_rates;
    }
}
