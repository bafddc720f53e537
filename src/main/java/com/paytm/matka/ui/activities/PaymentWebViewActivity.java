package com.paytm.matka.ui.activities;

import com.paytm.matka.R;

/**
 * Payment gateway page started for a result: the web page screen on the "webview_url" extra (the
 * gateway URL with the user, token and amount appended by AddFundsViaUpiActivity). The page's
 * "Done" link points at a URL containing "exitme", which finishes with RESULT_OK; back finishes
 * with RESULT_CANCELED.
 */
public class PaymentWebViewActivity extends NoticeBoardRulesActivity {

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("webview_url");
    }

    @Override
    protected int pageTitle() {
        return R.string.add_funds;
    }
}
