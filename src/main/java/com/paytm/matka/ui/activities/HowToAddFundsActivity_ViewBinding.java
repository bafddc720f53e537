package com.paytm.matka.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * Binds the WebView and the progress bar. There are no click handlers, so unbind only clears the
 * fields.
 */
public class HowToAddFundsActivity_ViewBinding implements Unbinder {
  private HowToAddFundsActivity target;

  @UiThread
  public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowToAddFundsActivity_ViewBinding(HowToAddFundsActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has a different view type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowToAddFundsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
  }
}
