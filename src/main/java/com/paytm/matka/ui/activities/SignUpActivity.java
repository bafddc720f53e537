/*
 * Collects registration details, checks them locally, posts them as JSON to the sign-up endpoint,
 * and on success logs the new user in and opens the dashboard. onSignUpClick calls callSignUpApi
 * only when validateData passes, and the status field of the sign-up response picks a success or
 * an error bottom dialog. Dismissing the success dialog calls callLoginApi, which reads the
 * username and password fields again and sends them with the Firebase token fetched in onCreate.
 * On success it stores the returned session fields through mPrefManager and starts
 * DashboardActivity. Both requests go through the app-wide Volley queue and share loadingDialog,
 * which every response and error path hides.
 */
package com.paytm.matka.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.google.firebase.iid.FirebaseInstanceId;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.LoadingDialog;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseAppCompactActivity{

    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_user_mobile_no)
    EditText etUserMobileNo;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.cb_terms_conditions)
    CheckBox cbTermsConditions;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    String TAG = "SignUpActivity";
    /**
     * Assigned later by the instance-id success listener, so it stays null if that lookup has not
     * succeeded before callLoginApi runs; JSONObject.put with a null value removes the key, so
     * device_token is then left out of the request.
     */
    String firebaseToken;
    /**
     * One instance, created in onCreate, serves both network calls.
     */
    protected LoadingDialog loadingDialog;
    @BindView(R.id.tv_signup_privacy_policy)
    TextView tvSignUpPrivacyPolicy;

    /**
     * Kept in fields so each OK button's lambda can dismiss its own dialog; every show call
     * replaces the earlier reference.
     */
    private AlertDialog signUpSuccessDialog;
    private AlertDialog signUpErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // The %s%s format joins the app_version label and the version text with no separator.
        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), "1.0.11"));

        // The token arrives on a later callback, and only the success path assigns it; a failed
        // lookup leaves firebaseToken null.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(instanceIdResult -> {
                    firebaseToken = instanceIdResult.getToken();
                });
        // ORs in the underline flag so the text view's existing paint flags are kept.
        tvSignUpPrivacyPolicy.setPaintFlags(tvSignUpPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }


    @OnClick(R.id.tv_signup_privacy_policy)
    void onPrivacyPrivacyClick() {
        // The stored second base URL is used verbatim with privacy-policy.php appended, so any
        // trailing slash must already be part of it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mPrefManager.getBaseUrl2().concat("privacy-policy.php")));
        startActivity(browserIntent);
    }

    @OnClick(R.id.btn_sign_up)
    void onSignUpClick() {
        // Each failed check shows its own field error or toast, and nothing is sent unless every
        // check passes.
        if (validateData()) {
            callSignUpApi();
        }
    }

    /**
     * Builds the sign-up body from the form fields plus device details, sends it as a POST to
     * signup.php, and hands the server's msg to the success or the error dialog.
     */
    private void callSignUpApi() {
        // Shown before the request starts and hidden in both the response and error callbacks.
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", etName.getText().toString());
            jsonObject.put("username", etUserName.getText().toString());
            // The ten digits that passed validation get a country prefix, so 1234567890 is sent as
            // +911234567890.
            jsonObject.put("mobile", "+91" + etUserMobileNo.getText().toString());
            jsonObject.put("password", etPassword.getText().toString());
            jsonObject.put("package_name", "com.paytm.matka");
            // ANDROID_ID is the per-device identifier from the platform's secure settings.
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // Gives one readable line such as Brand : x, Phone : y, Android : z, Processor : W,
            // with the hardware name upper-cased.
            jsonObject.put("device_info", "Brand : "+ Build.BRAND
                    + ", Phone : "+ Build.MODEL
                    + ", Android : "+ Build.VERSION.RELEASE
                    + ", Processor : "+ Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Log a copy of the request without the password
        JSONObject logObject = new JSONObject();
        try {
            // Going through toString gives an independent copy, so removing password below leaves
            // the request body intact.
            logObject = new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logObject.remove("password");
        Log.d("LoginInput", logObject.toString());

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("signup.php"), jsonObject,
                response -> {
                    loadingDialog.hide();
                    Log.e(TAG, response.toString());
                    try {
                        // getInt throws when status is missing or not numeric; that lands in the
                        // catch, where no dialog is shown and the loader is already hidden.
                        int status = response.getInt("status");
                        // 200 means success; any other status shows the server's msg in the error
                        // dialog.
                        if (status == 200) {
                            showSignUpSuccess(response.getString("msg"));
                        } else {
                            showSignUpError(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Network and HTTP failures only hide the loader and log; no message is shown
                    // to the user.
                    loadingDialog.hide();
                    Log.d(TAG, error.toString());
                });
        queue.add(jsObjRequest);

        // Each attempt times out after 15000 ms, with one retry and the default backoff
        // multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }


    /**
     * Builds a bottom-anchored, non-cancelable dialog from dialog_signup_error, so only its OK
     * button closes it.
     */
    private void showSignUpError(String errorMsg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_signup_error, null);
        dialogBuilder.setView(dialogView);
        signUpErrorDialog = dialogBuilder.create();
        signUpErrorDialog.setCancelable(false);

        // A transparent window background lets the inflated layout's own shape show, and the
        // gravity pins the dialog to the bottom of the screen.
        signUpErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        signUpErrorDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        signUpErrorDialog.getWindow().setGravity(Gravity.BOTTOM);

        signUpErrorDialog.show();
        // The views are looked up on dialogView, the inflated layout set on the builder, rather
        // than on the activity.
        TextView tvInvalidOtpMsg = dialogView.findViewById(R.id.tv_login_error);
        tvInvalidOtpMsg.setText(errorMsg);
        Button btnInvalidOtpOk = dialogView.findViewById(R.id.btn_invalid_otp_ok);
        btnInvalidOtpOk.setOnClickListener(v -> signUpErrorDialog.dismiss());
    }


    /**
     * Same dialog setup as the error case, but its OK button dismisses the dialog and then logs in
     * straight away with the credentials just registered.
     */
    private void showSignUpSuccess(String successMsg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_signup_success, null);
        dialogBuilder.setView(dialogView);
        signUpSuccessDialog = dialogBuilder.create();
        signUpSuccessDialog.setCancelable(false);

        signUpSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        signUpSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        signUpSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);

        signUpSuccessDialog.show();
        TextView tvSignUpSuccessMsg = dialogView.findViewById(R.id.tv_registration_success);
        tvSignUpSuccessMsg.setText(successMsg);
        Button btnSignUpSuccesOk = dialogView.findViewById(R.id.btn_registration_success);
        btnSignUpSuccesOk.setOnClickListener(v -> {
            signUpSuccessDialog.dismiss();
            // callLoginApi reads etUserName and etPassword again, so it relies on them still
            // holding the values that were just registered.
            callLoginApi();
        });
    }


    /**
     * Posts the credentials and device details to login.php; a 200 status creates the session and
     * opens the dashboard, and any other status shows the server message as a toast.
     */
    private void callLoginApi() {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            // requireNonNull throws NullPointerException rather than JSONException if getText
            // returns null, so that case is not caught here.
            jsonObject.put("username", Objects.requireNonNull(etUserName.getText()).toString());
            jsonObject.put("password", Objects.requireNonNull(etPassword.getText()).toString());

            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("device_token", firebaseToken);
            jsonObject.put("device_info", "Brand : "+ Build.BRAND
                    + ", Phone : "+ Build.MODEL
                    + ", Android : "+ Build.VERSION.RELEASE
                    + ", Processor : "+ Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("login.php"), jsonObject,
                response -> {
                    loadingDialog.hide();
                    // The response carries the access token, so only the status is logged
                    Log.e(TAG, "status: " + response.optInt("status"));
                    try {
                        int status = response.getInt("status");
                        if (status == 200) {
                            // The six response fields are read in the order CreateSession takes
                            // them; a missing one throws before the session is created, and the
                            // catch then shows the generic error message.
                            mPrefManager.CreateSession(
                                    response.getString("id"),  //user_id
                                    response.getString("mobile"),  //mobile
                                    response.getString("name"),  //name
                                    response.getString("role"),  //role
                                    response.getString("refer_id"), //refer_id
                                    response.getString("api_access_token") //api_access_token
                            );
                            startActivityOnTop(DashboardActivity.class, true);
                        } else {
                            // A failed login shows the server message as a short toast, not as a
                            // dialog.
                            App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showWentWrongMessage();
                    }
                },
                error -> {
                    loadingDialog.hide();
                    Log.d(TAG, error.toString());
                });
        queue.add(jsObjRequest);

        // Same limits as sign-up: 15000 ms per attempt, one retry, default backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    @OnClick(R.id.tv_sign_in)
    void onSignInClicked() {
        startActivityOnTop(LoginActivity.class, true);
    }


    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time.
     */
    private boolean validateData() {

        if (!cbTermsConditions.isChecked()){
            Toast.makeText(mActivity, "Please check terms and conditions", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Empty checks do not trim, so a value of only spaces passes.
        if (etName.getText().toString().equals("")) {
            etName.setError(getString(R.string.invalid_name));
            return false;
        }
        if (etUserName.getText().toString().equals("")) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        }
        // Only the length is checked here: nine characters fails, and any ten characters pass.
        if (etUserMobileNo.getText().toString().length()!=10) {
            etUserMobileNo.setError(getString(R.string.invalid_mobile_no));
            return false;
        }
        if (etPassword.getText().toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        if (etConfirmPassword.getText().toString().equals("")) {
            etConfirmPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        // A mismatch involves two fields, so it is reported as a toast rather than as an error on
        // one field.
        if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            App.showToast(getString(R.string.password_not_matching), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }
}
