/*
 * Wires SangamActivity's views and click handlers to the view tree it is given, and undoes that
 * wiring in unbind. The constructor looks up each required view by id, casts it to the field's
 * declared type and stores it on the target. Three views also get debounced click listeners that
 * call methods on the target, and those views are kept in private fields so unbind can detach the
 * listeners later. unbind may run only once after construction: it clears the target's view fields
 * and the three listeners, and a second call throws.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class SangamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how unbind detects a repeated call.
   */
  private SangamActivity target;

  /**
   * Held only so unbind can remove the listener that calls onChangeClick; the next two View fields
   * play the same role for the submit button and the add button.
   */
  private View view7f0a00a9;

  private View view7f0a0093;

  private View view7f0a009f;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set, or the required-view lookups below throw.
   */
  public SangamActivity_ViewBinding(SangamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SangamActivity_ViewBinding(final SangamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onChangeClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", CardView.class);
    view7f0a00a9 = view;
    // Debounced, so rapid repeated taps collapse into a single onChangeClick call; the anonymous
    // listener captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeClick();
      }
    });
    target.tvOpenDigit = Utils.findRequiredViewAsType(source, R.id.tv_open_digit, "field 'tvOpenDigit'", TextView.class);
    target.etOpenDigit = Utils.findRequiredViewAsType(source, R.id.et_open_digit, "field 'etOpenDigit'", AppCompatAutoCompleteTextView.class);
    target.tvClosePanna = Utils.findRequiredViewAsType(source, R.id.tv_close_panna, "field 'tvClosePanna'", TextView.class);
    target.etClosePanna = Utils.findRequiredViewAsType(source, R.id.et_close_panna, "field 'etClosePanna'", AppCompatAutoCompleteTextView.class);
    target.etSangamPoints = Utils.findRequiredViewAsType(source, R.id.et_sangam_points, "field 'etSangamPoints'", EditText.class);
    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.rvSangamBiddings = Utils.findRequiredViewAsType(source, R.id.rv_sangam_biddings, "field 'rvSangamBiddings'", RecyclerView.class);
    target.tvNoSangam = Utils.findRequiredViewAsType(source, R.id.tv_no_sangam, "field 'tvNoSangam'", TextView.class);
    // Same pattern as btn_change: the view is both a field on the target and the owner of a click
    // listener, here calling onBtnSubmitSangam.
    view = Utils.findRequiredView(source, R.id.btnSubmitSangam, "field 'btnSubmitSangam' and method 'onBtnSubmitSangam'");
    target.btnSubmitSangam = Utils.castView(view, R.id.btnSubmitSangam, "field 'btnSubmitSangam'", Button.class);
    view7f0a0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSubmitSangam();
      }
    });
    // btn_add_sangam has only a click handler and no field on the target, so only its listener is
    // recorded and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.btn_add_sangam, "method 'onAddSangamClick'");
    view7f0a009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddSangamClick();
      }
    });
  }

  @Override
  public void unbind() {
    SangamActivity target = this.target;
    // The first unbind nulls target just below, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChange = null;
    target.tvOpenDigit = null;
    target.etOpenDigit = null;
    target.tvClosePanna = null;
    target.etClosePanna = null;
    target.etSangamPoints = null;
    target.tvBettingDate = null;
    target.rvSangamBiddings = null;
    target.tvNoSangam = null;
    target.btnSubmitSangam = null;

    // Each listener holds the activity, so it is detached here and the stored view reference is
    // dropped, leaving no path from the views back to the activity.
    view7f0a00a9.setOnClickListener(null);
    view7f0a00a9 = null;
    view7f0a0093.setOnClickListener(null);
    view7f0a0093 = null;
    view7f0a009f.setOnClickListener(null);
    view7f0a009f = null;
  }
}
