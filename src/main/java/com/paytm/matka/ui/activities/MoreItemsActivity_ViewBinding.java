/*
 * Attaches MoreItemsActivity's four menu click methods to their views under a root view. Each
 * lookup is required and throws with the method name if the id is absent. Each view gets a
 * DebouncingOnClickListener that forwards to the matching method, and the views are kept in fields
 * for unbind. No activity fields are set, since that activity declares no bound views; the
 * refer-and-earn entry is wired by the activity itself.
 */
package com.paytm.matka.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class MoreItemsActivity_ViewBinding implements Unbinder {
  private MoreItemsActivity target;

  /**
   * These four fields only let unbind detach the listeners it set.
   */
  private View view7f0a02e4;

  private View view7f0a02e3;

  private View view7f0a02da;

  private View view7f0a02df;

  @UiThread
  public MoreItemsActivity_ViewBinding(MoreItemsActivity target) {
    // The decor view is the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreItemsActivity_ViewBinding(final MoreItemsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_top_five_winner, "method 'onTopFiveWinnerClick'");
    view7f0a02e4 = view;
    // Taps that arrive before the debouncer re-enables on the main thread are dropped, so a double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopFiveWinnerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_top_five_starlinw_winner, "method 'onTopFiveStarlineWinnerClick'");
    view7f0a02e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopFiveStarlineWinnerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_game_rates, "method 'onGameRatesClick'");
    view7f0a02da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameRatesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_notice_board_rules, "method 'onNoticeBoardRulesClick'");
    view7f0a02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeBoardRulesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreItemsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before detaching marks the bindings as cleared; a repeated call throws above.
    this.target = null;

    view7f0a02e4.setOnClickListener(null);
    view7f0a02e4 = null;
    view7f0a02e3.setOnClickListener(null);
    view7f0a02e3 = null;
    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
  }
}
