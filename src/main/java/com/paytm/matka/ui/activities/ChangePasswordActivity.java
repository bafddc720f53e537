/*
 * Lets the signed-in user change their password. A button click validates the three fields, checks
 * connectivity, then POSTs the user id, old password and new password as JSON to
 * update_pass_by_oldpass.php. A reply whose "code" is 200 shows its message, logs the user out and
 * starts SplashActivity. Any other code only shows the message, and a network error shows a
 * generic failure message. Cancel just goes back.
 */
package com.paytm.matka.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseAppCompactActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    protected LoadingDialog loadingDialog;
    private String TAG = "ChangePasswordActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        setUpToolbar((toolbarBackButton, toolbarTitle, toolbarAddWalletBtn, headerMessage) -> {
            toolbarAddWalletBtn.setVisibility(View.GONE);
            toolbarTitle.setText(getString(R.string.change_password));
            toolbarBackButton.setOnClickListener(v -> onBackPressed());
        });
    }

    /**
     * Bound to the change-password button; sends a request only when validation passes and the
     * device is online.
     */
    @OnClick(R.id.btn_change_password)
    void onAddBankClick() {
        if (validateData()) {
            if (CommonUtils.isConnected())
                updatePassword();
            else
                CommonUtils.showNoInternetDialog(ChangePasswordActivity.this);
        }
    }

    @OnClick(R.id.btn_cancel)
    void onBtnCancelClicked() {
        onBackPressed();
    }

    private void updatePassword() {
        // Shown before the request is built; both the success and the error callbacks hide it.
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        // If put throws, the request still goes out with whichever fields were added before the
        // failure.
        try {
            jsonObject.put("id", mPrefManager.getUserId());
            jsonObject.put("old_password", etOldPassword.getText().toString());
            jsonObject.put("password", etNewPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("update_pass_by_oldpass.php"), jsonObject, response -> {
            loadingDialog.hide();
            Log.d(TAG, response.toString());

            try {
                // Success is decided by the "code" field in the body, not by the HTTP status. A
                // missing "code" or "msg" ends in the catch with no toast.
                int status = response.getInt("code");
                if (status == 200) {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                    // On code 200 the user is logged out through the preference manager and
                    // SplashActivity is started on top.
                    mPrefManager.logoutUser();
                    startActivityOnTop(SplashActivity.class, true);
                } else {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // The error path closes both the base-class progress dialog and this activity's
            // loading dialog before showing the generic message.
            dismissProgressDialog();
            loadingDialog.hide();
            Log.i(TAG, error.toString());
            showWentWrongMessage();
        });
        queue.add(jsonObjectRequest);
        // Same policy as the history requests: a 15 s timeout with one retry at 30 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
    }

    /**
     * Checks run in order and the first failure returns false: empty old password, then empty new
     * password, then a mismatch. Example: old "a", new "b", confirm "c" gives the mismatch toast.
     * Nothing is trimmed, so a single space counts as filled.
     */
    private boolean validateData() {
        if (etOldPassword.getText().toString().equals("")) {
            etOldPassword.setError(getString(R.string.invalid_old_password));
            return false;
        } else if (etNewPassword.getText().toString().equals("")) {
            etNewPassword.setError(getString(R.string.invalid_new_password));
            return false;
        } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            App.showToast(getString(R.string.password_not_matching), Toast.LENGTH_SHORT);
            return false;
        } else
            return true;
    }
}
