/*
 * Wires the sign-up screen's views into SignUpActivity fields and routes three taps to its
 * handlers, following ButterKnife's Unbinder contract. The two-argument constructor looks every
 * view up under one root view and requires each id to be present and of the stated type. The
 * one-argument form uses the activity window's decor view as that root. The three clickable views
 * are kept in fields so that unbind can detach their listeners, and unbind may run only once;
 * afterwards the activity's bound fields are null.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already released.
   */
  private SignUpActivity target;

  /**
   * Privacy-policy text view, kept only so unbind can remove its click listener.
   */
  private View view7f0a0485;

  /**
   * Sign-in view, which has no activity field, so this is the only reference unbind can use to
   * clear its listener.
   */
  private View view7f0a0483;

  /**
   * Sign-up button, kept for the same listener cleanup.
   */
  private View view7f0a00e0;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserMobileNo = Utils.findRequiredViewAsType(source, R.id.et_user_mobile_no, "field 'etUserMobileNo'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    // Fetched untyped first because the same view both fills a field and gets a click listener;
    // castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_signup_privacy_policy, "field 'tvSignUpPrivacyPolicy' and method 'onPrivacyPrivacyClick'");
    target.tvSignUpPrivacyPolicy = Utils.castView(view, R.id.tv_signup_privacy_policy, "field 'tvSignUpPrivacyPolicy'", TextView.class);
    view7f0a0485 = view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPrivacyClick();
      }
    });
    target.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cb_terms_conditions, "field 'cbTermsConditions'", CheckBox.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onSignUpClick'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    view7f0a00e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClick();
      }
    });
    // Only a handler is bound here, no field, so the view is stored solely in view7f0a0483.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onSignInClicked'");
    view7f0a0483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A second call is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etUserName = null;
    target.etUserMobileNo = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvSignUpPrivacyPolicy = null;
    target.cbTermsConditions = null;
    target.tvAppVersion = null;
    target.btnSignUp = null;

    // Listeners are removed so the views stop calling back into the released activity.
    view7f0a0485.setOnClickListener(null);
    view7f0a0485 = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
    view7f0a0483.setOnClickListener(null);
    view7f0a0483 = null;
  }
}
