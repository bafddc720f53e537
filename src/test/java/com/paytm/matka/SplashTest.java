/*
 * Robolectric tests start the app at its splash screen, backed by the stub backend and helpers
 * from AppTestBase, and check each branch the splash can take before it hands over. The branches
 * are no network, the first-start permission cards, the storage permission sheet, a denied
 * location request, a failed update or version check, maintenance mode, and a newer version whose
 * APK is downloaded and offered for install. Each test first sets backend state, preferences or
 * permission grants. It then calls startApp and runs the main looper with idle, idleUntil or
 * waitFor until the expected dialog, toast or started activity shows up.
 */
package com.paytm.matka;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;

import com.paytm.matka.ui.activities.LoginActivity;
import com.paytm.matka.ui.activities.PermissionsActivity;
import com.paytm.matka.ui.activities.SplashActivity;
import com.paytm.matka.utils.PermissionPrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;

/** The start: SplashActivity's checks before it hands over to Login or Dashboard. */
public class SplashTest extends AppTestBase {

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        grantStartPermissions();
        // With no active network the splash's connectivity check fails, so it shows its dialog
        // instead of going on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no_internet_ok).performClick();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog starts nothing, so the splash hands over to no other screen.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void firstStartWalksThroughThePermissionCardsBackToSplash() {
        // Without grantStartPermissions a first start goes to the onboarding screen, and by then
        // the first-time flag has already been cleared.
        PermissionsActivity onboarding = waitFor(startApp(), PermissionsActivity.class);
        assertFalse(new PermissionPrefUtils(app).isFirstTimeLogin());
        // The camera card stays hidden until the storage request is granted.
        assertEquals(View.GONE, onboarding.findViewById(R.id.rl_camera_permission).getVisibility());
        click(onboarding, R.id.btn_storage_permission);
        answerPermissions(onboarding, true);
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.rl_camera_permission).getVisibility());
        click(onboarding, R.id.btn_camera_permission);
        ShadowActivity.PermissionsRequest tapped = shadowOf(onboarding).getLastRequestedPermission();
        // With the rationale flag set, the denial below is treated as a plain refusal, so the
        // screen requests camera again; identity against the tapped request proves it is a new
        // prompt.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA, true);
        answerPermissions(onboarding, false); // a denial asks again
        ShadowActivity.PermissionsRequest again = shadowOf(onboarding).getLastRequestedPermission();
        assertTrue(again != tapped);
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA}, again.requestedPermissions);
        // With the rationale flag cleared, a denial looks like "don't ask again", so the last
        // request must stay the same object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA, false);
        answerPermissions(onboarding, false); // "don't ask again": the card stays, no new prompt
        assertTrue(again == shadowOf(onboarding).getLastRequestedPermission());
        click(onboarding, R.id.btn_camera_permission);
        answerPermissions(onboarding, true);
        // Granting camera from the card hands control back to the splash.
        waitFor(onboarding, SplashActivity.class);
    }

    @Test
    public void permissionSheetAsksUntilGrantedThenChecksTheVersion() {
        // With the first-time flag already false, the splash skips onboarding and shows its own
        // storage sheet instead.
        new PermissionPrefUtils(app).putFirstTimeLogin(false);
        SplashActivity splash = startApp();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_allow_storage_permission).performClick();
        answerPermissions(splash, false);
        // A denial brings up a fresh sheet, so the latest dialog is fetched again rather than
        // reusing the first one.
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != sheet && again.isShowing());
        again.findViewById(R.id.btn_allow_storage_permission).performClick();
        answerPermissions(splash, true);
        waitFor(splash, LoginActivity.class);
    }

    @Test
    public void aDeniedLocationStillChecksTheVersion() throws IOException {
        // Opening in append mode keeps the config entries already in the file that the system
        // property names; the added key makes the splash ask for location.
        try (Writer w = new FileWriter(System.getProperty("firebase.remote.config"), true)) {
            w.write("need_location=1\n");
        }
        grantStartPermissions();
        SplashActivity splash = startApp();
        // Running the looper lets the splash make its location request before the denial is
        // answered.
        idle();
        answerPermissions(splash, false);
        waitFor(splash, LoginActivity.class);
    }

    @Test
    public void aFailedDownloadOrVersionCheckSaysSo() {
        // A version newer than the app's own brings up the update dialog; the apk name points at a
        // file the backend does not serve, so the download fails.
        backend.state().app.addProperty("version", "1.0.12");
        backend.state().app.addProperty("apk", "missing.apk");
        grantStartPermissions();
        SplashActivity splash = startApp();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_install_new_version_app).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity()); // no install prompt for a file that never came

        // With the backend stopped, the next start's version request fails at the network, which
        // raises the shown toast count from 1 to 2.
        backend.stop();
        backend = null;
        startApp();
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void maintenanceModeShowsTheBackendsTextAndClosesTheApp() {
        // Maintenance mode is switched on in the backend's app settings; its title and description
        // come from the same settings.
        backend.state().app.addProperty("maintenance_mode", "1");
        grantStartPermissions();
        SplashActivity splash = startApp();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(backend.state().app.get("maintenance_mode_title").getAsString(),
                text(dialog, R.id.tv_maintenance_title));
        assertEquals(backend.state().app.get("maintenance_mode_description").getAsString(),
                text(dialog, R.id.tv_maintenance_description));
        dialog.findViewById(R.id.btn_try_after_some_time).performClick();
        // The button only finishes the splash; nothing else is started.
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void newVersionDownloadsTheApkAndAsksToInstallIt() throws Exception {
        backend.state().app.addProperty("version", "1.0.12");
        grantStartPermissions();
        // The APK is saved under Download in the shadowed external storage, so that folder must
        // exist first, either made here or already there.
        File downloads = new File(Environment.getExternalStorageDirectory(), "Download");
        assertTrue(downloads.mkdirs() || downloads.isDirectory());
        SplashActivity splash = startApp();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_install_new_version_app).performClick();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The install intent carries a content URI from the app's file provider, not a file URI.
        assertEquals("com.paytm.matka.fileprovider", install.getData().getAuthority());
        File apk = new File(downloads, "paytm_matka_12.apk");
        // A second fetch of the backend's app.apk gives the reference bytes, so the saved file
        // must be complete and byte for byte the same.
        try (var in = new URL(backend.baseUrl2() + "app.apk").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // The dialog's progress bar ends at 100 once the download has finished.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.app_downloading_progress)).getProgress());
    }
}
