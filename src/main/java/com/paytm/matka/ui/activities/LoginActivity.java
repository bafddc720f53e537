/*
 * Runs the sign-in screen: login with a username and password, Google sign-in passed through
 * Firebase to the backend's account lookup or sign-up, and bottom-sheet dialogs for recovering a
 * username or resetting a password by OTP. Every backend call has the same shape: show a loading
 * dialog, build a JSON body or query string, queue a Volley request on the shared application
 * queue against the base URL from preferences, hide the dialog in both callbacks, then branch on a
 * "status" or "code" field. Fields carry state between steps: the reset OTP from the server is
 * checked later by the submit button, and user details from a login response whose action is not
 * "login" are reused by updateDeviceId to create the session. Google sign-in goes
 * onGoogleLoginClick, onActivityResult with request code 100, firebaseAuthWithGoogle,
 * verifyEmailId, then either a direct login or a phone check, sign-up and login.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.AppConstants;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mPrefManager, mActivity, startActivityOnTop and the progress-dialog helpers from
 * BaseAppCompactActivity, which supplies them.
 */
public class LoginActivity extends BaseAppCompactActivity {

    private String TAG = "LoginActivity";
    /**
     * Bound by ButterKnife in onCreate. onCreate pre-fills it from the stored phone number, and
     * validateData and callLoginApi() read it.
     */
    @BindView(R.id.et_user_name)
    EditText etUserName;

    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * userId, userName, userMobileNo, referenceId and accessToken are set only when a login
     * response has an action other than "login". They wait there until updateDeviceId builds the
     * session from them. role is overwritten by every 200 login response.
     */
    private String userId, userName, userMobileNo, referenceId, role, accessToken;
    /**
     * Set when the forgot-password dialog opens, so the forgotPassword callback can disable it.
     * The forgot-username dialog uses a local variable of the same name instead.
     */
    private EditText etPhoneNo;
    /**
     * Holds the "otp" integer from the forgot_password response. The reset submit button compares
     * it, as a string, with what the user typed.
     */
    private int VERIFICATION_OTP;
    protected LoadingDialog loadingDialog;
    /**
     * Kept as fields so button listeners and network callbacks can dismiss the dialog later. Each
     * show method replaces the field with a new instance.
     */
    private AlertDialog forgotPasswordDialog, forgotUsernameDialog, deviceBlockedDialog, newUserFoundDialog;
    /**
     * Acts both as the request/resend button and as the countdown display. Its current text
     * decides what a tap does.
     */
    private TextView tvRequestOtp;
    private AlertDialog callOrWhatsAppDialog;
    GoogleSignInClient mGoogleSignInClient;
    FirebaseAuth mAuth;
    private AlertDialog mobileVerificationDialog;
    /**
     * Filled from an SMS by getOtpFromMessage and read by updatePassword. It is assigned only once
     * the forgot-password dialog has been opened.
     */
    private EditText etOtp;
    private AlertDialog signUpErrorDialog;
    private AlertDialog signUpSuccessDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Created before any request method can run, since every request shows and hides it.
        loadingDialog = new LoadingDialog(this);

