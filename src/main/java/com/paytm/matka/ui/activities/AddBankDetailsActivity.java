/*
 * Lets the user enter or edit bank account details and send them to the server. onCreate binds the
 * views and sets up the toolbar. When the launching intent carries a "bundle" extra, onCreate also
 * fills the four fields from its serialized UserDetails. A tap on the add button runs
 * validateData, then a connectivity check, then updateBankDetails, which POSTs the fields with the
 * stored user id and access token; the reply decides between the success and error dialogs. The
 * success dialog's OK opens DashboardActivity, and getUserDetails fetches saved details into the
 * same four fields.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.responseModel.UserDetails;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is the four bound inputs, the add button and the two result dialogs; each dialog
 * field holds only the most recently built instance, because every show call replaces it.
 */
public class AddBankDetailsActivity extends BaseAppCompactActivity {

    @BindView(R.id.et_account_no)
    EditText etAccountNo;
    @BindView(R.id.et_ifsc_code)
    EditText etIfscCode;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_account_holder_name)
    EditText etAccountHolderName;
    @BindView(R.id.btn_add_bank)
    Button btnAddBank;

    /**
     * Shown at the start of each request and hidden first thing in both the response and error
     * callbacks, so it is cleared even when parsing the reply fails.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Stays null unless the intent supplies it, in which case the fields start empty.
     */
    UserDetails userDetails;

    private AlertDialog successMessageDialog;
    private AlertDialog errorMessageDialog;

    private String TAG = AddBankDetailsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        // The toolbar callback hides the right-hand view, sets the title and makes the back view
        // act like the system back key.
        setUpToolbar((backView, title, rightView, isBackVisible) -> {
            rightView.setVisibility(View.GONE);
            title.setText(getString(R.string.add_bank_details));
            backView.setOnClickListener(view -> onBackPressed());
        });

        Intent intent = getIntent();
        // requireNonNull throws NullPointerException if the "bundle" key exists but holds no
        // Bundle; a missing "user_info" entry leaves userDetails null, while a value of another
        // type makes the cast throw ClassCastException.
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            userDetails = (UserDetails) Objects.requireNonNull(bundle).getSerializable("user_info");
        }
        if (userDetails != null) {
            etAccountNo.setText(userDetails.getAccountNumber());
            etIfscCode.setText(userDetails.getIfsc());
            etBankName.setText(userDetails.getBankName());
            etAccountHolderName.setText(userDetails.getAccountHolderName());
        }
    }

    @OnClick(R.id.btn_add_bank)
    void onAddBankClicked() {
        // Validation runs before the connectivity check, so an offline user still sees field
        // errors, and only a valid form can reach the request.
        if (validateData()) {
            if (CommonUtils.isConnected()) {
                updateBankDetails();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClicked() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The body is built from the field text exactly as typed, with no trimming; a JSONException
     * from put is only printed, and the request is still sent with whatever keys were added.
     */
    private void updateBankDetails() {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject postData = new JSONObject();
        try {
            postData.put("user_id", mPrefManager.getUserId());
            postData.put("account_number", etAccountNo.getText().toString());
            postData.put("ifsc", etIfscCode.getText().toString());
            postData.put("bank_name", etBankName.getText().toString());
            postData.put("account_holder_name", etAccountHolderName.getText().toString());
            postData.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The endpoint path is appended to the base URL kept in preferences, with
        // type=bank_details passed as a query parameter.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_update.php?type=bank_details"), postData,
                response -> {
                    loadingDialog.hide();
                    try {
                        // Only status 200 in the JSON body counts as success, and any other status
                        // shows the server's msg text; a body lacking status or msg is only
                        // logged, so no dialog appears.
                        if (response.getInt("status") == 200) {
                            showSuccessMessage(response.getString("msg"));
                        } else {
                            showErrorMessage(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // On a network or HTTP error the loader is hidden and the user is told the save failed.
            loadingDialog.hide();
            Log.i(TAG, error.toString());
            showErrorMessage(getString(R.string.something_went_wrong));
        });
        queue.add(jsonObjectRequest);
        // The policy asks for a 15000 ms timeout with one retry; with Volley's default backoff
        // multiplier of 1, the retry's timeout becomes 15000 + 15000 × 1 = 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds a fresh non-cancelable dialog on each call, so the user can leave it only through OK.
     * OK opens DashboardActivity through startActivityOnTop and then dismisses the dialog.
     */
    private void showSuccessMessage(String message){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_success_message, null);
        dialogBuilder.setView(dialogView);
        successMessageDialog = dialogBuilder.create();
        successMessageDialog.setCancelable(false);
        // The transparent window background lets the inflated layout's own background show, and
        // the window is anchored to the bottom with the DialogAnimation style applied.
        Objects.requireNonNull(successMessageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(successMessageDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        Objects.requireNonNull(successMessageDialog.getWindow()).setGravity(Gravity.BOTTOM);
        successMessageDialog.show();
        Button btn_ok = dialogView.findViewById(R.id.btn_success_message_ok);
        btn_ok.setOnClickListener(view -> {startActivityOnTop(DashboardActivity.class, true);successMessageDialog.dismiss();});
        TextView textView = dialogView.findViewById(R.id.tv_success_message);
        textView.setText(message);
    }

    /**
     * Built the same way as the success dialog, but OK only dismisses it, leaving the user on this
     * screen to correct the fields and resubmit.
     */
    private void showErrorMessage(String message){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_error_message, null);
        dialogBuilder.setView(dialogView);
        errorMessageDialog = dialogBuilder.create();
        errorMessageDialog.setCancelable(false);
        Objects.requireNonNull(errorMessageDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(errorMessageDialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        Objects.requireNonNull(errorMessageDialog.getWindow()).setGravity(Gravity.BOTTOM);
        errorMessageDialog.show();
        Button btn_ok = dialogView.findViewById(R.id.btn_error_msg_ok);
        btn_ok.setOnClickListener(view -> errorMessageDialog.dismiss());
        TextView textView = dialogView.findViewById(R.id.tv_error_message);
        textView.setText(message);
    }

    /**
     * Requests the stored profile using the key userid (the update uses user_id) and writes the
     * four bank fields from the reply. A missing key throws at that field, so fields set before it
     * keep their new text. A failed request is only logged, with no dialog.
     */
    private void getUserDetails() {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject postData = new JSONObject();
        try {
            postData.put("userid", mPrefManager.getUserId());
            postData.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"), postData,
                response -> {
                    loadingDialog.hide();
                    try {
                        etAccountNo.setText(response.getString("account_number"));
                        etIfscCode.setText(response.getString("ifsc"));
                        etBankName.setText(response.getString("bank_name"));
                        etAccountHolderName.setText(response.getString("account_holder_name"));
                        // A non-empty account number switches the button label to the update text,
                        // while an empty string keeps the add label.
                        if (!response.getString("account_number").equals("")) {
                            btnAddBank.setText(getString(R.string.update_bank));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            loadingDialog.hide();
            Log.i(TAG, error.toString());
        });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    // Validating Data
    private boolean validateData() {
        // Checks run in field order and return at the first failure, so at most one field shows an
        // error per tap.
        if (etAccountNo.getText().toString().equals("")) {
            etAccountNo.setError(getString(R.string.invalid_account_no));
            return false;
        }
        // Only a lower bound is checked: a 10-character IFSC entry fails, while both an
        // 11-character and a 12-character entry pass.
        if (etIfscCode.getText().toString().equals("") || etIfscCode.getText().length() < 11) {
            etIfscCode.setError(getString(R.string.invalid_account_no));
            return false;
        }
        if (etBankName.getText().toString().equals("")) {
            etBankName.setError(getString(R.string.invalid_bank_name));
            return false;
        }
        if (etAccountHolderName.getText().toString().equals("")) {
            etAccountHolderName.setError(getString(R.string.invalid_account_holder_name));
            return false;
        }
        return true;
    }
}
