/*
 * Displays a server page in a WebView below a toolbar whose title and address come from pageTitle
 * and pageUrl, both protected so a subclass can change them. JavaScript and DOM storage are on,
 * cached content is preferred, and an object named app lets the page call close_popup. Every link
 * loads inside the same WebView except a URL containing exitme, which ends the screen with
 * RESULT_OK. Back and close_popup end it with RESULT_CANCELED. The progress bar is shown on page
 * start and hidden on page finish.
 */
package com.paytm.matka.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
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

import java.util.Objects;

public class NoticeBoardRulesActivity extends BaseAppCompactActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_rules);
        ButterKnife.bind(this);
        setUpToolbar((ivBackArrow, tvHeading, linearLayoutWallet, tvWalletBalance) -> {
            ivBackArrow.setOnClickListener(view -> onBackPressed());
            tvHeading.setText(getString(pageTitle()));
            linearLayoutWallet.setVisibility(View.GONE);
        });

        // Clearing the cache, disk files included, before loading means the cache-first mode set
        // below only reuses what this visit fetches.
        mWebView.clearCache(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Every request sends this fixed mobile browser user agent instead of the device's own.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (view.getUrl().contains("#")) {
                    progressBar.setVisibility(View.GONE);
                } else
                    progressBar.setVisibility(View.VISIBLE);
            }
        });

        // Page script reaches this object as window.app, for example app.close_popup().
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, final String failingUrl) {
                // Only the error's description is shown, as a short toast.
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                // The match is on the substring anywhere in the URL, so a link like
                // page.php?next=exitme also closes the screen. Every other URL is reloaded in this
                // WebView, and returning true stops the default handling, so no external browser
                // opens.
                if (request.getUrl().toString().contains("exitme")) {
                    Intent returnIntent = new Intent();
                    setResult(RESULT_OK, returnIntent);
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

        // The first load starts only after the clients are set, so its page-start and page-finish
        // callbacks drive the progress bar.
        mWebView.loadUrl(pageUrl());
    }

    /** The page shown and its title; the payment, game rates and how-to pages name their own. */
    protected String pageUrl() {
        return mPrefManager.getBaseUrl2().concat("rules.php");
    }

    /**
     * Returns a string resource id, which the toolbar callback resolves with getString.
     */
    protected int pageTitle() {
        return R.string.notice_board_rules;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) Objects.requireNonNull(getSystemService(Context.CONNECTIVITY_SERVICE));
        // True when any active network exists; it does not check that the network reaches the
        // server.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // Each back press ends the screen with RESULT_CANCELED, even when the WebView has earlier
        // pages in its history.
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    public class MyJavaScriptInterface {

        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void close_popup() {
            onBackPressed();
        }
    }
}
