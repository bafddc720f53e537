/*
 * Routes taps on the four bet-type buttons to the matching click methods of the game dashboard,
 * each through a debouncing listener that drops quick repeat taps. Each button is kept in its own
 * field so unbind can remove its listener. No view fields are bound here, so unbind clears only
 * target and these buttons.
 */
package com.paytm.matka.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class StarlineGameDashboardActivity_ViewBinding implements Unbinder {
  private StarlineGameDashboardActivity target;

  /**
   * Holds the single-ank button so unbind can detach its listener; the three fields below do the
   * same for the single, double and triple patti buttons.
   */
  private View view7f0a00e2;

  private View view7f0a00e3;

  private View view7f0a00be;

  private View view7f0a00ed;

  @UiThread
  public StarlineGameDashboardActivity_ViewBinding(StarlineGameDashboardActivity target) {
    // Views are searched from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarlineGameDashboardActivity_ViewBinding(StarlineGameDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when no view with this id is found, naming onSingleAnkClick in the message.
    view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingleAnkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
    view7f0a00e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinglePattiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onDoublePattiClick'");
    view7f0a00be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoublePattiClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onTriplePattiClick'");
    view7f0a00ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTriplePattiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // There are no target fields to null, so no local copy of target is kept; a second call throws
    // because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a00e3.setOnClickListener(null);
    view7f0a00e3 = null;
    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a00ed.setOnClickListener(null);
    view7f0a00ed = null;
  }
}
