/*
 * Shows the wallet balance and accepts a withdraw amount, checks it against that balance and a
 * minimum of 1000, and then posts a withdraw request to the server with the user id and access
 * token from the preferences. onCreate fills the balance from the user details passed in the
 * launching Intent. onWithdrawFunds reads that balance back from the displayed text. Each outcome
 * (too little balance, below the minimum, server refusal, network error, success) opens its own
 * bottom dialog. Closing the success dialog reloads the balance from the profile endpoint. A
 * second screen offers call, WhatsApp and Telegram contact through numbers and links kept in the
 * preferences.
 */
package com.paytm.matka.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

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
import com.paytm.matka.utils.LoadingDialog;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFundsActivity extends BaseAppCompactActivity {

    private String TAG="WithdrawFundsActivity";

    @BindView(R.id.et_withdraw_funds)
    EditText etWithdrawFunds;

    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;

    @BindView(R.id.tv_user_mobile_no)
    TextView tvUserMobileNo;

    /**
     * One dialog shared by both network requests; each request shows it before sending and hides
     * it in both its success and error callbacks.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Each dialog is rebuilt on every show and kept in its field so the button listener set inside
     * the show method can dismiss that same instance.
     */
    private AlertDialog callOrWhatsAppDialog;
    private AlertDialog errorMessageDialog;
    private AlertDialog insufficientBalanceDialog;
    private AlertDialog withdrawSuccessDialog;
    private AlertDialog minimumWithdrawAmountDialog;

    /**
     * Stays null when the launching Intent carries no "bundle" extra; it is only read inside
     * onCreate.
     */
    UserDetails userDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_funds);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(WithdrawFundsActivity.this);

        // Hides the wallet amount area of the inherited toolbar, since this screen shows the
        // balance in its own text view.
        setUpToolbar((ivBack, tvTitle, rlUserWalletAmount, tvSubAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvTitle.setText(getString(R.string.withdraw_funds));
            ivBack.setOnClickListener(v -> onBackPressed());
        });

        Intent intent = getIntent();
        // The balance text starts from the launch data; without the extra it keeps whatever the
        // layout holds, and onWithdrawFunds parses that text.
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // Throws if "bundle" is present but holds null, so a caller must always put a Bundle
            // with a serializable "user_info" under that key.
            userDetails = (UserDetails) Objects.requireNonNull(bundle).getSerializable("user_info");
            // The rupee prefix is stripped again in onWithdrawFunds, so any change to this format
            // must be mirrored there.
            tvWalletBalance.setText("₹" + userDetails.getBalance());
        }

        // Shows the WhatsApp number, although the dialog opened from this row dials a separate
        // call number.
        tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());

    }

    @OnClick(R.id.ll_user_mobile_no)
    void onUserMobileNoClick() {
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(WithdrawFundsActivity.this);
        View callOrWhatsAppDialogLayout = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        materialAlertDialogBuilder.setView(callOrWhatsAppDialogLayout);
        callOrWhatsAppDialog = materialAlertDialogBuilder.create();
        // Not cancelable, so only the close button or one of the three actions dismisses it.
        callOrWhatsAppDialog.setCancelable(false);
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        callOrWhatsAppDialog.show();

        ImageView btnCloseCallOrWhatsApp = callOrWhatsAppDialogLayout.findViewById(R.id.btn_close_call_or_whatsapp);
        btnCloseCallOrWhatsApp.setOnClickListener(v -> callOrWhatsAppDialog.dismiss());

        RelativeLayout btnCall = callOrWhatsAppDialogLayout.findViewById(R.id.btn_call);
        btnCall.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            //if app has not enable permission then return
            if (ActivityCompat.checkSelfPermission(WithdrawFundsActivity.this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = callOrWhatsAppDialogLayout.findViewById(R.id.btn_whatsapp);
        btnWhatsApp.setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnTelegram = callOrWhatsAppDialogLayout.findViewById(R.id.btn_telegram);
        // The Telegram link goes through the same generic URL opener as WhatsApp.
        btnTelegram.setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getTelegramLink());
            callOrWhatsAppDialog.dismiss();
        });
    }

    private void openWhatsApp(String url) {


        // ACTION_VIEW lets the system choose the app that handles the URL, so the same method
        // serves both contact links.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Get User Details Info
     */
    private void getUserDetails() {

        loadingDialog.show();

        RequestQueue requestQueue = App.getInstance().getRequestQueue();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts to profile_details.php under the base URL from the preferences; a response without
        // "balance" leaves the old text in place.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,mPrefManager.getBaseUrl1().concat("profile_details.php"), jsonObject, response -> {
            loadingDialog.hide();
            try {
                tvWalletBalance.setText("₹" + response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            loadingDialog.hide();
            // Failures here are only logged, so the user keeps seeing the balance from before the
            // withdraw.
            Log.i(TAG, error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        // 15 second timeout, one retry, backoff multiplier 1, the same policy the withdraw request
        // uses.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));

    }

    @OnClick(R.id.btn_withdraw_funds)
    void onWithdrawFunds() {
        // An empty field only gets an inline error; no dialog opens and no request is sent.
        if (!etWithdrawFunds.getText().toString().equals("")) {
            // Reads the balance back from the display, e.g. "₹1500" becomes 1500, so it is the
            // last value shown, not a fresh one from the server.
            int walletBalance = Integer.parseInt(tvWalletBalance.getText().toString().replace("₹", ""));
            int withdrawAmount = Integer.parseInt(etWithdrawFunds.getText().toString());

            // Example: with balance 1500, an amount of 1200 is sent, 800 opens the minimum-amount
            // dialog and 2000 opens the insufficient-balance dialog; the balance check runs first.
            if (walletBalance >= withdrawAmount) {

                if(withdrawAmount >= 1000){
                    withdrawFunds(etWithdrawFunds.getText().toString());
                }else {
                    showMinimumWithdrawAmount();
                }

            } else {
                showInsufficientBalance();
            }
        } else {
            etWithdrawFunds.setError("Invalid amount");
        }
    }


    /**
     * Sends the amount as the text the user typed, not the parsed int, together with the stored
     * user id and token.
     */
    private void withdrawFunds(final String withdrawAmount) {
        loadingDialog.show();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
            jsonObject.put("amount",withdrawAmount);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("withdraw.php")
                , jsonObject, response -> {
            loadingDialog.hide();
            try {
                // The server signals success through a "code" field equal to 200 inside the body;
                // any other code shows the server's "msg" text.
                if (response.getInt("code") == 200) {
                    // Clearing the field after success keeps a second tap from resending the same
                    // amount.
                    etWithdrawFunds.setText("");
                    showWithdrawFundSuccess();
                } else {
                    showErrorMessage(response.getString("msg"));
                }
            } catch (JSONException jsonException) {
                // A body missing "code" or "msg" ends here with the loading dialog already hidden
                // and no message shown to the user.
                jsonException.printStackTrace();
            }

        }, error -> {
            // Network errors and timeouts are logged and shown in the error dialog.
            loadingDialog.hide();
            Log.i(TAG,error.toString());
            showErrorMessage(getString(R.string.something_went_wrong));

        });
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1f));
    }


    /**
     * Builds a fresh non-cancelable bottom dialog for each call and fills its text after showing
     * it; the OK button is the only way to close it.
     */
    private void showErrorMessage(String message) {
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(mActivity);
        View errorMessageDialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_error_message, null);
        materialAlertDialogBuilder.setView(errorMessageDialogLayout);
        errorMessageDialog = materialAlertDialogBuilder.create();
        errorMessageDialog.setCancelable(false);
        // Transparent window background lets the layout's own shape show, and the style animation
        // plus bottom gravity make it slide in from the bottom like the other dialogs here.
        errorMessageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorMessageDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        errorMessageDialog.getWindow().setGravity(Gravity.BOTTOM);
        errorMessageDialog.show();
        Button btnErrorMsgOk = errorMessageDialogLayout.findViewById(R.id.btn_error_msg_ok);
        btnErrorMsgOk.setOnClickListener(v -> errorMessageDialog.dismiss());
        TextView tvErrorMessage = errorMessageDialogLayout.findViewById(R.id.tv_error_message);
        tvErrorMessage.setText(message);
    }

    /**
     * Same bottom-dialog setup as the error dialog but with a fixed layout and no message text.
     */
    private void showInsufficientBalance() {
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(mActivity);
        View errorMessageDialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_insufficient_balance, null);
        materialAlertDialogBuilder.setView(errorMessageDialogLayout);
        insufficientBalanceDialog = materialAlertDialogBuilder.create();
        insufficientBalanceDialog.setCancelable(false);
        insufficientBalanceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        insufficientBalanceDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        insufficientBalanceDialog.getWindow().setGravity(Gravity.BOTTOM);
        insufficientBalanceDialog.show();
        Button btnErrorMsgOk = errorMessageDialogLayout.findViewById(R.id.btn_insufficient_balance_ok);
        btnErrorMsgOk.setOnClickListener(v -> insufficientBalanceDialog.dismiss());
    }

    /**
     * Shown when the amount is within the balance but below 1000.
     */
    private void showMinimumWithdrawAmount() {
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(mActivity);
        View errorMessageDialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_minimum_withdraw_amount, null);
        materialAlertDialogBuilder.setView(errorMessageDialogLayout);

        minimumWithdrawAmountDialog = materialAlertDialogBuilder.create();
        minimumWithdrawAmountDialog.setCancelable(false);
        minimumWithdrawAmountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        minimumWithdrawAmountDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        minimumWithdrawAmountDialog.getWindow().setGravity(Gravity.BOTTOM);
        minimumWithdrawAmountDialog.show();
        Button btnMinimumWithdrawAmount = errorMessageDialogLayout.findViewById(R.id.btn_minimum_amount_withdraw_ok);
        btnMinimumWithdrawAmount.setOnClickListener(v -> minimumWithdrawAmountDialog.dismiss());
    }

    /**
     * Shown only after the server returns code 200; its button starts a balance reload and then
     * closes the dialog.
     */
    private void showWithdrawFundSuccess() {
        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(mActivity);
        View errorMessageDialogLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_withdraw_fund_success, null);
        materialAlertDialogBuilder.setView(errorMessageDialogLayout);
        withdrawSuccessDialog = materialAlertDialogBuilder.create();
        withdrawSuccessDialog.setCancelable(false);
        withdrawSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        withdrawSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        withdrawSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);
        withdrawSuccessDialog.show();
        Button btnWithdrawSuccess = errorMessageDialogLayout.findViewById(R.id.btn_withdraw_success);
        btnWithdrawSuccess.setOnClickListener(v -> {
            // The reload runs before dismissal, so the loading dialog appears while this dialog is
            // closing.
            getUserDetails();
            withdrawSuccessDialog.dismiss();
        });
    }

}
