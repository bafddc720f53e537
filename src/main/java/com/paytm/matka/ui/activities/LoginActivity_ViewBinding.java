/*
 * Wires LoginActivity's two text fields and five click handlers to views under a root view. Each
 * required lookup throws with the field or method name if the id is missing from the layout or has
 * the wrong type. Each clickable view gets a DebouncingOnClickListener that forwards to the
 * matching activity method. Those views are kept in fields so that unbind can detach their
 * listeners after clearing the activity's fields. A second unbind throws.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener set on that view.
   */
  private View view7f0a00c6;

  private View view7f0a0438;

  private View view7f0a0437;

  private View view7f0a00cf;

  private View view7f0a0484;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the lookup root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_google_login, "method 'onGoogleLoginClick'");
    view7f0a00c6 = view;
    // The library's debouncing listener drops taps that arrive before its re-enable message runs
    // on the main thread, so a quick double tap forwards one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_username, "method 'onForgotUsernameClick'");
    view7f0a0438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password_, "method 'onForgotPasswordClick'");
    view7f0a0437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view7f0a00cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'onSignUpClick'");
    view7f0a0484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released, so a second call stops at the check
    // above.
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;

    // Listeners are detached from the views themselves, because the views can outlive this
    // binding.
    view7f0a00c6.setOnClickListener(null);
    view7f0a00c6 = null;
    view7f0a0438.setOnClickListener(null);
    view7f0a0438 = null;
    view7f0a0437.setOnClickListener(null);
    view7f0a0437 = null;
    view7f0a00cf.setOnClickListener(null);
    view7f0a00cf = null;
    view7f0a0484.setOnClickListener(null);
    view7f0a0484 = null;
  }
}
