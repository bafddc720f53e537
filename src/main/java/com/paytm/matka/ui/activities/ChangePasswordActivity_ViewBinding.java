/*
 * Connects ChangePasswordActivity's three password fields to views under a source view, and routes
 * clicks on the change and cancel buttons to its onAddBankClick and onBtnCancelClicked methods.
 * The button views are kept so that unbind can remove their listeners and then clear every
 * reference.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * Kept only so unbind can detach this button's listener.
     */
    private View view7f0a00aa;

    private View view7f0a00a8;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Searches the window's decor view, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        // Throws if the id is missing; the quoted text names the target method in that error.
        view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onAddBankClick'");
        view7f0a00aa = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // them, so a fast double tap cannot send two password requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddBankClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClicked'");
        view7f0a00a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Throws on a second unbind, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etConfirmPassword = null;

        // Listeners are removed so the buttons no longer hold a reference back to the activity.
        view7f0a00aa.setOnClickListener(null);
        view7f0a00aa = null;
        view7f0a00a8.setOnClickListener(null);
        view7f0a00a8 = null;
    }
}
