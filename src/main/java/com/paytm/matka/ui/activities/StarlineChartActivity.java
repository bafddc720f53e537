/*
 * Shows a web page in a WebView, loaded from an address kept in preferences, with a loading dialog
 * while pages load and pull-to-refresh that reloads the current page. onCreate sets every setting,
 * listener and client before its single loadUrl call, so all hooks are in place for the first
 * page. Tapped links and downloads are handed to outside apps through ACTION_VIEW instead of being
 * shown here. Page script can close the screen through a bridge object named "app".
 */
package com.paytm.matka.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.LoadingDialog;

public class StarlineChartActivity extends BaseAppCompactActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_chart);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        setUpToolbar((back, title, rlUserWalletAmount, tvWalletAmt) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            back.setOnClickListener(view -> onBackPressed());
            title.setText(getString(R.string.starline_chart));
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGrey, R.color.colorRed);

        // Shown before loadUrl so the screen stays covered until onPageFinished hides it for the
        // first page.
        loadingDialog.show();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        mWebView.getSettings().setDomStorageEnabled(true);
        // Downloads are not saved here; the URL goes to whichever app handles ACTION_VIEW, and a
        // toast shows when no app does.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                App.showToast(R.string.something_went_wrong);
            }
        });
        // Page script reaches the bridge as app.close_popup(), which only works because JavaScript
        // is enabled above.
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error text is shown; this callback leaves the loading dialog as it is.
                App.showToast(description, Toast.LENGTH_SHORT);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hiding first resets a dialog already up from onCreate or an earlier start, so
                // each new load, refreshes included, begins with it shown until onPageFinished.
                loadingDialog.hide();
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingDialog.hide();
            }

            // Navigations sent here return true, so the WebView does not load them and the URL
            // opens in an outside app, or a toast shows when no app takes it. Direct loadUrl
            // calls do not pass through this method.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    App.showToast(R.string.something_went_wrong);
                }
                return true;
            }
        });
        // First load of the stored address; it opens inside this WebView, unlike links tapped
        // later.
        mWebView.loadUrl(mPrefManager.getStarlineChartUrl());
    }

    @Override
    public void onRefresh() {
        // After a fixed 4000 ms delay the page now shown is reloaded and the spinner stopped; the
        // Handler posts to the looper of the thread running onRefresh, which is the UI thread for
        // this view callback.
        new Handler(Looper.myLooper()).postDelayed(() -> {
            mWebView.loadUrl(mWebView.getUrl());
            swipeRefreshLayout.setRefreshing(false);
        }, 4000);
    }

    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * Lets the page close this screen as if back had been pressed. Bridge calls arrive on a
         * WebView thread, so the back press is run on the UI thread.
         */
        @JavascriptInterface
        public void close_popup() {
            runOnUiThread(() -> onBackPressed());
        }
    }
}
