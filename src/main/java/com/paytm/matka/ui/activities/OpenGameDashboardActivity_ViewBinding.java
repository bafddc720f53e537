/*
 * Connects each of the activity's seven bet-type buttons, looked up under the source view, to its
 * click handler, and keeps a reference to each button so unbind can detach the listeners again.
 * Binding must run after the activity's layout is set. unbind clears the target and every stored
 * view, and a second call throws.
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
 * Wires the seven bet-type buttons to their handlers on the activity. unbind reverses this and
 * may run only once.
 */
public class OpenGameDashboardActivity_ViewBinding implements Unbinder {
    /**
     * Set for the whole life of the binding and nulled by unbind, which uses null here as its
     * already-cleared marker.
     */
    private OpenGameDashboardActivity target;

    /**
     * Kept only so unbind can remove the listener set on it; clicks reach the activity through
     * target, not through these fields.
     */
    private View btnSingleAnkView;
    private View btnJodiView;
    private View btnSinglePattiView;
    private View btnDoublePattiView;
    private View btnTriplePattiView;
    private View btnHalfSangamView;
    private View btnFullSangamView;

    @UiThread
    public OpenGameDashboardActivity_ViewBinding(OpenGameDashboardActivity target) {
        // Searches from the window's decor view, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each button's listener is an anonymous class that captures the final target parameter and
     * calls the matching package-private handler on the activity.
     */
    @UiThread
    public OpenGameDashboardActivity_ViewBinding(final OpenGameDashboardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id. The string names the handler for
        // that error message.
        view = Utils.findRequiredView(source, R.id.btn_single_ank, "method 'onSingleAnkClick'");
        btnSingleAnkView = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap starts only one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is ignored, because each handler already stands for one
                // fixed bet type.
                target.onSingleAnkClick();
            }
        });
        // The same three steps repeat for each remaining button: find it or throw, remember it,
        // attach a debouncing listener that forwards to its handler.
        view = Utils.findRequiredView(source, R.id.btn_jodi, "method 'onJodiClick'");
        btnJodiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onJodiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_single_patti, "method 'onSinglePattiClick'");
        btnSinglePattiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSinglePattiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_double_patti, "method 'onDoublePattiClick'");
        btnDoublePattiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoublePattiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_triple_patti, "method 'onTriplePattiClick'");
        btnTriplePattiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTriplePattiClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_half_sangam, "method 'onHalfSangamClick'");
        btnHalfSangamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHalfSangamClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_full_sangam, "method 'onFullSangamClick'");
        btnFullSangamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFullSangamClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target and every view field drops this binding's references to the activity and
        // its view tree.
        target = null;

        // The listener is removed as well as the field, because each anonymous listener holds
        // target; a button that outlived the activity would otherwise still reach it.
        btnSingleAnkView.setOnClickListener(null);
        btnSingleAnkView = null;
        btnJodiView.setOnClickListener(null);
        btnJodiView = null;
        btnSinglePattiView.setOnClickListener(null);
        btnSinglePattiView = null;
        btnDoublePattiView.setOnClickListener(null);
        btnDoublePattiView = null;
        btnTriplePattiView.setOnClickListener(null);
        btnTriplePattiView = null;
        btnHalfSangamView.setOnClickListener(null);
        btnHalfSangamView = null;
        btnFullSangamView.setOnClickListener(null);
        btnFullSangamView = null;
    }
}
