/*
 * Connects the four bet-type buttons in CloseGameDashboardActivity's layout to its click handlers,
 * and disconnects them later. The constructor looks each button up by id under a root view and
 * installs a debouncing listener that calls the matching package-private handler. unbind clears
 * those listeners, drops the references and may run only once.
 */
package com.paytm.matka.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class CloseGameDashboardActivity_ViewBinding implements Unbinder {
    private CloseGameDashboardActivity target;

    /**
     * One field per bound button, kept only so unbind can remove that button's listener.
     */
    private View view2131361982;
    private View view2131362018;
    private View view2131362019;
    private View view2131362029;

    @UiThread
    public CloseGameDashboardActivity_ViewBinding(CloseGameDashboardActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloseGameDashboardActivity_ViewBinding(final CloseGameDashboardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is missing, and names the
        // handler in its message.
        view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
        view2131362018 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap starts one betting screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSingleAnkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
        view2131362019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSinglePattiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onSingleDoublePatti'");
        view2131361982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSingleDoublePatti();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onSingleTriplePatti'");
        view2131362029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSingleTriplePatti();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here, before it can reach the listener fields that the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131362018.setOnClickListener(null);
        view2131362018 = null;
        view2131362019.setOnClickListener(null);
        view2131362019 = null;
        view2131361982.setOnClickListener(null);
        view2131361982 = null;
        view2131362029.setOnClickListener(null);
        view2131362029 = null;
    }
}
