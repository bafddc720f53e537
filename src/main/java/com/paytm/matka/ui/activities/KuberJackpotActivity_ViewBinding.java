/*
 * Connects KuberJackpotActivity's annotated fields and its history click method to views found
 * under a root view. The grid and swipe layout are required lookups of the stated types, which
 * throw with the field name if missing. The history link gets a debounced listener that forwards
 * to tvStarlineViewHistory. unbind reverses this once and throws if called a second time.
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

public class KuberJackpotActivity_ViewBinding implements Unbinder {
  private KuberJackpotActivity target;

  /**
   * Held only so unbind can detach the history link's click listener.
   */
  private View view7f0a0451;

  @UiThread
  public KuberJackpotActivity_ViewBinding(KuberJackpotActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KuberJackpotActivity_ViewBinding(final KuberJackpotActivity target, View source) {
    this.target = target;

    View view;
    target.rvJackpotGames = Utils.findRequiredViewAsType(source, R.id.rv_jackpot_games, "field 'rvJackpotGames'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_jackpot_view_history, "method 'tvStarlineViewHistory'");
    view7f0a0451 = view;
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
    KuberJackpotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails at the check above.
    this.target = null;

    target.rvJackpotGames = null;
    target.swipeRefreshLayout = null;

    view7f0a0451.setOnClickListener(null);
    view7f0a0451 = null;
  }
}
