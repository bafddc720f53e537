/*
 * Looks up the three text views of a notification row in the given root view and assigns them to
 * an AdapterNotifications.DataHolder's fields. unbind clears its holder reference and then nulls
 * the fields, throwing IllegalStateException if called a second time.
 */
package com.paytm.matka.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class AdapterNotifications$DataHolder_ViewBinding implements Unbinder {
  private AdapterNotifications.DataHolder target;

  @UiThread
  public AdapterNotifications$DataHolder_ViewBinding(AdapterNotifications.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view is not a TextView.
    target.tvNotificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_notification_title, "field 'tvNotificationTitle'", TextView.class);
    target.tvNotificationDescription = Utils.findRequiredViewAsType(source, R.id.tv_notification_description, "field 'tvNotificationDescription'", TextView.class);
    target.tvNotificationDateTime = Utils.findRequiredViewAsType(source, R.id.tv_notification_date_time, "field 'tvNotificationDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterNotifications.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotificationTitle = null;
    target.tvNotificationDescription = null;
    target.tvNotificationDateTime = null;
  }
}
