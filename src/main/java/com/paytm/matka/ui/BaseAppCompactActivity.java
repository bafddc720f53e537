/*
 * Shared base for the app's screens. onCreate gives each screen handles to user preferences,
 * permission preferences, the Firebase database root and the storage root. It also registers a
 * local receiver that finishes the screen on a close broadcast, and onDestroy unregisters it.
 * Subclasses call one of the three toolbar setup methods after setContentView, so the looked-up
 * views exist, and then receive those views through a listener. One progress dialog is created
 * lazily and shared by the synchronized show and dismiss methods, and the navigation helpers start
 * other screens with a fade.
 */
package com.paytm.matka.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.PermissionPrefUtils;
import com.paytm.matka.utils.PreferenceUtils;

import java.util.Objects;

public class BaseAppCompactActivity extends AppCompatActivity {
    /**
     * Points at this same instance, so lambdas and helpers can pass the activity as a Context
     * without qualifying this.
     */
    protected BaseAppCompactActivity mActivity;
    protected PreferenceUtils mPrefManager;
    /**
     * Stays null until the first showProgressDialog, then is reused for every later show and
     * dismiss.
     */
    private Dialog pDialog;
    protected DatabaseReference mDatabase;
    protected FirebaseStorage mStorage;
    protected StorageReference mStorageRef;
    protected PermissionPrefUtils mPermissionPrefManager;
    /**
     * Kept as a field because onDestroy must unregister the same receiver through the same
     * manager.
     */
    LocalBroadcastManager mLocalBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        mPrefManager = new PreferenceUtils(App.getInstance());
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mStorage = FirebaseStorage.getInstance();
        mStorageRef = mStorage.getReference();
        mPermissionPrefManager = new PermissionPrefUtils(App.getInstance());
        // Only broadcasts sent through the local manager inside this app reach the receiver. Each
        // screen that runs this onCreate registers its own receiver, so one close broadcast
        // finishes all of them that are still alive.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.action.close");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the manager no longer holds or calls a
        // destroyed screen.
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        // dismissProgressDialog skips a finishing screen, so a dialog still showing goes with the screen.
        if (pDialog != null) pDialog.dismiss();
    }

    // Finishes this activity when a local close broadcast is sent
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.action.close"))
                finish();
        }
    };

    /**
     * The title is marked selected before the listener runs, which a TextView needs for marquee
     * scrolling. If the layout lacks the title view, setSelected throws and the listener is never
     * called. That exception, and any thrown inside the listener, is printed and swallowed, so the
     * screen opens without its toolbar set up.
     */
    protected void setUpToolbar(ToolbarListener toolbarListener) {
        try {
            TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
            tvToolbarTitle.setSelected(true);
            AppCompatImageView ivIcon = findViewById(R.id.ivIcon);
            RelativeLayout rlUserWalletAmount = findViewById(R.id.rlUserWalletAmount);
            TextView tvWalletBalance = findViewById(R.id.tvWalletBalance);
            if (toolbarListener != null) {
                toolbarListener.onToolBarSetup(ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same pattern for the dashboard layout. Missing views reach the listener as null,
     * and anything the listener throws is printed and swallowed.
     */
    protected void setUpDashboardToolbar(DashboardToolbarListener dashboardToolbarListener) {
        try {
            AppCompatImageView ivNavigationMenu = findViewById(R.id.ivNavigationMenu);
            TextView tvWalletBalance = findViewById(R.id.tvWalletBalance);
            RelativeLayout rlWallet = findViewById(R.id.rl_wallet);
            if (dashboardToolbarListener != null) {
                dashboardToolbarListener.onToolBarSetup(ivNavigationMenu, tvWalletBalance, rlWallet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Admin variant that passes only the logout icon and the title view.
     */
    protected void setUpAdminToolbar(AdminToolbarListener adminToolbarListener) {
        try {
            AppCompatImageView ivToolbarLogout = findViewById(R.id.ivToolbarLogout);
            TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
            if (adminToolbarListener != null) {
                adminToolbarListener.onToolBarSetup(ivToolbarLogout, tvToolbarTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With finish true, the three flags start the target as the root of a fresh task, dropping
     * every screen beneath it, and this screen also finishes. With false, the target is simply
     * pushed on top. The fade is applied right after startActivity and finish, which is where a
     * transition override takes effect.
     */
    public void startActivityOnTop(Intent intent, boolean finish) {
        if (finish)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (finish)
            finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Creates the dialog through CommonUtils on first use. A finishing screen shows nothing, so no
     * dialog is attached to a closing window.
     */
    public synchronized void showProgressDialog() {
        if (!isFinishing()) {
            if (pDialog == null) {
                pDialog = CommonUtils.getProgressDialog(mActivity, false);
            }
            pDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so calling it twice is harmless.
     */
    public synchronized void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            if (!isFinishing()) {
                pDialog.dismiss();
            }
        }
    }

    public void showWentWrongMessage() {
        App.showToast(R.string.something_went_wrong);
    }


    /**
     * Behaves like the Intent overload, but first builds an explicit Intent from this activity to
     * the given class.
     */
    public void startActivityOnTop(Class<?> activityClass, boolean finish) {
        Intent intent = new Intent(mActivity, activityClass);
        if (finish)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (finish)
            finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Implemented by subclasses, usually as a lambda, to configure the standard toolbar's
     * looked-up views.
     */
    public interface ToolbarListener {
        void onToolBarSetup(AppCompatImageView ivIcon, TextView tvToolbarTitle, RelativeLayout rlUserWalletAmount, TextView tvWalletBalance);
    }

    protected interface DashboardToolbarListener {
        void onToolBarSetup(AppCompatImageView ivNavigationMenu, TextView tvWalletBalance, RelativeLayout rlWallet);
    }

    protected interface AdminToolbarListener {
        void onToolBarSetup(AppCompatImageView ivToolbarLogout, TextView tvToolbarTitle);
    }

    /**
     * With no focused view, a new detached View stands in so the call still has a view to take a
     * window token from. requireNonNull turns a missing input service into an immediate
     * NullPointerException.
     */
    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = mActivity.getCurrentFocus();
        if (v == null)
            v = new View(mActivity);
        Objects.requireNonNull(inputManager).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
