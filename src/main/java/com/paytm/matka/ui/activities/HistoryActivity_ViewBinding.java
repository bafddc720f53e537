/*
 * Looks up the three history buttons in the activity's view tree and gives each one a click
 * listener that calls the matching HistoryActivity handler. Each view is kept so that unbind can
 * remove its listener later. The one-argument constructor starts from the window's decor view, so
 * the content view must be set first.
 */
package com.paytm.matka.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

/**
 * Wires the three history buttons to HistoryActivity handlers. Those handlers must not be
 * private, because this class calls them directly.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    /**
     * These are held only for unbind. Without these references the listeners could not be cleared.
     */
    private View btnBiddingHistoryView;
    private View btnStarlineHistoryView;
    private View btnJackpotHistoryView;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_bidding_history, "method 'onBiddingHistoryClick'");
        btnBiddingHistoryView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable, which it
        // posts to the main thread, has run. Near-simultaneous taps therefore reach the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBiddingHistoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_starline_history, "method 'onStarlineHistoryClick'");
        btnStarlineHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStarlineHistoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_jackpot_history, "method 'onJackpotHistoryClick'");
        btnJackpotHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJackpotHistoryClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws. Nulling target right after this check marks the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its field is cleared, so the buttons stop holding the
        // anonymous listeners, and those listeners reference the activity.
        btnBiddingHistoryView.setOnClickListener(null);
        btnBiddingHistoryView = null;
        btnStarlineHistoryView.setOnClickListener(null);
        btnStarlineHistoryView = null;
        btnJackpotHistoryView.setOnClickListener(null);
        btnJackpotHistoryView = null;
    }
}
