/*
 * Wires DashboardActivity's layout to the activity. Three views, the games list, the
 * swipe-to-refresh container and the wallet balance text, are looked up and stored straight into
 * the activity's fields. Ten clickable views get debounced listeners that call the activity's
 * handlers. unbind reverses both steps, clearing the activity's fields and every listener, and
 * throws if the bindings were already cleared. Every lookup is required, so a layout missing any
 * of these ids fails in the constructor.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class DashboardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled on unbind; a null value marks the bindings as cleared.
     */
    private DashboardActivity target;

    /**
     * Each view field holds one clickable view only so that unbind can detach its listener.
     */
    private View view2131361948;
    private View view2131361943;
    private View view2131362034;
    private View view2131362339;
    private View view2131362010;
    private View view2131361952;
    private View view2131362004;
    private View view2131361998;
    private View view2131362443;
    private View view2131362293;

    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity target) {
        // Searches under the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;

        View view;
        // These three fields are assigned directly, so DashboardActivity cannot declare them
        // private. findRequiredViewAsType also casts, so a view of another class fails here rather
        // than at first use.
        target.rvMatkaGames = Utils.findRequiredViewAsType(source, R.id.rvMatkaGames, "field 'rvMatkaGames'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", TextView.class);
        // The toolbar's notification icon is looked up under the same root as the page, so the
        // toolbar must be part of this window's view tree.
        view = Utils.findRequiredView(source, R.id.id_toolbar_notification, "method 'onToolbarNotificationClick'");
        view2131362293 = view;
        // The debouncing listener ignores a repeat click that comes before the first has been
        // handled, so a double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToolbarNotificationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_fund, "method 'onAddFundClick'");
        view2131361948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFundClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw_fund, "method 'onWithdrawFundClick'");
        view2131362034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawFundClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_view_all_click, "method 'onBtnViewAllClick'");
        view2131362339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnViewAllClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_account_statement, "method 'onAccountStatementClick'");
        view2131361943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAccountStatementClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_profile, "method 'onBtnProfileClick'");
        view2131362010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnProfileClick();
            }
        });
        // The view with id btn_all_history calls onBtnChatSupportClick; what the tap does is
        // decided by the handler, not by the id.
        view = Utils.findRequiredView(source, R.id.btn_all_history, "method 'onBtnChatSupportClick'");
        view2131361952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnChatSupportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more_items, "method 'onBtnMoreItemsClick'");
        view2131362004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnMoreItemsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_kuber_starline, "method 'onStarlineClick'");
        view2131361998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStarlineClick();
            }
        });
        // Here a layout container, not a button, is made clickable, so a tap anywhere in that row
        // reaches the handler.
        view = Utils.findRequiredView(source, R.id.ll_user_mobile_no, "method 'onUserMobileNoClick'");
        view2131362443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUserMobileNoClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local so the activity's fields can still be cleared after this.target is
        // nulled.
        DashboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity finds null in these fields, so any later use of them must
        // check for null.
        target.rvMatkaGames = null;
        target.swipeRefreshLayout = null;
        target.tvWalletBalance = null;

        // Removing each listener drops the listener's hold on the activity, because each anonymous
        // listener captures the target.
        view2131362293.setOnClickListener(null);
        view2131362293 = null;
        view2131361948.setOnClickListener(null);
        view2131361948 = null;
        view2131362034.setOnClickListener(null);
        view2131362034 = null;
        view2131362339.setOnClickListener(null);
        view2131362339 = null;
        view2131361943.setOnClickListener(null);
        view2131361943 = null;
        view2131362010.setOnClickListener(null);
        view2131362010 = null;
        view2131361952.setOnClickListener(null);
        view2131361952 = null;
        view2131362004.setOnClickListener(null);
        view2131362004 = null;
        view2131361998.setOnClickListener(null);
        view2131361998 = null;
        view2131362443.setOnClickListener(null);
        view2131362443 = null;
    }
}
