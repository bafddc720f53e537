/*
 * Overlays a centred Lottie loading animation on the activity's content frame. The overlay is
 * created hidden once and then toggled: show makes it visible and starts playback, and hide
 * cancels playback and hides it again.
 */
package com.paytm.matka.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.paytm.matka.R;

public class LoadingDialog {
    private View loadingView;
    private LottieAnimationView lottieAnimationView;

    public LoadingDialog(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // Inflating against the root with attachToRoot false parses layout params without adding
        // the view; it is added by hand below.
        loadingView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, root, false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        loadingView.setLayoutParams(params);

        lottieAnimationView = loadingView.findViewById(R.id.lottieLoader);

        // Added as the frame's last child so it draws above existing content. GONE keeps it out of
        // layout until show is called.
        root.addView(loadingView);
        loadingView.setVisibility(View.GONE);
    }

    public void show() {
        loadingView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
    }

    public void hide() {
        lottieAnimationView.cancelAnimation();
        loadingView.setVisibility(View.GONE);
    }
}
