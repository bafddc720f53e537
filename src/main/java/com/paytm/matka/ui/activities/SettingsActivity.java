/*
 * Shows and changes the login method and three push-notification toggles, all stored through the
 * mPrefManager inherited from BaseAppCompactActivity. onCreate binds the views, sets up the
 * toolbar and calls setInitialValues, which paints each ImageView from the stored flags. The two
 * login handlers work as a radio pair: each writes one shared boolean and swaps the check and
 * uncheck images. Each notification handler reads its stored flag, writes the opposite, updates
 * its icon, and subscribes or unsubscribes the device from the matching Firebase messaging topic,
 * so the preference and the topic subscription move together.
 */
package com.paytm.matka.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;

public class SettingsActivity extends BaseAppCompactActivity {
    /**
     * These ImageView fields are filled by ButterKnife.bind in onCreate and are null before that
     * and after the binding is undone.
     */
    @BindView(R.id.btn_login_with_password)
    ImageView btnLoginWithPassword;
    @BindView(R.id.btn_login_with_mpin)
    ImageView btnLoginWithMPin;
    @BindView(R.id.btn_main_notification)
    ImageView btnMainNotification;
    @BindView(R.id.btn_game_notification)
    ImageView btnGameNotification;
    @BindView(R.id.btn_starline_notification)
    ImageView btnStarlineNotification;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must follow setContentView, because binding searches the window's view tree for these
        // ids and throws if one is missing.
        ButterKnife.bind(this);

        // The callback wires the back arrow to onBackPressed, sets the Settings title, and hides
        // the layout passed as the third argument; ivCenterButton is left untouched.
        setUpToolbar((leftBack, title, layout, ivCenterButton) -> {
            leftBack.setOnClickListener(v -> onBackPressed());
            title.setText(getString(R.string.settings));
            layout.setVisibility(View.GONE);
        });
        setInitialValues();
    }



    /**
     * Only the selected login option gets ic_check here; the other keeps the background its layout
     * gives it, whereas the click handlers set both images explicitly. Each notification icon
     * becomes ic_on or ic_off from its stored flag.
     */
    private void setInitialValues() {
        if (mPrefManager.isMPinLoginEnabled()) {
            btnLoginWithMPin.setBackgroundResource(R.drawable.ic_check);
        } else {
            btnLoginWithPassword.setBackgroundResource(R.drawable.ic_check);
        }

        if (mPrefManager.isMainNotificationEnabled()) {
            btnMainNotification.setBackgroundResource(R.drawable.ic_on);
        } else {
            btnMainNotification.setBackgroundResource(R.drawable.ic_off);
        }

        if (mPrefManager.isGameNotificationEnabled()) {
            btnGameNotification.setBackgroundResource(R.drawable.ic_on);
        } else {
            btnGameNotification.setBackgroundResource(R.drawable.ic_off);
        }

        if (mPrefManager.isStarlineNotificationEnabled()) {
            btnStarlineNotification.setBackgroundResource(R.drawable.ic_on);
        } else {
            btnStarlineNotification.setBackgroundResource(R.drawable.ic_off);
        }
    }


    @OnClick(R.id.btn_login_with_password)
    void onLoginWithPasswordClick() {
        // Storing false selects password login; the MPIN handler below stores true, so the two
        // buttons share a single boolean and cannot both be on.
        mPrefManager.putMPinLoginEnabled(false);
        btnLoginWithPassword.setBackgroundResource(R.drawable.ic_check);
        btnLoginWithMPin.setBackgroundResource(R.drawable.ic_uncheck);
    }

    @OnClick(R.id.btn_login_with_mpin)
    void onLoginWithMPinClick() {
        mPrefManager.putMPinLoginEnabled(true);
        btnLoginWithPassword.setBackgroundResource(R.drawable.ic_uncheck);
        btnLoginWithMPin.setBackgroundResource(R.drawable.ic_check);
    }

    @OnClick(R.id.btn_main_notification)
    void onMainNotificationClick() {
        // The stored flag decides the direction: for example, true is written as false, the icon
        // becomes ic_off, and the device leaves the main_notification topic. The preference and
        // icon change at once, without waiting for the subscription call to finish.
        if (mPrefManager.isMainNotificationEnabled()) {
            mPrefManager.putMainNotificationEnabled(false);
            btnMainNotification.setBackgroundResource(R.drawable.ic_off);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("main_notification");
        } else {
            mPrefManager.putMainNotificationEnabled(true);
            btnMainNotification.setBackgroundResource(R.drawable.ic_on);
            FirebaseMessaging.getInstance().subscribeToTopic("main_notification");
        }
    }

    @OnClick(R.id.btn_game_notification)
    void onGameNotification() {
        // Same toggle pattern as the main notification, driving the game_notification topic and
        // its own stored flag.
        if (mPrefManager.isGameNotificationEnabled()) {
            mPrefManager.putGameNotificationEnabled(false);
            btnGameNotification.setBackgroundResource(R.drawable.ic_off);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("game_notification");
        } else {
            mPrefManager.putGameNotificationEnabled(true);
            btnGameNotification.setBackgroundResource(R.drawable.ic_on);
            FirebaseMessaging.getInstance().subscribeToTopic("game_notification");
        }
    }

    @OnClick(R.id.btn_starline_notification)
    void onStarlineNotificationClick() {
        // Same toggle pattern again, for the starline_notification topic and its stored flag.
        if (mPrefManager.isStarlineNotificationEnabled()) {
            mPrefManager.putStarlineNotificationEnabled(false);
            btnStarlineNotification.setBackgroundResource(R.drawable.ic_off);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("starline_notification");
        } else {
            mPrefManager.putStarlineNotificationEnabled(true);
            btnStarlineNotification.setBackgroundResource(R.drawable.ic_on);
            FirebaseMessaging.getInstance().subscribeToTopic("starline_notification");
        }
    }

}
