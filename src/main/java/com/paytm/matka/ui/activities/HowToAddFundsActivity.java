package com.paytm.matka.ui.activities;

import com.paytm.matka.R;

/**
 * Shows the how-to-add-funds page (how_to_add_funds.php on the second base URL) in the rules page screen.
 */
public class HowToAddFundsActivity extends NoticeBoardRulesActivity {

    @Override
    protected String pageUrl() {
        return mPrefManager.getBaseUrl2().concat("how_to_add_funds.php");
    }

    @Override
    protected int pageTitle() {
        return R.string.how_to_add_funds;
    }
}