        // The token arrives asynchronously, so it is saved to preferences after onCreate has
        // already gone on.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        mPrefManager.setFirebaseToken(task.getResult());
                    }
                });

        // Logs whatever token was stored earlier. On a first launch this may not yet include the
        // result requested above.
        Log.d(TAG, mPrefManager.getFirebaseToken());

        if (mPrefManager.getUserPhoneNo() != null) {
            // Expects a 3-character prefix followed by 10 digits, as in the "+91" plus 10-digit
            // form that callSignUpApi sends. For example, "+919876543210" becomes "9876543210". A
            // shorter stored value makes substring throw.
            etUserName.setText(mPrefManager.getUserPhoneNo().substring(3, 13));
        }



        mAuth = FirebaseAuth.getInstance();
        // requestIdToken is what makes account.getIdToken() in onActivityResult return a token
        // that Firebase can turn into a credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @OnClick(R.id.btn_google_login)
    void onGoogleLoginClick() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back to onActivityResult under request code 100.
        startActivityForResult(signInIntent, 100);
    }

    /**
     * Exchanges a Google ID token for a Firebase credential and signs in. On success the Firebase
     * user goes to verifyEmailId. A failure is only logged, and the screen shows nothing.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "signInWithCredential:success");
                        FirebaseUser user = mAuth.getCurrentUser();
                        // verifyEmailId reads the email and display name from this user, and
                        // callSignUpApi reads them too if a sign-up follows.
                        verifyEmailId(user);
                        Log.e("Google  user details", user.getDisplayName());
                    } else {
                        Log.w(TAG, "signInWithCredential:failure", task.getException());

                    }
                });
    }

    /**
     * Asks check_email.php whether the Google email already has an account. A 200 response carries
     * the username and password, which go straight to callLoginApi(user, pass). Any other status
     * opens a dialog asking for a mobile number so a new account can be created.
     */
    private void verifyEmailId(FirebaseUser user) {
        loadingDialog.show();
        String username = user.getEmail().split("@")[0];
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", user.getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("check_email.php"),
                jsonObject,
                response -> {
                    Log.d(TAG, "check_email status: " + response.optInt("status"));
                    loadingDialog.hide();
                    try {
                        // A missing "status" key makes getInt throw. The catch below only prints
                        // it, so the user is left on the login screen with no dialog.
                        if (response.getInt("status") == 200) {
                            callLoginApi(response.getString("username"), response.getString("password"));
                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                            View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_mobile_number_verification, null);
                            builder.setView(dialogView);
                            mobileVerificationDialog = builder.create();
                            // Not cancelable, so the only way out is submitting a valid number.
                            mobileVerificationDialog.setCancelable(false);
                            mobileVerificationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            mobileVerificationDialog.show();

                            EditText etUserMobileNo = dialogView.findViewById(R.id.et_user_mobile_no);
                            Button btnSubmit = dialogView.findViewById(R.id.btn_verify_mobile_number);



                            btnSubmit.setOnClickListener(v -> {
                                // Requires exactly 10 characters; it does not check that they are
                                // digits. callSignUpApi adds the "+91" prefix. On an invalid entry
                                // the dialog stays open with an error on the field.
                                if (etUserMobileNo.getText().toString().length() == 10) {
                                    verifyMobileNumber(etUserMobileNo.getText().toString(), user);
                                    mobileVerificationDialog.dismiss();
                                } else {
                                    etUserMobileNo.setError("Invalid mobile number");
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }, error -> {
            Log.d(TAG, error.toString());
            loadingDialog.hide();
        });
        // Same policy as every request here: a 15000 ms timeout and one retry. With Volley's
        // default backoff multiplier of 1.0, the retry waits 15000 + 15000 × 1 = 30000 ms.
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Asks check_phone.php whether the entered number can be used. A 200 response goes on to
     * callSignUpApi with the same Firebase user. Any other status shows the server's "msg" in the
     * login-error dialog.
     */
    private void verifyMobileNumber(String mobileNo, FirebaseUser user) {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("check_phone.php"),
                jsonObject,
                response -> {
                    Log.d(TAG, response.toString());
                    loadingDialog.hide();
                    try {
                        if (response.getInt("status") == 200) {
                            callSignUpApi(mobileNo, user);
                        } else {
                            showLoginError(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Log.d(TAG, error.toString());
            loadingDialog.hide();
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds a new account from the Google profile. The username is the part of the email before
     * '@' (for example, "abc" from an address that starts "abc@"). The mobile number gets a "+91"
     * prefix, and the password is random. The username and password stay in the callback so a
     * successful sign-up can log straight in with them.
     */
    private void callSignUpApi(String mobileNo, FirebaseUser user) {
        loadingDialog.show();
        String username = user.getEmail().split("@")[0];
        String password = generateRandomPassword();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", user.getDisplayName());
            jsonObject.put("username", username);
            jsonObject.put("email", user.getEmail());
            jsonObject.put("mobile", "+91"+mobileNo);
            jsonObject.put("password", password);
            jsonObject.put("package_name", "com.paytm.matka");
            // ANDROID_ID is the same per-device value sent by both login methods and by
            // updateDeviceId.
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // Produces a single readable string, for example "Brand : X, Phone : Y, Android : Z,
            // Processor : W", with the hardware name in upper case.
            jsonObject.put("device_info",
                    "Brand : " + Build.BRAND + ", " + "Phone : " + Build.MODEL + ", "
                            + "Android : " + Build.VERSION.RELEASE + ", " + "Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("signup.php"),
                jsonObject,
                response -> {
                    loadingDialog.hide();
                    Log.e(TAG, response.toString());
                    try {
                        if (response.getInt("status") == 200) {
                            // Passes the generated credentials on so the success dialog can log in
                            // without the user typing them.
                            showSignUpSuccess(response.getString("msg"), username, password);
                        } else {
                            showSignUpError(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            loadingDialog.hide();
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds an 18-character string from a 36-symbol alphabet: 26 capital letters, then 10 digits.
     * nextFloat is in [0, 1), so index = (int)(f × 36) is always in 0..35. For example, f = 0.5
     * gives 18, which is 'S', and f = 0.99 gives 35, which is '0'.
     */
    public String generateRandomPassword() {
        String upperAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder result = new StringBuilder();
        SecureRandom rnd = new SecureRandom();
        while (result.length() < 18) { // length of the random string.
            int index = (int) (rnd.nextFloat() * upperAlphabet.length());
            result.append(upperAlphabet.charAt(index));
        }
        return result.toString();
    }

    /**
     * Shows a sign-up failure message in a non-cancelable dialog. Its OK button only dismisses the
     * dialog, so the user stays on the login screen.
     */
    private void showSignUpError(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_error, null);
        builder.setView(dialogView);
        signUpErrorDialog = builder.create();
        signUpErrorDialog.setCancelable(false);
        signUpErrorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        signUpErrorDialog.show();

        TextView tvSignUpError = dialogView.findViewById(R.id.tv_login_error);
        Button btnSubmit = dialogView.findViewById(R.id.btn_invalid_otp_ok);

        tvSignUpError.setText(msg);

        btnSubmit.setOnClickListener(v -> {
            signUpErrorDialog.dismiss();
        });

    }

    /**
     * Shows the server's sign-up message. Its button dismisses the dialog and then logs in with
     * the username and generated password, so the new account reaches the dashboard, or the
     * new-device prompt, in one step.
     */
    private void showSignUpSuccess(String msg, String user, String pass) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_success, null);
        builder.setView(dialogView);
        signUpSuccessDialog = builder.create();
        signUpSuccessDialog.setCancelable(false);
        signUpSuccessDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        signUpSuccessDialog.show();

        TextView tvRegistrationSuccess = dialogView.findViewById(R.id.tv_registration_success);
        Button btnSubmit = dialogView.findViewById(R.id.btn_registration_success);

        tvRegistrationSuccess.setText(msg);

        btnSubmit.setOnClickListener(v -> {
            signUpSuccessDialog.dismiss();
            callLoginApi(user, pass);
        });

    }

    /**
     * Opens the URL with ACTION_VIEW and lets the system pick the app. startActivity throws
     * ActivityNotFoundException if nothing can handle it.
     */
    private void openWhatsApp(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Opens the bottom-sheet username-recovery dialog. It is not cancelable, so the close icon or
     * a successful request is how it goes away.
     */
    @OnClick(R.id.tv_forgot_username)
    void onForgotUsernameClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgot_username, null);
        builder.setView(dialogView);
        forgotUsernameDialog = builder.create();
        forgotUsernameDialog.setCancelable(false);
        forgotUsernameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        forgotUsernameDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        forgotUsernameDialog.getWindow().setGravity(Gravity.BOTTOM);
        forgotUsernameDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_forgot_username);
        btnClose.setOnClickListener(v -> forgotUsernameDialog.dismiss());

        // This local variable hides the field of the same name, so this dialog's phone box is
        // separate from the forgot-password one.
        EditText etPhoneNo = dialogView.findViewById(R.id.et_phone_no);
        Button btnSubmit = dialogView.findViewById(R.id.btn_submit_forgot_username);

        btnSubmit.setOnClickListener(v -> {
            // Accepts 10 or more characters, unlike the exact-10 check in the Google sign-up
            // dialog.
            if (etPhoneNo.getText().toString().length() < 10) {
                etPhoneNo.setError(getString(R.string.invalid_mobile_no));
            } else {
                forgotUserName(etPhoneNo.getText().toString());
            }
        });
    }

    /**
     * Sends the mobile number and the stored access token as GET query parameters. They are joined
     * as-is without URL encoding. This endpoint reports its result in "code" rather than "status".
     * On either branch the dialog closes and a toast shows. A JSON or network error leaves the
     * dialog open.
     */
    private void forgotUserName(String mobileNo) {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request =
                new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1()
                        .concat("forget_username.php?mobile=" + mobileNo + "&api_access_token=" + mPrefManager.getAccessToken()),
                        null, response -> {
                    loadingDialog.hide();
                    try {
                        if (response.getInt("code") == 200) {
                            Toast.makeText(mActivity, "Username Has Sent To Your Mobile No.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                        forgotUsernameDialog.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    loadingDialog.hide();
                    Log.e(TAG, error.toString());
                });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Opens the bottom-sheet password-reset dialog. The user first requests an OTP, waits through
     * a 30-second countdown that unlocks "resend", then submits the OTP with a new password twice.
     */
    @OnClick(R.id.tv_forgot_password_)
    void onForgotPasswordClick() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        alertDialog.setView(dialogView);
        forgotPasswordDialog = alertDialog.create();
        forgotPasswordDialog.setCancelable(false);
        forgotPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        forgotPasswordDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        forgotPasswordDialog.getWindow().setGravity(Gravity.BOTTOM);
        forgotPasswordDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_forgot_password);
        btnClose.setOnClickListener(v -> forgotPasswordDialog.dismiss());

        // Stored in fields rather than locals so the forgotPassword callback and getOtpFromMessage
        // can reach these views after this method returns.
        etPhoneNo = dialogView.findViewById(R.id.et_phone_no);
        tvRequestOtp = dialogView.findViewById(R.id.tv_request_otp);
        etOtp = dialogView.findViewById(R.id.et_otp);
        EditText etNewPassword = dialogView.findViewById(R.id.et_new_password);
        EditText etConfirmNewPassword = dialogView.findViewById(R.id.et_confirm_new_password);
        Button btnSubmit = dialogView.findViewById(R.id.btn_submit_forgot_password);

        // Uses two separate ifs. The label changes only inside the network callback, so a single
        // tap never triggers both. During the countdown the label is "Seconds Remaining : n",
        // which matches neither string, so taps do nothing.
        tvRequestOtp.setOnClickListener(v -> {
            if (tvRequestOtp.getText().toString().equals(getString(R.string.request_otp))) {
                if (etPhoneNo.getText().toString().length() < 10) {
                    etPhoneNo.setError(getString(R.string.invalid_mobile_no));
                } else {
                    forgotPassword(etPhoneNo.getText().toString());
                }
            }
            if (tvRequestOtp.getText().toString().equals(getString(R.string.resend_otp))) {
                resendOtp(etPhoneNo.getText().toString());
            }
        });

        // Checks in order: phone length of at least 10, OTP equal to VERIFICATION_OTP, a non-empty
        // new password, then matching confirmation. Only the first failing field gets an error.
        // updatePassword runs only when all four pass.
        btnSubmit.setOnClickListener(v -> {
            if (etPhoneNo.getText().toString().length() >= 10) {
                if (etOtp.getText().toString().equals(String.valueOf(VERIFICATION_OTP))) {
                    if (!etNewPassword.getText().toString().equals("")) {
                        if (etConfirmNewPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                            updatePassword(etPhoneNo.getText().toString(), etConfirmNewPassword.getText().toString());
                        } else {
                            etConfirmNewPassword.setError(getString(R.string.password_not_matching));
                        }
                    } else {
                        etNewPassword.setError(getString(R.string.invalid_password));
                    }
                } else {
                    etOtp.setError(getString(R.string.invalid_otp));
                }
            } else {
                etPhoneNo.setError(getString(R.string.invalid_mobile_no));
            }
        });

    }

    /**
     * Requests a reset OTP for the number. On code 200 it locks the phone field so the number
     * can't change after the OTP is issued, stores the returned OTP, and starts a 30000 ms
     * countdown that ticks every 1000 ms. Any other code shows the message and closes the dialog.
     */
    private void forgotPassword(String mobileNo) {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1()
                .concat("forget_password.php?mobile=" + mobileNo + "&api_access_token=" + mPrefManager.getAccessToken()),
                null, response -> {
            loadingDialog.hide();
            try {
                if (response.getInt("code") == 200) {
                    etPhoneNo.setEnabled(false);
                    // getInt throws if "otp" is missing or not numeric. The catch then skips the
                    // toast and the countdown, while the phone field stays disabled.
                    VERIFICATION_OTP = response.getInt("otp");
                    App.showToast(getString(R.string.otp_sent), Toast.LENGTH_SHORT);
                    new CountDownTimer(30000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // Uses integer division of the milliseconds left. For example, 29500
                            // ms left shows "Seconds Remaining : 29".
                            tvRequestOtp.setText(String.format("Seconds Remaining : %d", millisUntilFinished / 1000));
                        }

                        public void onFinish() {
                            // Switching the label back to the resend string is what re-enables
                            // taps, through the check in the click listener.
                            tvRequestOtp.setText(getString(R.string.resend_otp));
                        }
                    }.start();
                } else {
                    Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    forgotPasswordDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            loadingDialog.hide();
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Calls send_otp.php with type=resend. Its response body is ignored apart from hiding the
     * loading dialog. VERIFICATION_OTP is not changed here, so the submit check still compares
     * against the value stored by forgotPassword. The label stays at the resend string, so every
     * further tap sends another request.
     */
    private void resendOtp(String mobileNo) {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, mPrefManager.getBaseUrl1().concat("send_otp.php?mobile=") + mobileNo + "&type=resend&api_access_token=" + mPrefManager.getAccessToken(),
                null,
                response -> {
                    loadingDialog.hide();
                }, error -> {
            loadingDialog.hide();
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Posts the number, the new password and the typed OTP to update_password.php. It shows the
     * server's "msg" and closes the dialog whatever the status. A JSON error leaves the dialog
     * open.
     */
    private void updatePassword(String mobileNo, String password) {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobileNo);
            jsonObject.put("password", password);
            jsonObject.put("otp", etOtp.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("update_password.php"),
                jsonObject, response -> {
            loadingDialog.hide();
            try {
                Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                forgotPasswordDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Update Password", response.toString());

        }, error -> {
            loadingDialog.hide();
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Runs validation and then a connectivity check before the username/password login. Either
     * failure stops the request.
     */
    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        if (validateData()) {
            if (CommonUtils.isConnected()) {
                callLoginApi();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    @OnClick(R.id.tv_sign_up)
    public void onSignUpClick() {
        startActivityOnTop(SignUpActivity.class, true);
    }

    /**
     * Rejects only empty fields and flags the first one found, username before password. Any
     * non-empty text passes.
     */
    private boolean validateData() {
        if (Objects.requireNonNull(etUserName.getText()).toString().equals("")) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        }
        if (Objects.requireNonNull(etPassword.getText()).toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        return true;
    }

    /**
     * Fetches app details on each resume until at least one contact number has been stored. After
     * that, this does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPrefManager.getCallNumber() == null && mPrefManager.getWhatsAppNumber() == null) {
            if (CommonUtils.isConnected()) {
                getAppDetails();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    /**
     * Handles two request codes: the SMS user-consent result, which fills the OTP box, and code
     * 100 from the Google sign-in intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.REQ_USER_CONSENT) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                //Pulling data from Intent
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }

        if (requestCode == 100) {
            // If sign-in is canceled or data is null, the task fails and getResult throws
            // ApiException. That is logged and the flow ends there.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }

    /**
     * The empty alternative in "(|^)" matches at any position, so this picks up the first run of
     * four digits anywhere in the SMS. For example, "code 123456" gives "1234". If no four digits
     * appear, the field is left unchanged.
     */
    private void getOtpFromMessage(String message) {
        Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            etOtp.setText(matcher.group(0));
        }

    }

    /**
     * Stores contact numbers, a link, a notice, an icon and a redirect setting from
     * app_details.php. These are written one key at a time, so if a key is missing, the keys
     * before it are saved and the rest are skipped. This request uses the base class progress
     * dialog rather than loadingDialog.
     */
    private void getAppDetails() {
        showProgressDialog();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1().concat("app_details.php"),
                null, response -> {
            dismissProgressDialog();
            try {
                mPrefManager.putCallNumber(response.getString("call"));
                mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                mPrefManager.putLorenNotice(response.getString("notice"));
                mPrefManager.putIcon(response.getString("icon"));
                mPrefManager.redirectScreen(response.getString("redirect_after_login"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Logs in with the two text fields. On status 200 with action "login" it creates the session
     * and opens the dashboard. With any other action it stores the user details and asks whether
     * to continue on this device. Status 401 shows the server message. Any other status shows
     * nothing beyond hiding the loading dialog.
     */
    private void callLoginApi() {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", Objects.requireNonNull(etUserName.getText()).toString());
            jsonObject.put("password", Objects.requireNonNull(etPassword.getText()).toString());
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // The token may still be missing if the Firebase token request from onCreate has not
            // finished yet.
            jsonObject.put("device_token", mPrefManager.getFirebaseToken());
            jsonObject.put("device_info",
                    "Brand : " + Build.BRAND + ", " + "Phone : " + Build.MODEL + ", "
                            + "Android : " + Build.VERSION.RELEASE + ", " + "Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("login.php"),
                jsonObject,
                response -> {
                    loadingDialog.hide();
                    try {
                        if (response.getInt("status") == 200) {
                            Log.e("LoginResponse ", response.optString("action"));
                            role = response.getString("role");
                            // "role" is read before this branch, so it is set for both the direct
                            // login and the new-device path that updateDeviceId completes.
                            if (response.getString("action").equals("login")) {
                                mPrefManager.CreateSession(response.getString("id"), response.getString("mobile"), response.getString("name"),
                                        role, response.getString("refer_id"), response.getString("api_access_token"));
                                startActivityOnTop(DashboardActivity.class, true);
                            } else {
                                userId = response.getString("id");
                                userName = response.getString("name");
                                userMobileNo = response.getString("mobile");
                                referenceId = response.getString("refer_id");
                                accessToken = response.getString("api_access_token");
                                showNewUserLoggedIn();
                            }
                        } else if (response.getInt("status") == 401) {
                            showLoginError(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            loadingDialog.hide();
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same request and response handling as callLoginApi(), but with credentials supplied by the
     * Google and sign-up flows instead of the text fields. A change to the response handling needs
     * to be made in both methods.
     */
    private void callLoginApi(String user, String pass) {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", user);
            jsonObject.put("password", pass);
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("device_token", mPrefManager.getFirebaseToken());
            jsonObject.put("device_info",
                    "Brand : " + Build.BRAND + ", " + "Phone : " + Build.MODEL + ", "
                            + "Android : " + Build.VERSION.RELEASE + ", " + "Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("login.php"),
                jsonObject,
                response -> {
                    loadingDialog.hide();
                    try {
                        if (response.getInt("status") == 200) {
                            Log.e("LoginResponse ", response.optString("action"));
                            role = response.getString("role");
                            if (response.getString("action").equals("login")) {
                                mPrefManager.CreateSession(response.getString("id"), response.getString("mobile"), response.getString("name"),
                                        role, response.getString("refer_id"), response.getString("api_access_token"));
                                startActivityOnTop(DashboardActivity.class, true);
                            } else {
                                // These fields are the only place updateDeviceId gets its user
                                // details from, so this path must run before the continue button
                                // is pressed.
                                userId = response.getString("id");
                                userName = response.getString("name");
                                userMobileNo = response.getString("mobile");
                                referenceId = response.getString("refer_id");
                                accessToken = response.getString("api_access_token");
                                showNewUserLoggedIn();
                            }
                        } else if (response.getInt("status") == 401) {
                            showLoginError(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            loadingDialog.hide();
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Shared error dialog for a 401 login and a failed phone check. It shows the given message,
     * and its only button closes it.
     */
    private void showLoginError(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_error, null);
        builder.setView(dialogView);
        deviceBlockedDialog = builder.create();
        deviceBlockedDialog.setCancelable(false);
        deviceBlockedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deviceBlockedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        deviceBlockedDialog.getWindow().setGravity(Gravity.BOTTOM);
        deviceBlockedDialog.show();

        TextView tvLoginErrorMsg = dialogView.findViewById(R.id.tv_login_error_message);
        Button btnClose = dialogView.findViewById(R.id.btn_close);

        tvLoginErrorMsg.setText(msg);

        btnClose.setOnClickListener(v -> {
            deviceBlockedDialog.dismiss();
        });

    }

    /**
     * Asks whether to continue on this device. The dialog can't be canceled, and its button always
     * goes on to updateDeviceId.
     */
    private void showNewUserLoggedIn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_new_device_logged_in, null);
        builder.setView(dialogView);
        newUserFoundDialog = builder.create();
        newUserFoundDialog.setCancelable(false);
        newUserFoundDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        newUserFoundDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        newUserFoundDialog.getWindow().setGravity(Gravity.BOTTOM);
        newUserFoundDialog.show();

        Button btnContinueLogin = dialogView.findViewById(R.id.btn_continue_login);

        btnContinueLogin.setOnClickListener(v -> {
            newUserFoundDialog.dismiss();
            updateDeviceId();
        });


    }

    /**
     * Registers this device's ANDROID_ID and Firebase token for the user stored by the last login
     * response, authenticated with that response's access token. Only on status 200 does it create
     * the session from those fields and open the dashboard. Otherwise the server message appears
     * as a toast.
     */
    public void updateDeviceId() {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("api_access_token", accessToken);
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("device_token", mPrefManager.getFirebaseToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("device_id_update.php"),
                jsonObject,
                response -> {
                    loadingDialog.hide();
                    try {
                        if (response.getInt("status") == 200) {
                            mPrefManager.CreateSession(userId, userMobileNo, userName, role, referenceId, accessToken);
                            startActivityOnTop(DashboardActivity.class, true);
                        } else {
                            App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            loadingDialog.hide();
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


}
