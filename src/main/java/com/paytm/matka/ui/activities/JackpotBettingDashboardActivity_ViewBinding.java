package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * Wires the annotated view fields and the two click handlers onto the activity.
 */
public class JackpotBettingDashboardActivity_ViewBinding implements Unbinder {
  private JackpotBettingDashboardActivity target;

  private View btnSubmitBidView;

  private View btnAddBiddingView;

  public JackpotBettingDashboardActivity_ViewBinding(JackpotBettingDashboardActivity target) {
    // Binds against the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public JackpotBettingDashboardActivity_ViewBinding(final JackpotBettingDashboardActivity target,
      View source) {
    this.target = target;

    target.tvBettingDate = Utils.findRequiredViewAsType(source, R.id.tv_betting_date, "field 'tvBettingDate'", TextView.class);
    target.etDigits = Utils.findRequiredViewAsType(source, R.id.et_digits, "field 'etDigits'", AppCompatAutoCompleteTextView.class);
    target.etPoints = Utils.findRequiredViewAsType(source, R.id.et_points, "field 'etPoints'", EditText.class);
    target.rvBiddings = Utils.findRequiredViewAsType(source, R.id.rv_biddings, "field 'rvBiddings'", RecyclerView.class);
    target.tv_no_betting = Utils.findRequiredViewAsType(source, R.id.tv_no_betting, "field 'tv_no_betting'", TextView.class);
    target.tvDigitName = Utils.findRequiredViewAsType(source, R.id.tv_digits_name, "field 'tvDigitName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmitBid, "field 'btnSubmitBid' and method 'onSubmitBidClick'");
    target.btnSubmitBid = Utils.castView(view, R.id.btnSubmitBid, "field 'btnSubmitBid'", Button.class);
    btnSubmitBidView = view;
    // The debouncing listener drops a second click that arrives right after the first, so one tap
    // opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bidding, "method 'onAddBiddingClick'");
    btnAddBiddingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBiddingClick();
      }
    });
  }

  @Override
  public void unbind() {
    JackpotBettingDashboardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBettingDate = null;
    target.etDigits = null;
    target.etPoints = null;
    target.rvBiddings = null;
    target.tv_no_betting = null;
    target.tvDigitName = null;
    target.btnSubmitBid = null;

    // Removing the listeners and nulling the fields stops the views and the activity from holding
    // references to each other after unbind.
    btnSubmitBidView.setOnClickListener(null);
    btnSubmitBidView = null;
    btnAddBiddingView.setOnClickListener(null);
    btnAddBiddingView = null;
  }
}
