/*
 * Binds the game list and refresh layout fields of the starline dashboard to their views, and
 * routes taps on the chart and history texts to onStarlineChartClick and tvStarlineViewHistory.
 * Both clicked views are kept in fields so unbind can remove their listeners. unbind also sets the
 * bound fields to null and clears target, so a second unbind throws.
 */
package com.paytm.matka.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class StarlineDashboardActivity_ViewBinding implements Unbinder {
  private StarlineDashboardActivity target;

  /**
   * Kept so unbind can remove the chart click listener; the field below does the same for the
   * history text.
   */
  private View view7f0a0489;

  private View view7f0a0491;

  @UiThread
  public StarlineDashboardActivity_ViewBinding(StarlineDashboardActivity target) {
    // Views are found from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarlineDashboardActivity_ViewBinding(StarlineDashboardActivity target, View source) {
    this.target = target;

    View view;
    target.rvStarlineGames = Utils.findRequiredViewAsType(source, R.id.rv_starline_games, "field 'rvStarlineGames'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Throws when no view with this id is found, naming the target method in the message.
    view = Utils.findRequiredView(source, R.id.tv_starline_chart, "method 'onStarlineChartClick'");
    view7f0a0489 = view;
    // DebouncingOnClickListener drops a quick repeat tap, so a double tap does not start two chart
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineChartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starline_view_history, "method 'tvStarlineViewHistory'");
    view7f0a0491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStarlineViewHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StarlineDashboardActivity target = this.target;
    // Throws on a second call, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStarlineGames = null;
    target.swipeRefreshLayout = null;

    view7f0a0489.setOnClickListener(null);
    view7f0a0489 = null;
    view7f0a0491.setOnClickListener(null);
    view7f0a0491 = null;
  }
}
