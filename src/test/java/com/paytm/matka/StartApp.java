/*
 * Runs the app under Robolectric from its launcher intent, taps through the permission onboarding
 * as a fresh install would, and draws the first screen it reaches into a PNG. startBackend takes
 * the port of the remote-config api_base_url for the backend; start then chains activities,
 * building each next one from the intent the previous one started, and grant pairs a button click
 * with a granted answer.
 */
package com.paytm.matka;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.paytm.matka.ui.activities.PermissionsActivity;
import com.paytm.matka.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import stubs.server.Backend;

/**
 * The start command (README): starts the backend stand-in where stubs/firebase-remote-config.properties
 * points, launches the manifest's launcher intent, follows the app to the screen it lands on as a
 * new install (the host grants what the app asks for), prints that screen and writes
 * target/start-screen.png.
 */
public class StartApp extends AppTestBase {

    @Override
    public void startBackend() throws IOException {
        useMainThreadForRetrofit();
        app = (App) org.robolectric.RuntimeEnvironment.getApplication();
        backend = Backend.start(URI.create(FirebaseRemoteConfig.getInstance().getString("api_base_url")).getPort());
    }

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        PermissionsActivity onboarding = waitFor(screen, PermissionsActivity.class);
        grant(onboarding, R.id.btn_storage_permission);
        grant(onboarding, R.id.btn_camera_permission);
        SplashActivity splash = waitFor(onboarding, SplashActivity.class);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The splash may or may not show a permission sheet; both paths end at the wait below.
        if (sheet != null && sheet.isShowing()) {
            sheet.findViewById(R.id.btn_allow_storage_permission).performClick();
            answerPermissions(splash, true);
        }
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // peek reads the class without taking the intent, then get takes that same intent so it is
        // handed to the new activity.
        screen = Robolectric.buildActivity(loadClass(shadowOf(splash).peekNextStartedActivity()),
                shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        System.out.println("Started on: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        // Sized from the decor view after idle(); a zero width or height would make createBitmap
        // throw.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void grant(Activity activity, int button) {
        activity.findViewById(button).performClick();
        answerPermissions(activity, true);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
