/*
 * Drives the app's account screens end to end: taps on real views, then checks what the user sees
 * (field errors, toasts, dialogs, the next activity) and what the backend state and the stored
 * preferences hold afterwards. hostDevice sets the device id and fetches preferences and backend
 * state before each test. Tests change that backend state directly mid-flow, for example to revoke
 * a token. Nothing is assumed to happen at once: each step waits on the main looper through
 * idleUntil, waitFor or a helper built on them before asserting.
 */
package com.paytm.matka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.messaging.FirebaseMessaging;
import com.paytm.matka.ui.activities.AddBankDetailsActivity;
import com.paytm.matka.ui.activities.ChangePasswordActivity;
import com.paytm.matka.ui.activities.DashboardActivity;
import com.paytm.matka.ui.activities.LoginActivity;
import com.paytm.matka.ui.activities.ProfileDetailsActivity;
import com.paytm.matka.ui.activities.SettingsActivity;
import com.paytm.matka.ui.activities.SignUpActivity;
import com.paytm.matka.ui.activities.SplashActivity;
import com.paytm.matka.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import stubs.server.State;

/** Account jobs: log in, sign up, recover username/password, Google sign-in, profile, password, bank details, settings, log out. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Fixed ANDROID_ID. Tests compare the device id the backend records after a login against this
     * value.
     */
    private static final String DEVICE = "host-device-1";
    /**
     * Field ids in form order. fill pairs the i-th value with the i-th id, and the sign-up order
     * test also reads SIGN_UP[i] as the field that must carry the i-th error.
     */
    private static final int[] SIGN_UP = {R.id.et_name, R.id.et_user_name, R.id.et_user_mobile_no, R.id.et_password, R.id.et_confirm_password},
            BANK = {R.id.et_account_no, R.id.et_ifsc_code, R.id.et_bank_name, R.id.et_account_holder_name};
    /**
     * Used only to read the session the activities leave behind: login flag, user id, access token
     * and login mode.
     */
    private PreferenceUtils prefs;
    /**
     * Live backend state. Tests read users, pending OTPs and the SMS outbox from it, and can
     * change a user before the next request.
     */
    private State st;

    /** The host's part: a device has an ANDROID_ID. Also keeps the app's preferences and the backend's state at hand. */
    @Before
    public void hostDevice() {
        // Set before any activity opens, so every login in the test reports DEVICE.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        prefs = new PreferenceUtils(app);
        st = backend.state();
    }

    @Test
    public void logInWithMobileAfterAWrongPassword() {
        LoginActivity login = openLogin();
        submitLogin(login, "rahul", "wrong");
        Dialog error = dialogWith(R.id.tv_login_error_message);
        assertEquals("Invalid username or password", text(error, R.id.tv_login_error_message));
        click(error, R.id.btn_close);
        // A failed login must not leave a stored session.
        assertFalse(prefs.checklogin());

        // The mobile number is accepted in the username field with the same password.
        submitLogin(login, "9876543210", "rahul123");
        waitFor(login, DashboardActivity.class);
        assertSession("rahul");
    }

    @Test
    public void logInChecksItsFieldsAndANewDeviceContinuesWithTheNewToken() {
        LoginActivity login = openLogin();
        // The username is checked first, and the password only once a username is present.
        submitLogin(login, "", "");
        assertEquals(app.getString(R.string.invalid_username), error(login, R.id.et_user_name));
        submitLogin(login, "priya", "");
        assertEquals(app.getString(R.string.invalid_password), error(login, R.id.et_password));

        submitLogin(login, "priya", "priya123");
        // This user is bound to another device, so the first submit stops at a continue dialog,
        // with no session stored and the backend's device id unchanged. Only the continue tap
        // moves the binding to DEVICE and logs in.
        Dialog newDevice = dialogWith(R.id.btn_continue_login);
        State.User priya = st.byUsername("priya");
        assertEquals("old-phone-of-priya", priya.deviceId);
        assertFalse(prefs.checklogin());
        click(newDevice, R.id.btn_continue_login);
        waitFor(login, DashboardActivity.class);
        assertEquals(DEVICE, priya.deviceId);
        assertSession("priya");
    }

    @Test
    public void signUpAfterForgettingTheTermsThenLogIn() {
        SignUpActivity signUp = openSignUp();
        fill(signUp, SIGN_UP, "Neha Verma", "neha", "9811122233", "neha1234", "neha1234");
        // The terms check runs before any request, so no user is created.
        assertEquals("Please check terms and conditions", toastAfter(() -> click(signUp, R.id.btn_sign_up)));
        assertNull(st.byUsername("neha"));

        ((CheckBox) signUp.findViewById(R.id.cb_terms_conditions)).setChecked(true);
        click(signUp, R.id.btn_sign_up);
        Dialog success = dialogWith(R.id.btn_registration_success);
        assertEquals("Registration successful, please login", text(success, R.id.tv_registration_success));
        click(success, R.id.btn_registration_success);
        waitFor(signUp, DashboardActivity.class);
        State.User neha = st.byUsername("neha");
        // The ten digits typed are stored with a +91 prefix, e.g. 9811122233 becomes
        // +919811122233.
        assertEquals(List.of("Neha Verma", "+919811122233"), List.of(neha.name, neha.mobile));
        assertSession(neha.username);
    }

    @Test
    public void signUpChecksInOrderRejectsTakenNamesAndLinksThePrivacyPolicy() {
        SignUpActivity signUp = openSignUp();
        // Baseline count, used to prove that each rejected submission below creates nobody.
        int users = st.users.size();
        assertEquals("Please check terms and conditions", toastAfter(() -> click(signUp, R.id.btn_sign_up)));
        ((CheckBox) signUp.findViewById(R.id.cb_terms_conditions)).setChecked(true);
        // Each row fills just enough to pass every earlier check, so step i must fail on
        // SIGN_UP[i]. The last row sets a password but leaves the confirmation empty, and its
        // error is the same invalid_password text placed on the confirm field.
        String[][] steps = {{"", "", "", "", ""}, {"Neha", "", "", "", ""}, {"Neha", "neha", "98111", "", ""},
                {"Neha", "neha", "9811122233", "", ""}, {"Neha", "neha", "9811122233", "pw1", ""}};
        int[] message = {R.string.invalid_name, R.string.invalid_username, R.string.invalid_mobile_no, R.string.invalid_password, R.string.invalid_password};
        for (int i = 0; i < steps.length; i++) {
            fill(signUp, SIGN_UP, steps[i]);
            click(signUp, R.id.btn_sign_up);
            assertEquals(app.getString(message[i]), error(signUp, SIGN_UP[i]));
        }
        // A mismatch between password and confirmation is reported by a toast, not on a field.
        fill(signUp, SIGN_UP, "Neha", "neha", "9811122233", "pw1", "pw2");
        assertEquals(app.getString(R.string.password_not_matching), toastAfter(() -> click(signUp, R.id.btn_sign_up)));
        assertEquals(users, st.users.size());

        // This username passes every local check and is refused by the backend, whose message
        // arrives in a dialog.
        fill(signUp, SIGN_UP, "Neha", "rahul", "9811122233", "pw1", "pw1");
        click(signUp, R.id.btn_sign_up);
        assertEquals("Username already taken", text(dialogWith(R.id.btn_invalid_otp_ok), R.id.tv_login_error));
        assertEquals(users, st.users.size());

        click(signUp, R.id.tv_signup_privacy_policy);
        Intent browser = shadowOf(signUp).getNextStartedActivity();
        // The privacy link hands a view intent for a page on the backend's second base URL to
        // another app, not to an in-app screen.
        assertEquals(List.of(Intent.ACTION_VIEW, backend.baseUrl2() + "privacy-policy.php"), List.of(browser.getAction(), browser.getDataString()));
    }

    @Test
    public void forgotUsernameAfterAShortNumber() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forgot_username);
        Dialog dialog = dialogWith(R.id.btn_submit_forgot_username);
        // Five digits fail locally: the field shows the error and no message is sent.
        EditText phone = set(dialog, R.id.et_phone_no, "98765");
        click(dialog, R.id.btn_submit_forgot_username);
        assertEquals(app.getString(R.string.invalid_mobile_no), phone.getError());
        assertTrue(st.outbox.isEmpty());

        phone.setText("9876543210");
        assertEquals("Username Has Sent To Your Mobile No.", toastAfter(() -> click(dialog, R.id.btn_submit_forgot_username)));
        // Only the newest outbox entry is checked, so messages left over from earlier would not
        // break this.
        assertEquals(new State.Message("+919876543210", "Your username is rahul"), st.outbox.get(st.outbox.size() - 1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recoveryForAnUnknownMobileShowsTheBackendMessage() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_forgot_username);
        Dialog dialog = dialogWith(R.id.btn_submit_forgot_username);
        set(dialog, R.id.et_phone_no, "9000000000");
        // Each recovery dialog shows the backend's refusal as a toast, closes, and sends no SMS.
        assertEquals("Mobile number not registered", toastAfter(() -> click(dialog, R.id.btn_submit_forgot_username)));
        assertFalse(dialog.isShowing());

        click(login, R.id.tv_forgot_password_);
        Dialog reset = dialogWith(R.id.btn_submit_forgot_password);
        set(reset, R.id.et_phone_no, "9000000000");
        assertEquals("Mobile number not registered", toastAfter(() -> click(reset, R.id.tv_request_otp)));
        assertFalse(reset.isShowing());
        assertTrue(st.outbox.isEmpty());
    }

    @Test
    public void forgotPasswordWithResentOtpThenLogInWithTheNewOne() {
        LoginActivity login = openLogin();
        // requestOtp has already tapped request with the short number, so the field error is
        // already set.
        Dialog dialog = requestOtp(login, "98765");
        EditText phone = dialog.findViewById(R.id.et_phone_no);
        assertEquals(app.getString(R.string.invalid_mobile_no), phone.getError());

        phone.setText("9876543210");
        assertEquals(app.getString(R.string.otp_sent), toastAfter(() -> click(dialog, R.id.tv_request_otp)));
        // After a sent OTP the phone field is locked.
        assertFalse(phone.isEnabled());
        int otp = st.pendingOtp(st.byUsername("rahul"));
        // Advancing the main looper past 31 seconds turns the request link into a resend link. The
        // resent SMS carries the same code as the first, so the two outbox entries are equal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(app.getString(R.string.resend_otp), text(dialog, R.id.tv_request_otp));
        click(dialog, R.id.tv_request_otp);
        idleUntil(() -> st.outbox.size() == 2);
        State.Message sms = new State.Message("+919876543210", "Your OTP to reset the password is " + otp);
        assertEquals(List.of(sms, sms), st.outbox);

        set(dialog, R.id.et_otp, String.valueOf(otp));
        set(dialog, R.id.et_new_password, "fresh123");
        set(dialog, R.id.et_confirm_new_password, "fresh123");
        assertEquals("Password updated successfully", toastAfter(() -> click(dialog, R.id.btn_submit_forgot_password)));
        assertFalse(dialog.isShowing());
        submitLogin(login, "rahul", "fresh123");
        waitFor(login, DashboardActivity.class);
    }

    @Test
    public void resetPasswordChecksOtpAndPasswords() {
        LoginActivity login = openLogin();
        Dialog dialog = requestOtp(login, "9876543210");
        // A locked phone field shows that the OTP request finished, so the pending code can be
        // read safely after this.
        idleUntil(() -> !dialog.findViewById(R.id.et_phone_no).isEnabled());
        int otp = st.pendingOtp(st.byUsername("rahul"));
        set(dialog, R.id.et_new_password, "fresh123");
        // A code sure to differ from the real one while staying within 1000 to 9999: otp + 1, with
        // 9999 wrapping to 1000, e.g. 4321 becomes 4322.
        EditText code = set(dialog, R.id.et_otp, String.valueOf(otp == 9999 ? 1000 : otp + 1)), confirm = set(dialog, R.id.et_confirm_new_password, "fresh123");
        click(dialog, R.id.btn_submit_forgot_password);
        assertEquals(app.getString(R.string.invalid_otp), code.getError());
        code.setText(String.valueOf(otp));
        confirm.setText("fresh124");
        click(dialog, R.id.btn_submit_forgot_password);
        assertEquals(app.getString(R.string.password_not_matching), confirm.getError());
        // Neither rejected submit changed the stored password.
        assertEquals("rahul123", st.byUsername("rahul").password);

        // Another phone, where no OTP was asked for: the OTP field's 0 does not reset the password.
        click(openLogin(), R.id.tv_forgot_password_);
        Dialog other = dialogWith(R.id.btn_submit_forgot_password);
        set(other, R.id.et_phone_no, "9876543210");
        set(other, R.id.et_otp, "0");
        set(other, R.id.et_new_password, "taken123");
        set(other, R.id.et_confirm_new_password, "taken123");
        // This rejection arrives as a toast with literal text, unlike the resource strings set as
        // field errors above.
        assertEquals("Invalid OTP", toastAfter(() -> click(other, R.id.btn_submit_forgot_password)));
        assertEquals("rahul123", st.byUsername("rahul").password);
    }

    @Test
    public void googleSignInOfANewAccountAsksForAMobileAndSignsUp() {
        LoginActivity login = openLogin();
        // An email the backend does not know makes the app ask for a mobile number before it
        // creates the account.
        googleResult(login, "neha.g@example.com", "Neha Gupta");
        Dialog mobile = dialogWith(R.id.btn_verify_mobile_number);
        EditText number = set(mobile, R.id.et_user_mobile_no, "98111");
        click(mobile, R.id.btn_verify_mobile_number);
        assertEquals("Invalid mobile number", number.getError());
        number.setText("9811122233");
        click(mobile, R.id.btn_verify_mobile_number);
        Dialog success = dialogWith(R.id.btn_registration_success);
        assertEquals("Registration successful, please login", text(success, R.id.tv_registration_success));
        click(success, R.id.btn_registration_success);
        waitFor(login, DashboardActivity.class);
        // The username is the part of the email before the @.
        State.User neha = st.byUsername("neha.g");
        assertEquals(List.of("neha.g@example.com", "Neha Gupta", "+919811122233"), List.of(neha.email, neha.name, neha.mobile));
        // No password is typed for a Google account; a generated one of 18 uppercase letters or
        // digits is stored.
        assertTrue(neha.password.matches("[A-Z0-9]{18}"));
        assertSession(neha.username);
    }

    @Test
    public void googleSignInRefusesATakenMobileAndLogsAKnownEmailIn() {
        LoginActivity login = openLogin();
        googleResult(login, "neha.g@example.com", "Neha Gupta");
        Dialog mobile = dialogWith(R.id.btn_verify_mobile_number);
        set(mobile, R.id.et_user_mobile_no, "9876543210");
        click(mobile, R.id.btn_verify_mobile_number);
        assertEquals("Mobile number already registered", text(dialogWith(R.id.tv_login_error_message), R.id.tv_login_error_message));
        // The sign-up is refused before any account is created, so the email stays unknown.
        assertNull(st.byEmail("neha.g@example.com"));

        // A known email logs straight in, with no mobile dialog.
        googleResult(login, "rahul.sharma@example.com", "Rahul Sharma");
        waitFor(login, DashboardActivity.class);
        assertSession("rahul");
    }

    @Test
    public void profileShowsWalletNamesAndMobile() {
        ProfileDetailsActivity profile = profile("rahul", "rahul123");
        assertEquals("₹" + st.balance("rahul"), text(profile, R.id.tvWalletBalance));
        assertEquals("Username: rahul", labelled(profile, R.id.tvUserProfileName));
        assertEquals("Name: Rahul Sharma", labelled(profile, R.id.tvUserProfileUsername));
        assertEquals("Mobile: +919876543210", labelled(profile, R.id.tvUserProfileMobileNumber));
    }

    /** A profile row as read: the label beside TextView {@code id}, then its value. */
    private static String labelled(Activity activity, int id) {
        // Takes the first child of the value's parent as the label, so this relies on the label
        // coming first in its row.
        TextView label = (TextView) ((ViewGroup) activity.findViewById(id).getParent()).getChildAt(0);
        return label.getText() + ": " + text(activity, id);
    }

    @Test
    public void changePasswordAfterAWrongOldOneThenLogInAgain() {
        ChangePasswordActivity change = changePassword();
        type(change, R.id.et_old_password, "rahul12");
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_confirm_password, "newpass1");
        // A wrong old password keeps the session.
        assertEquals("Old password is incorrect", toastAfter(() -> click(change, R.id.btn_change_password)));
        assertTrue(prefs.checklogin());

        type(change, R.id.et_old_password, "rahul123");
        assertEquals("Password changed successfully, please login again", toastAfter(() -> click(change, R.id.btn_change_password)));
        // A successful change ends the session and restarts at the splash screen, which then moves
        // on to login.
        SplashActivity splash = waitFor(change, SplashActivity.class);
        assertFalse(prefs.checklogin());
        LoginActivity login = waitFor(splash, LoginActivity.class);
        submitLogin(login, "rahul", "newpass1");
        waitFor(login, DashboardActivity.class);
    }

    @Test
    public void changePasswordChecksItsFields() {
        ChangePasswordActivity change = changePassword();
        click(change, R.id.btn_change_password);
        // The fields are checked one at a time; a mismatch is reported by toast and leaves the
        // stored password unchanged.
        assertEquals(app.getString(R.string.invalid_old_password), error(change, R.id.et_old_password));
        type(change, R.id.et_old_password, "rahul123");
        click(change, R.id.btn_change_password);
        assertEquals(app.getString(R.string.invalid_new_password), error(change, R.id.et_new_password));
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_confirm_password, "newpass2");
        assertEquals(app.getString(R.string.password_not_matching), toastAfter(() -> click(change, R.id.btn_change_password)));
        assertEquals("rahul123", st.byUsername("rahul").password);
    }

    @Test
    public void addBankDetailsAfterAShortIfscThenSeeThemPrefilled() {
        ProfileDetailsActivity profile = profile("amit", "amit123");
        AddBankDetailsActivity bank = openBank(profile);
        // This user has no bank details yet, so the form opens empty.
        assertEquals("", text(bank, R.id.et_account_no));
        fill(bank, BANK, "5550001112", "HDFC000", "HDFC Bank", "Amit Kumar");
        click(bank, R.id.btn_add_bank);
        // A seven-character IFSC is refused with an error on the IFSC field.
        assertEquals(app.getString(R.string.invalid_account_no), error(bank, R.id.et_ifsc_code));

        type(bank, R.id.et_ifsc_code, "HDFC0001234");
        click(bank, R.id.btn_add_bank);
        Dialog done = dialogWith(R.id.btn_success_message_ok);
        assertEquals("Bank details updated successfully", text(done, R.id.tv_success_message));
        click(done, R.id.btn_success_message_ok);
        DashboardActivity dash = waitFor(bank, DashboardActivity.class);
        State.User amit = st.byUsername("amit");
        assertEquals(List.of("5550001112", "HDFC0001234", "HDFC Bank", "Amit Kumar"), List.of(amit.accountNumber, amit.ifsc, amit.bankName, amit.accountHolderName));

        // Reopening through a fresh profile shows the form filled from what the backend stored.
        bank = openBank(openProfile(dash));
        assertEquals(List.of("5550001112", "HDFC0001234", "HDFC Bank", "Amit Kumar"), List.of(text(bank, R.id.et_account_no),
                text(bank, R.id.et_ifsc_code), text(bank, R.id.et_bank_name), text(bank, R.id.et_account_holder_name)));
    }

    @Test
    public void bankDetailsCheckFieldsInOrderAndShowTheBackendError() {
        AddBankDetailsActivity bank = openBank(profile("rahul", "rahul123"));
        // This user already has bank details, so the form opens filled.
        assertEquals("SBIN0001234", text(bank, R.id.et_ifsc_code));
        // Blanks pile up: each step empties one more field while the earlier ones stay empty, so
        // each assertion shows that field is checked before every field blanked before it. The
        // check order is therefore account number, IFSC, bank name, then holder name.
        int[] field = {R.id.et_account_holder_name, R.id.et_bank_name, R.id.et_ifsc_code, R.id.et_account_no};
        int[] message = {R.string.invalid_account_holder_name, R.string.invalid_bank_name, R.string.invalid_account_no, R.string.invalid_account_no};
        for (int i = 0; i < field.length; i++) {
            type(bank, field[i], "");
            click(bank, R.id.btn_add_bank);
            assertEquals(app.getString(message[i]), error(bank, field[i]));
        }
        fill(bank, BANK, "999888777", "ICIC0000001", "ICICI Bank", "Rahul S");
        // Revoking the token makes the save fail at the backend after all local checks pass.
        st.byUsername("rahul").token = "revoked";
        click(bank, R.id.btn_add_bank);
        Dialog failed = dialogWith(R.id.btn_error_msg_ok);
        assertEquals("Session expired, please login again", text(failed, R.id.tv_error_message));
        click(failed, R.id.btn_error_msg_ok);
        assertFalse(failed.isShowing());
        // The stored account number is unchanged.
        assertEquals("123456789012", st.byUsername("rahul").accountNumber);
    }

    @Test
    public void settingsChooseTheLoginModeAndToggleNotificationTopics() {
        ProfileDetailsActivity profile = profile("rahul", "rahul123");
        SettingsActivity settings = openSettings(profile);
        // MPIN login starts selected for this user.
        assertIcon(settings, R.id.btn_login_with_mpin, R.drawable.ic_check);
        click(settings, R.id.btn_login_with_password);
        assertIcon(settings, R.id.btn_login_with_password, R.drawable.ic_check);
        assertIcon(settings, R.id.btn_login_with_mpin, R.drawable.ic_uncheck);
        assertFalse(prefs.isMPinLoginEnabled());

        // All three topics start subscribed. Each tap turns one off and unsubscribes it, and a
        // second tap on the game toggle subscribes it again.
        int[] toggles = {R.id.btn_main_notification, R.id.btn_game_notification, R.id.btn_starline_notification};
        String[] topics = {"main_notification", "game_notification", "starline_notification"};
        for (int i = 0; i < toggles.length; i++) {
            assertTrue(FirebaseMessaging.subscribedTopics().contains(topics[i]));
            click(settings, toggles[i]);
            assertIcon(settings, toggles[i], R.drawable.ic_off);
            assertFalse(FirebaseMessaging.subscribedTopics().contains(topics[i]));
        }
        click(settings, R.id.btn_game_notification);
        assertIcon(settings, R.id.btn_game_notification, R.drawable.ic_on);
        assertTrue(FirebaseMessaging.subscribedTopics().contains("game_notification"));

        // With password login chosen, a restart stops at the login screen with the mobile number
        // filled in. The settings then outlast the new login.
        LoginActivity login = waitFor(startApp(), LoginActivity.class);
        assertEquals("9876543210", text(login, R.id.et_user_name));
        submitLogin(login, "9876543210", "rahul123");
        settings = openSettings(openProfile(waitFor(login, DashboardActivity.class)));
        assertIcon(settings, R.id.btn_login_with_password, R.drawable.ic_check);
        assertIcon(settings, R.id.btn_main_notification, R.drawable.ic_off);
        // Choosing MPIN again lets the next start skip login and go straight to the dashboard.
        click(settings, R.id.btn_login_with_mpin);
        assertIcon(settings, R.id.btn_login_with_mpin, R.drawable.ic_check);
        waitFor(startApp(), DashboardActivity.class);
    }

    @Test
    public void logOutClearsTheSessionAndTheAppStartsOnLogin() {
        ProfileDetailsActivity profile = profile("rahul", "rahul123");
        click(profile, R.id.btnLogoutUser);
        LoginActivity login = waitFor(waitFor(profile, SplashActivity.class), LoginActivity.class);
        assertFalse(prefs.checklogin());
        assertNull(prefs.getAccessToken());
        // Logout also empties the prefilled username.
        assertEquals("", text(login, R.id.et_user_name));
    }

    // ---- helpers ----

    private SignUpActivity openSignUp() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_sign_up);
        return waitFor(login, SignUpActivity.class);
    }

    /**
     * values needs at least ids.length entries; any extra values are ignored.
     */
    private static void fill(Activity a, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
    }

    /**
     * Returns without waiting, so each caller waits on the dialog state it needs.
     */
    private static Dialog requestOtp(LoginActivity login, String mobile) {
        click(login, R.id.tv_forgot_password_);
        Dialog dialog = dialogWith(R.id.btn_submit_forgot_password);
        set(dialog, R.id.et_phone_no, mobile);
        click(dialog, R.id.tv_request_otp);
        return dialog;
    }

    /** Taps Google sign-in and gives the host's answer: the signed-in account with an id token naming it. */
    private static void googleResult(LoginActivity login, String email, String name) {
        click(login, R.id.btn_google_login);
        // Sign-in must be started for a result with request code 100; the reply below is delivered
        // for this same intent.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(started.intent.getComponent(), shadowOf(login).getNextStartedActivity().getComponent()); // the host's sign-in screen
        String claims = "{\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // The middle part of the token carries the email and name in unpadded URL-safe Base64; the
        // other two parts are fixed.
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        // The account id is built from the email's hash code.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1" + email.hashCode(), idToken, email, name, null, null, null, 0L, email, new HashSet<>());
        // The result is delivered to the login screen, then the looper runs so the app handles it
        // before the caller asserts.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        idle();
    }

    private ProfileDetailsActivity profile(String user, String password) { return openProfile(loginAs(user, password)); }

    private ProfileDetailsActivity openProfile(DashboardActivity dash) {
        // Waits until the balance has loaded, so the profile tap comes after the dashboard's
        // startup requests.
        idleUntil(() -> text(dash, R.id.tvWalletBalance).startsWith("₹"));
        click(dash, R.id.btn_profile);
        return waitFor(dash, ProfileDetailsActivity.class);
    }

    private ChangePasswordActivity changePassword() {
        ProfileDetailsActivity profile = profile("rahul", "rahul123");
        click(profile, R.id.btnChangePassword);
        return waitFor(profile, ChangePasswordActivity.class);
    }

    private AddBankDetailsActivity openBank(ProfileDetailsActivity profile) {
        click(profile, R.id.btnBankDetails);
        return waitFor(profile, AddBankDetailsActivity.class);
    }

    private SettingsActivity openSettings(ProfileDetailsActivity profile) {
        click(profile, R.id.btnSettings);
        return waitFor(profile, SettingsActivity.class);
    }

    private void assertSession(String username) {
        State.User u = st.byUsername(username);
        // Compared as one list, so a failure shows all three session values together.
        assertEquals(List.of(true, String.valueOf(u.id), u.token), List.of(prefs.checklogin(), prefs.getUserId(), prefs.getAccessToken()));
    }

    private static void assertIcon(Activity a, int id, int drawable) {
        // Compares resource entry names rather than ids, so a failure names both drawables. The
        // actual value is the resource the view's background was created from.
        assertEquals(a.getResources().getResourceEntryName(drawable),
                a.getResources().getResourceEntryName(shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId()));
    }

    private static Dialog dialogWith(int id) {
        // Counts only the newest dialog, and only while it is showing and holds id, so an earlier
        // dialog still on screen is not taken for the one expected.
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static EditText set(Dialog dialog, int id, String value) {
        EditText field = dialog.findViewById(id);
        field.setText(value);
        return field;
    }

    private static String toastAfter(Runnable action) {
        // Counting first means an older toast with the same text cannot end the wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        idleUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Null when the field shows no error.
     */
    private static CharSequence error(Activity activity, int id) { return ((EditText) activity.findViewById(id)).getError(); }
}
