package com.paytm.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.paytm.matka.ui.activities.DashboardActivity;
import com.paytm.matka.ui.activities.LoginActivity;
import com.paytm.matka.ui.activities.SplashActivity;
import com.paytm.matka.utils.PermissionPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.Backend;

/**
 * Runs the app as Android does (App.onCreate, then each screen as a user reaches it) against the
 * backend stand-in on its own port, which the Remote Config stand-in's settings point at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    protected Backend backend;
    protected App app;

    @Before
    public void startBackend() throws IOException {
        useMainThreadForRetrofit();
        backend = Backend.start(0);
        File settings = File.createTempFile("remote-config", ".properties");
        settings.deleteOnExit();
        try (Writer w = new FileWriter(settings)) {
            w.write("api_base_url=" + backend.baseUrl1() + "\nbase_url=" + backend.baseUrl2() + "\nneed_location=0\n");
        }
        System.setProperty("firebase.remote.config", settings.getPath());
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        System.clearProperty("firebase.remote.config");
        if (backend != null) backend.stop();
    }

    /** Retrofit 2.9 posts its callbacks to the main looper only when it sees Dalvik. */
    public static void useMainThreadForRetrofit() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestBase.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Runs what is due on the main looper now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code condition} holds; fails after 15 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The host's part of the start: the runtime permissions granted and the onboarding done. */
    protected void grantStartPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new PermissionPrefUtils(app).putFirstTimeLogin(false);
    }

    /** The host's answer to the last permission request the activity made. */
    protected static void answerPermissions(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity(); // the permission controller's screen
        int[] grants = new int[request.requestedPermissions.length];
        Arrays.fill(grants, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        idle();
    }

    /** Waits until {@code from} starts {@code cls}, then starts that screen as Android would. */
    protected <T extends Activity> T waitFor(Activity from, Class<T> cls) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next.getComponent());
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    protected SplashActivity startApp() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    protected LoginActivity openLogin() {
        grantStartPermissions();
        return waitFor(startApp(), LoginActivity.class);
    }

    /** Logs in through the login screen and returns the dashboard it opens. */
    protected DashboardActivity loginAs(String user, String password) {
        LoginActivity login = openLogin();
        submitLogin(login, user, password);
        return waitFor(login, DashboardActivity.class);
    }

    /** Types the username and password on the login screen and taps Login. */
    protected static void submitLogin(LoginActivity login, String user, String password) {
        type(login, R.id.et_user_name, user);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Taps view {@code id} in the dialog, then runs what is due on the main looper. */
    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** The text of TextView {@code id} on a screen. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of TextView {@code id} in a dialog. */
    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of TextView {@code id} inside a view, such as a list row. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types a bid on a bidding screen (digits in {@code digitField}, then points) and taps Add. */
    protected static void addBid(Activity bet, int digitField, String digit, String points) {
        type(bet, digitField, digit);
        type(bet, R.id.et_points, points);
        click(bet, R.id.btn_add_bidding);
    }

    /**
     * What the WebView does when its page navigates to {@code url} (a tapped link): asks the
     * WebView's client first. Returns the client's answer, true when the client took the navigation over.
     */
    protected static boolean followLink(WebView web, String url) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    /** The page at {@code url} as the backend serves it, read as UTF-8 text. */
    protected static String fetchPage(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A day as the app shows dates: dd/MM/yyyy. */
    protected static String dayMonthYear(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
