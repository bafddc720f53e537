/*
 * Sets up the process at start: it stores base URLs from remote config into preferences, installs
 * the security provider, asks for SMS user consent, turns on database disk persistence and
 * preloads the loader animation. It keeps a static reference to itself, so the static toast
 * helpers and getInstance work only after onCreate has run. It registers itself for activity
 * lifecycle callbacks and counts started and stopped activities to tell when the app goes to the
 * background. When the app comes back after more than ten minutes away, it restarts at
 * SplashActivity with a fresh task.
 */
package com.paytm.matka;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.airbnb.lottie.LottieCompositionFactory;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.paytm.matka.ui.activities.SplashActivity;
import com.paytm.matka.utils.PreferenceUtils;

public class App extends Application implements Application.ActivityLifecycleCallbacks {


    private static App instance;

    /**
     * 10 × 60 × 1000 = 600000 ms, that is ten minutes.
     */
    public static final long MAX_BACKGROUND_TIME = 10 * 60 * 1000;

    /**
     * Number of activities started and not yet stopped, so zero means nothing is visible.
     */
    private int activityReferences = 0;
    private boolean isActivityChangingConfigurations = false;
    /**
     * Because this starts at zero, the first start at cold launch already exceeds the limit, so
     * launching straight into any activity other than SplashActivity redirects to the splash
     * screen.
     */
    private long backgroundTimestamp = 0;

    protected PreferenceUtils mPrefManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private static String baseUrl1, baseUrl2, IsLocationNeed;
    private RequestQueue requestQueue;


    public static int singleNotificationId = 100;


    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        mPrefManager = new PreferenceUtils(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A three-second minimum interval lets nearly every launch reach the server instead of
        // reusing cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The values are read once the fetched configuration has been activated.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            // On failure nothing is written, so preferences keep the URLs saved on an earlier run.
            if (task.isSuccessful()) {
                baseUrl1 = mFirebaseRemoteConfig.getString("api_base_url");
                baseUrl2 = mFirebaseRemoteConfig.getString("base_url");
                IsLocationNeed = mFirebaseRemoteConfig.getString("need_location");

                mPrefManager.putBaseUrl(baseUrl1, baseUrl2, IsLocationNeed);
            }

        });

        updateAndroidSecurityProvider();

        // request SMS user consent
        SmsRetriever.getClient(this).startSmsUserConsent(null)
                .addOnSuccessListener(aVoid -> Log.e("Success", "SMS User Consent Success"))
                .addOnFailureListener(e -> Log.e("Failure", "SMS User Consent Failure"));

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Firebase accepts this setting only before the database instance is used for anything
        // else, so it belongs in onCreate.
        firebaseDatabase.setPersistenceEnabled(true);

        // preload the lottie loader animation
        LottieCompositionFactory.fromRawRes(this, R.raw.lottie_loader).addListener(result -> {

        });

        // now listen activity lifecycle
        registerActivityLifecycleCallbacks(this);

    }

    /**
     * Both helpers use the static instance, which is null until onCreate assigns it.
     */
    public static synchronized void showToast(int text) {
        Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
    }

    public static synchronized void showToast(String text, int duration) {
        Toast.makeText(instance, text, duration).show();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * One Volley queue for the whole app, so its dispatcher threads start once instead of with each request.
     */
    public synchronized RequestQueue getRequestQueue() {
        // Created lazily under the instance lock, so concurrent callers share one queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    private void updateAndroidSecurityProvider() {
        try {
            // Failures are only logged, and the app goes on with the security provider it already
            // has.
            ProviderInstaller.installIfNeeded(instance);
        } catch (GooglePlayServicesRepairableException e) {
            // Thrown when Google Play Services is not installed, up-to-date, or enabled
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityReferences++;
        // Example: the last activity stops at 1000000 ms, and another starts at 1700000 ms, with
        // no configuration change pending; the gap of 700000 exceeds 600000, so the app redirects
        // to SplashActivity. Skipping SplashActivity itself keeps the splash screen from
        // restarting itself.
        if (activityReferences == 1 && !isActivityChangingConfigurations && (System.currentTimeMillis() - backgroundTimestamp > MAX_BACKGROUND_TIME) && activity.getClass() != SplashActivity.class) {
            Intent intent = new Intent(activity, SplashActivity.class);
            // NEW_TASK with CLEAR_TASK drops the existing back stack, and finish closes the
            // activity that triggered the redirect.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the count drops, so a stop caused by rotation or another configuration
        // change is not taken as going to the background.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        activityReferences--;
        if (activityReferences == 0 && !isActivityChangingConfigurations) {
            // Only a real move to the background sets the timestamp that onActivityStarted
            // compares against.
            backgroundTimestamp = System.currentTimeMillis();
        }
    }

}
