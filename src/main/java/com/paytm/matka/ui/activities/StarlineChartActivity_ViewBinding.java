/*
 * Binds the WebView and SwipeRefreshLayout fields of the chart screen to the views with the
 * matching ids, and sets them back to null on unbind.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class StarlineChartActivity_ViewBinding implements Unbinder {
  private StarlineChartActivity target;

  @UiThread
  public StarlineChartActivity_ViewBinding(StarlineChartActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarlineChartActivity_ViewBinding(StarlineChartActivity target, View source) {
    this.target = target;

    // Throws when no view with this id is found, and the quoted field name goes into that message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarlineChartActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.swipeRefreshLayout = null;
  }
}
