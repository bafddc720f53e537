/*
 * Wires ProfileDetailsActivity to its layout. It finds the three profile TextViews and assigns
 * them to the activity's fields. It also attaches a click listener to each of the four buttons,
 * for bank details, change password, settings and logout, and each listener calls the matching
 * activity method. Each button view is kept in its own field so that unbind can detach its
 * listener later.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class ProfileDetailsActivity_ViewBinding implements Unbinder {
  private ProfileDetailsActivity target;

  private View view7f0a008d;

  private View view7f0a008e;

  private View view7f0a0091;

  private View view7f0a008f;

  @UiThread
  public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target) {
    // Searches from the window's decor view, so every id in the activity layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileDetailsActivity_ViewBinding(final ProfileDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if an id is absent or its view is not a TextView. The quoted text names the field in
    // that error.
    target.tvUserProfileName = Utils.findRequiredViewAsType(source, R.id.tvUserProfileName, "field 'tvUserProfileName'", TextView.class);
    target.tvUserProfileUsername = Utils.findRequiredViewAsType(source, R.id.tvUserProfileUsername, "field 'tvUserProfileUsername'", TextView.class);
    target.tvUserProfileMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvUserProfileMobileNumber, "field 'tvUserProfileMobileNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBankDetails, "method 'onBankDetailsClick'");
    view7f0a008d = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap opens bank details
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankDetailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'onChangePasswordClick'");
    view7f0a008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettings, "method 'onBtnSessingsClick'");
    view7f0a0091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSessingsClick();
      }
    });
    // The logout button gets the same debounced routing, so one tap runs onLogoutClick once.
    view = Utils.findRequiredView(source, R.id.btnLogoutUser, "method 'onLogoutClick'");
    view7f0a008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileDetailsActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserProfileName = null;
    target.tvUserProfileUsername = null;
    target.tvUserProfileMobileNumber = null;

    // Each listener is removed before its view reference is dropped, because the listeners hold
    // target and would keep the activity reachable from the buttons.
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;
    view7f0a0091.setOnClickListener(null);
    view7f0a0091 = null;
    view7f0a008f.setOnClickListener(null);
    view7f0a008f = null;
  }
}
