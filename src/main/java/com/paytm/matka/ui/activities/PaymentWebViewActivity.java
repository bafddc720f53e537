package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;

/**
 * Payment gateway page started for a result. It loads the "webview_url" extra (the gateway URL with
 * the user, token and amount appended by AddFundsViaUpiActivity). The page's "Done" link points at
 * a URL containing "exitme", which finishes with RESULT_OK; back finishes with RESULT_CANCELED.
 * GameRatesActivity and HowToAddFundsActivity show backend pages through the same screen.
 */
public class PaymentWebViewActivity extends BaseAppCompactActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_web_view);
        ButterKnife.bind(this);
        setUpToolbar((ivBackArrow, tvHeading, linearLayoutWallet, tvWalletBalance) -> {
            ivBackArrow.setOnClickListener(view -> onBackPressed());
            tvHeading.setText(getString(pageTitle()));
            linearLayoutWallet.setVisibility(View.GONE);
        });

        // Same WebView setup as NoticeBoardRulesActivity: the cache is wiped on each open, so
        // LOAD_CACHE_ELSE_NETWORK reuses only what this visit loads.
        mWebView.clearCache(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                // Only the error text is shown; the WebView keeps whatever it already displayed.
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // Any URL containing "exitme" ends the screen with RESULT_OK. Every other link is
                // loaded in this same WebView, and returning true cancels the original navigation.
                if (request.getUrl().toString().contains("exitme")) {
                    Intent openMainActivity = new Intent();
                    setResult(RESULT_OK, openMainActivity);
                    finish();
                } else {
                    mWebView.loadUrl(request.getUrl().toString());
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        mWebView.loadUrl(pageUrl());
    }

    /** The page shown: the gateway URL here, a backend page in the subclasses. */
    protected String pageUrl() {
        return getIntent().getStringExtra("webview_url");
    }

    protected int pageTitle() {
        return R.string.add_funds;
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }
}
