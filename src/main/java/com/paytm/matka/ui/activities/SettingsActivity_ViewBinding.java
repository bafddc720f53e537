/*
 * Binds SettingsActivity's five ImageView fields to the given view tree, routes their clicks to
 * the activity's handler methods, and undoes both in unbind. Each of the five views is looked up
 * as required, cast to ImageView, stored on the target, and given a debounced click listener. The
 * same view is also kept in a private field so unbind can remove that listener. unbind may run
 * only once: it nulls its target reference first, then the activity's fields, then each listener.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes any second unbind throw.
   */
  private SettingsActivity target;

  /**
   * One field per bound button, kept only so unbind can detach the listener; each refers to the
   * same view as the matching target field.
   */
  private View view7f0a00d1;

  private View view7f0a00d0;

  private View view7f0a00d2;

  private View view7f0a00c5;

  private View view7f0a00e5;

  /**
   * Searches the activity's decor view, so setContentView must already have run or the required
   * lookups throw.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if btn_login_with_password is missing from source; castView throws if the view found
    // is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_login_with_password, "field 'btnLoginWithPassword' and method 'onLoginWithPasswordClick'");
    target.btnLoginWithPassword = Utils.castView(view, R.id.btn_login_with_password, "field 'btnLoginWithPassword'", ImageView.class);
    view7f0a00d1 = view;
    // Debounced so rapid repeated taps collapse into a single handler call; the listener captures
    // target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_with_mpin, "field 'btnLoginWithMPin' and method 'onLoginWithMPinClick'");
    target.btnLoginWithMPin = Utils.castView(view, R.id.btn_login_with_mpin, "field 'btnLoginWithMPin'", ImageView.class);
    view7f0a00d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginWithMPinClick();
      }
    });
    // The three notification buttons below follow the same steps, each wired to its own toggle
    // handler on the activity.
    view = Utils.findRequiredView(source, R.id.btn_main_notification, "field 'btnMainNotification' and method 'onMainNotificationClick'");
    target.btnMainNotification = Utils.castView(view, R.id.btn_main_notification, "field 'btnMainNotification'", ImageView.class);
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainNotificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_game_notification, "field 'btnGameNotification' and method 'onGameNotification'");
    target.btnGameNotification = Utils.castView(view, R.id.btn_game_notification, "field 'btnGameNotification'", ImageView.class);
    view7f0a00c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_starline_notification, "field 'btnStarlineNotification' and method 'onStarlineNotificationClick'");
    target.btnStarlineNotification = Utils.castView(view, R.id.btn_starline_notification, "field 'btnStarlineNotification'", ImageView.class);
    view7f0a00e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarlineNotificationClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // The first unbind nulls target on the next line, so a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so the activity no longer refers to views from the
    // torn-down tree.
    target.btnLoginWithPassword = null;
    target.btnLoginWithMPin = null;
    target.btnMainNotification = null;
    target.btnGameNotification = null;
    target.btnStarlineNotification = null;

    // Detaching each listener removes the path from the views back to the activity that the
    // captured target would otherwise keep.
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
    view7f0a00d0.setOnClickListener(null);
    view7f0a00d0 = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
    view7f0a00c5.setOnClickListener(null);
    view7f0a00c5 = null;
    view7f0a00e5.setOnClickListener(null);
    view7f0a00e5 = null;
  }
}
