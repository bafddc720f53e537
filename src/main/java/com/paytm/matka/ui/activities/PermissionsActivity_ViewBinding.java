/*
 * Wires PermissionsActivity to its layout. It finds the two permission cards and stores them in
 * the activity's fields, then routes taps on the storage and camera buttons to the matching click
 * methods. The button views are kept so that unbind can detach their listeners, and unbind is
 * allowed to run only once.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  private View view7f0a00e7;

  private View view7f0a00a7;

  @UiThread
  public PermissionsActivity_ViewBinding(PermissionsActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionsActivity_ViewBinding(final PermissionsActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a RelativeLayout. The quoted text names the
    // field in that error.
    target.rlStoragePermission = Utils.findRequiredViewAsType(source, R.id.rl_storage_permission, "field 'rlStoragePermission'", RelativeLayout.class);
    target.rlCameraPermission = Utils.findRequiredViewAsType(source, R.id.rl_camera_permission, "field 'rlCameraPermission'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_storage_permission, "method 'onStoragePermissionClick'");
    view7f0a00e7 = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap does not send
    // two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStoragePermissionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera_permission, "method 'onCameraPermissionClick'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraPermissionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStoragePermission = null;
    target.rlCameraPermission = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds target and would otherwise keep the activity reachable from the buttons.
    view7f0a00e7.setOnClickListener(null);
    view7f0a00e7 = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
  }
}
