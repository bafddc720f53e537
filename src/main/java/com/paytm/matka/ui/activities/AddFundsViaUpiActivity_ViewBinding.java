/*
 * Wires AddFundsViaUpiActivity to its layout. Eight views are stored into the activity's fields,
 * and ten clickable views each get a debouncing listener that forwards to one handler method. The
 * ten cover the add button, the how-to view, seven amount-named views and the mobile-number row.
 * Each clickable view is also kept in a private field so unbind can detach its listener. unbind
 * nulls the eight activity fields and the ten references, and refuses a second call.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * The private View fields exist so unbind can remove listeners, including from views the activity
 * never stores.
 */
public class AddFundsViaUpiActivity_ViewBinding implements Unbinder {
  private AddFundsViaUpiActivity target;

  private View btnAddFundsView;

  private View tvHowToAddFundsView;

  private View tvFiveHundredView;

  private View tvOneThousandView;

  private View tvTwoThousandView;

  private View tvFiveThousandView;

  private View tvTenThousandView;

  private View tvFiftyThousandView;

  private View tvOneLacView;

  private View llUserMobileNoView;

  public AddFundsViaUpiActivity_ViewBinding(AddFundsViaUpiActivity target) {
    // Binding through the decor view requires setContentView to have run first; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddFundsViaUpiActivity_ViewBinding(final AddFundsViaUpiActivity target, View source) {
    this.target = target;

    View view;
    target.etAddFunds = Utils.findRequiredViewAsType(source, R.id.et_add_funds, "field 'etAddFunds'", EditText.class);
    target.llAddFundsSuggestions = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions, "field 'llAddFundsSuggestions'", LinearLayout.class);
    // Both suggestion layouts are required, so the layout must define the id both with and without
    // the trailing underscore.
    target.llAddFundsSuggestions_ = Utils.findRequiredViewAsType(source, R.id.ll_add_funds_suggestions_, "field 'llAddFundsSuggestions_'", LinearLayout.class);
    // The add button is both a stored field and a click source: the same view object is cast for
    // the activity field and also kept in btnAddFundsView.
    view = Utils.findRequiredView(source, R.id.btn_add_funds, "field 'btnAddFunds' and method 'onAddFundsClick'");
    target.btnAddFunds = Utils.castView(view, R.id.btn_add_funds, "field 'btnAddFunds'", Button.class);
    btnAddFundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFundsClick();
      }
    });
    // These four text views are bound without listeners, so taps on them reach no handler from
    // this class.
    target.tvMinAmountMessage = Utils.findRequiredViewAsType(source, R.id.tv_min_amount_message, "field 'tvMinAmountMessage'", TextView.class);
    target.tvUserMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile_no, "field 'tvUserMobileNo'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvAddFundFlagMessage = Utils.findRequiredViewAsType(source, R.id.tv_add_fund_flag_message, "field 'tvAddFundFlagMessage'", TextView.class);
    // From here on no activity field is set; each view is kept only in its private field so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_how_to_add_funds, "method 'howToAddFundsClicked'");
    tvHowToAddFundsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howToAddFundsClicked();
      }
    });
    // Each amount view forwards to its own handler rather than to one shared method taking a
    // value. Adding an amount therefore needs a new id, a handler, a binding block here and
    // matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_five_hundred, "method 'onFiveHundredClicked'");
    tvFiveHundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveHundredClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_thousand, "method 'onOneThousandClick'");
    tvOneThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_thousand, "method 'onTwoThousandClick'");
    tvTwoThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five_thousand, "method 'onFiveThousandClick'");
    tvFiveThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ten_thousand, "method 'onTenThousandClick'");
    tvTenThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTenThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fifty_thousand, "method 'onFiftyThousandClick'");
    tvFiftyThousandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiftyThousandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_lac, "method 'onOneLacClick'");
    tvOneLacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneLacClick();
      }
    });
    // The listener sits on the row layout, not on tvUserMobileNo itself.
    view = Utils.findRequiredView(source, R.id.ll_user_mobile_no, "method 'onUserMobileNoClick'");
    llUserMobileNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserMobileNoClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddFundsViaUpiActivity target = this.target;
    // Throwing on a second call prevents releasing views twice; target is nulled first to mark the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddFunds = null;
    target.llAddFundsSuggestions = null;
    target.llAddFundsSuggestions_ = null;
    target.btnAddFunds = null;
    target.tvMinAmountMessage = null;
    target.tvUserMobileNo = null;
    target.tvAppVersion = null;
    target.tvAddFundFlagMessage = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity even if something else still holds them.
    btnAddFundsView.setOnClickListener(null);
    btnAddFundsView = null;
    tvHowToAddFundsView.setOnClickListener(null);
    tvHowToAddFundsView = null;
    tvFiveHundredView.setOnClickListener(null);
    tvFiveHundredView = null;
    tvOneThousandView.setOnClickListener(null);
    tvOneThousandView = null;
    tvTwoThousandView.setOnClickListener(null);
    tvTwoThousandView = null;
    tvFiveThousandView.setOnClickListener(null);
    tvFiveThousandView = null;
    tvTenThousandView.setOnClickListener(null);
    tvTenThousandView = null;
    tvFiftyThousandView.setOnClickListener(null);
    tvFiftyThousandView = null;
    tvOneLacView.setOnClickListener(null);
    tvOneLacView = null;
    llUserMobileNoView.setOnClickListener(null);
    llUserMobileNoView = null;
  }
}
