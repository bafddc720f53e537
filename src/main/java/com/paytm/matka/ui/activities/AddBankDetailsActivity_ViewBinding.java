/*
 * Connects AddBankDetailsActivity to its layout. The constructor looks up the four text inputs and
 * the add button by id, stores them in the activity's fields, and attaches click listeners that
 * call onAddBankClicked and onCancelClicked. unbind reverses this by nulling those fields and
 * detaching both listeners, and it may run only once.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class AddBankDetailsActivity_ViewBinding implements Unbinder {
  private AddBankDetailsActivity target;

  private View btnAddBankView;

  private View btnCancelView;

  public AddBankDetailsActivity_ViewBinding(AddBankDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankDetailsActivity_ViewBinding(final AddBankDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.etAccountNo = Utils.findRequiredViewAsType(source, R.id.et_account_no, "field 'etAccountNo'", EditText.class);
    target.etIfscCode = Utils.findRequiredViewAsType(source, R.id.et_ifsc_code, "field 'etIfscCode'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etAccountHolderName = Utils.findRequiredViewAsType(source, R.id.et_account_holder_name, "field 'etAccountHolderName'", EditText.class);
    // findRequiredView throws if the id is absent from the layout; the description string only
    // names what was being bound in that error.
    view = Utils.findRequiredView(source, R.id.btn_add_bank, "field 'btnAddBank' and method 'onAddBankClicked'");
    target.btnAddBank = Utils.castView(view, R.id.btn_add_bank, "field 'btnAddBank'", Button.class);
    btnAddBankView = view;
    // The debouncing listener runs the handler once for a quick double tap, so the form is not
    // submitted twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBankClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddBankDetailsActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails fast instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountNo = null;
    target.etIfscCode = null;
    target.etBankName = null;
    target.etAccountHolderName = null;
    target.btnAddBank = null;

    btnAddBankView.setOnClickListener(null);
    btnAddBankView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
