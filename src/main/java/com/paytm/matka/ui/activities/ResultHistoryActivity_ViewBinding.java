/*
 * Wires ResultHistoryActivity to its layout. It finds the date label, the result list, the topic
 * label, the empty message and the date card, and assigns each to the matching activity field. No
 * click listeners are attached here; the date card's click is set in onCreate. unbind clears all
 * five fields.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class ResultHistoryActivity_ViewBinding implements Unbinder {
  private ResultHistoryActivity target;

  @UiThread
  public ResultHistoryActivity_ViewBinding(ResultHistoryActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultHistoryActivity_ViewBinding(ResultHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type. The quoted text names
    // the field in that error.
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    target.rvResultHistory = Utils.findRequiredViewAsType(source, R.id.rv_result_history, "field 'rvResultHistory'", RecyclerView.class);
    target.tv_selected_history_topic = Utils.findRequiredViewAsType(source, R.id.tv_selected_history_topic, "field 'tv_selected_history_topic'", TextView.class);
    target.tvNoResultHistoryFound = Utils.findRequiredViewAsType(source, R.id.tv_no_result_history_found, "field 'tvNoResultHistoryFound'", TextView.class);
    target.btnSelectResultDate = Utils.findRequiredViewAsType(source, R.id.btn_select_result_date, "field 'btnSelectResultDate'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultHistoryActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectedDate = null;
    target.rvResultHistory = null;
    target.tv_selected_history_topic = null;
    target.tvNoResultHistoryFound = null;
    target.btnSelectResultDate = null;
  }
}
