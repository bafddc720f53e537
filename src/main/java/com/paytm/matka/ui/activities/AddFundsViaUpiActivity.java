/*
 * Lets the user pick an amount and pay it into their wallet through whichever payment routes the
 * server enables. onCreate sets up the payment SDK and requests upi_details. That response sets
 * the amount limits, the on/off flag and credentials for each route, and which input controls are
 * visible. Tapping add checks the amount against the limits, then shows either a "disabled" notice
 * or a bottom sheet of enabled routes. Each route reports back through onActivityResult or the SDK
 * callbacks, which open success, failure or pending dialogs. Most of those dialogs refresh the
 * balance through profile_details, which in turn reloads upi_details.
 */
package com.paytm.matka.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.responseModel.UserDetails;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;
import com.sambhavpay.OptionalData;
import com.sambhavpay.TransactionCallBackListener;
import com.sambhavpay.TransactionProcess;
import com.switchpay.android.SwitchPayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFundsViaUpiActivity extends BaseAppCompactActivity implements TransactionCallBackListener {

    /**
     * Log tag shared by every log call in this activity.
     */
    private String TAG = "AddFundsViaUpiActivity";

    @BindView(R.id.btn_add_funds)
    Button btnAddFunds;

    @BindView(R.id.et_add_funds)
    EditText etAddFunds;

    @BindView(R.id.tv_user_mobile_no)
    TextView tvUserMobileNo;

    @BindView(R.id.tv_min_amount_message)
    TextView tvMinAmountMessage;

    @BindView(R.id.ll_add_funds_suggestions)
    LinearLayout llAddFundsSuggestions;

    @BindView(R.id.ll_add_funds_suggestions_)
    LinearLayout llAddFundsSuggestions_;

    @BindView(R.id.tv_add_fund_flag_message)
    TextView tvAddFundFlagMessage;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    /**
     * Filled only by the upi_details response and read by validatePaymentAmount. Before that
     * response both are 0, so the only amount that passes is "0".
     */
    private int minAmount, maxAmount;

    /**
     * Assigned inside the toolbar setup callback and used to show the wallet balance, both from
     * the launching bundle and after each profile_details refresh.
     */
    TextView tvWalletBalance;
    /**
     * Route flags and labels copied from upi_details. A flag equal to "0" hides that route in the
     * picker, and when every flag is "0" the add button shows the disabled dialog instead.
     */
    private String mbPaymentGatewayName, mbPaymentGatewayUrl, mbPaymentGatewayStatus, mbPaymentGateway2, mbPaymentGatewayName2, mbPaymentGatewayUrl2, mbUpiIntent, mbUpiIntentName;
    private String switchPayPaymentGateway, switchPayUUID, switchPayBearerToken, switchPayBaseUrl, switchPayPGName, sambhavpayPaymentGateway, sambhavpayPGName;
    /**
     * Shown when each network request starts and hidden in both its success and error listeners,
     * so the two calls must stay paired.
     */
    protected LoadingDialog loadingDialog;

    /**
     * Each field holds the most recently built dialog of its kind, so the click lambdas can
     * dismiss it; every show method replaces the previous instance.
     */
    private AlertDialog callOrWhatsAppDialog, selectUpiDialog, showUpiSuccessDialog,
            showUpiFailureDialog, showUpiPendingDialog, showPaymentGatewayDisabledDialog, errorMessageDialog;

    /**
     * Merchant credentials from upi_details, pushed into transactionProcess before any SDK payment
     * can start.
     */
    private String merchantName, sambhavPayMID, sambhavPaySaltKey, sambhavPaySecretKey;

    /**
     * Month-day string ("MM-dd", default locale) built once in onCreate and embedded in every
     * generated order id.
     */
    private String todayDate;

    UserDetails userDetails;

    /**
     * Payment SDK session created in onCreate; it receives its merchant, secret and salt values
     * only after upi_details answers.
     */
    private TransactionProcess transactionProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_funds);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        // The date is formatted once per activity creation, so an order started after midnight on
        // a screen left open keeps the previous day's value.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        Date date = new Date();
        todayDate = sdf.format(date);
        Log.d(TAG, mPrefManager.getUserId());

        // The location and site URL are set here; credentials follow in getUpiDetails, so SDK
        // payments rely on that response having arrived.
        transactionProcess = new TransactionProcess(mActivity);
        transactionProcess.setLatLong(28.38, 77.12);
        transactionProcess.setClientWebSiteURL(mPrefManager.getBaseUrl1());

        setUpToolbar((backView, pageTitle, notificationView, walletView) -> {
            backView.setOnClickListener(v -> onBackPressed());
            pageTitle.setText(getString(R.string.add_funds));
            tvWalletBalance = walletView;
        });

        Intent intent = getIntent();
        // The balance is shown only when the launcher passed a "bundle" extra holding a serialized
        // UserDetails under "user_info"; otherwise the label keeps its layout text until a
        // refresh.
        if (intent.hasExtra("bundle")) {
            userDetails = (UserDetails) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("user_info");
            tvWalletBalance.setText("₹" + userDetails.getBalance());
        }

        tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());
        // The same version string is sent with upi_details, the web gateway URLs, the SDK optional
        // fields and the intent order, so all of them must change together.
        tvAppVersion.setText("1.0.11");

        // Without a connection upi_details is never requested, so the limits and flags stay unset
        // until the screen is reopened.
        if (CommonUtils.isConnected()) {
            getUpiDetails();
        } else {
            CommonUtils.showNoInternetDialog(mActivity);
        }
    }

    @OnClick(R.id.tv_how_to_add_funds)
    void howToAddFundsClicked() {
        startActivityOnTop(HowToAddFundsActivity.class, false);
    }

    /**
     * Each preset handler only fills the amount field; nothing is charged until the add button is
     * pressed and the value passes the same validation as typed input.
     */
    @OnClick(R.id.tv_five_hundred)
    void onFiveHundredClicked() {
        etAddFunds.setText("500");
    }

    @OnClick(R.id.tv_one_thousand)
    void onOneThousandClick() {
        etAddFunds.setText("1000");
    }

    @OnClick(R.id.tv_two_thousand)
    void onTwoThousandClick() {
        etAddFunds.setText("2000");
    }

    @OnClick(R.id.tv_five_thousand)
    void onFiveThousandClick() {
        etAddFunds.setText("5000");
    }

    @OnClick(R.id.tv_ten_thousand)
    void onTenThousandClick() {
        etAddFunds.setText("10000");
    }

    @OnClick(R.id.tv_fifty_thousand)
    void onFiftyThousandClick() {
        etAddFunds.setText("50000");
    }

    @OnClick(R.id.tv_one_lac)
    void onOneLacClick() {
        etAddFunds.setText("100000");
    }

    /**
     * Posts the user id and access token to profile_details.php, writes the returned balance into
     * the toolbar, then chains into getUpiDetails. The chain means a balance refresh also reloads
     * the limits, flags and credentials.
     */
    private void getUserDetails() {
        loadingDialog.show();


        RequestQueue requestQueue = App.getInstance().getRequestQueue();

        JSONObject postData = new JSONObject();
        try {
            postData.put("userid", mPrefManager.getUserId());
            postData.put("api_access_token", mPrefManager.getAccessToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"),
                postData,
                response -> {
                    Log.i(TAG, response.toString());
                    loadingDialog.hide();
                    try {
                        // A missing "balance" key is caught and printed, and the chain to
                        // getUpiDetails still runs because it sits outside the try.
                        tvWalletBalance.setText("₹" + response.getString("balance"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getUpiDetails();
                },
                error -> {
                    // On a network error only the loader is hidden; the old balance stays on
                    // screen and upi_details is not reloaded.
                    Log.i(TAG, error.toString());
                    loadingDialog.hide();
                });
        requestQueue.add(jsonObjectRequest);
        // 15 000 ms timeout with Volley's default retry count and backoff multiplier; the same
        // policy is used for every request in this activity.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fetches the screen's configuration: amount limits, route flags, names and URLs, SDK
     * credentials and the add-fund switches that decide which controls are visible.
     */
    private void getUpiDetails() {
        loadingDialog.show();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        final JSONObject postData = new JSONObject();
        try {
            postData.put("version", "1.0.11");
            postData.put("package_name", "com.paytm.matka");
            postData.put("api_access_token", mPrefManager.getAccessToken());
            postData.put("user_id", mPrefManager.getUserId());
            // The stored location state is sent so the server can vary the returned configuration.
            postData.put("state", mPrefManager.getUserLocationState());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("upi_details.php"),
                postData,
                response -> {
                    loadingDialog.hide();
                    // The response carries gateway keys and tokens, so it is not logged in full
                    Log.e(TAG, "upi_details response received");
                    try {
                        // Each getInt/getString throws JSONException if its key is missing. The
                        // rest of the try block is then skipped, so later fields keep their old
                        // values and visibility is left unchanged.
                        minAmount = response.getInt("min_amount");
                        maxAmount = response.getInt("max_amount");
                        mbPaymentGatewayName = response.getString("mb_payment_gateway_name");
                        mbPaymentGatewayUrl = response.getString("mb_payment_gateway_url");
                        mbPaymentGatewayStatus = response.getString("mb_payment_gateway");
                        mbUpiIntent = response.getString("mb_upi_intent");
                        mbUpiIntentName = response.getString("mb_upi_intent_name");
                        switchPayPaymentGateway = response.getString("switchpay_PG");
                        switchPayUUID = response.getString("switchpay_USER_UUID");
                        switchPayBearerToken = response.getString("switchpay_BEARER_TOKEN");
                        switchPayBaseUrl = response.getString("switchpay_BASE_URL");
                        switchPayPGName = response.getString("switchpay_PG_NAME");

                        mbPaymentGateway2 = response.getString("mb_payment_gateway_2");
                        mbPaymentGatewayName2 = response.getString("mb_payment_gateway_name_2");
                        mbPaymentGatewayUrl2 = response.getString("mb_payment_gateway_url_2");
                        sambhavpayPaymentGateway = response.getString("sambhavpay_payment_gateway");
                        sambhavpayPGName = response.getString("sambhavpay_pg_name");

                        merchantName = response.getString("merchant_name");
                        sambhavPayMID = response.getString("MID");
                        sambhavPaySaltKey = response.getString("salt_key");
                        sambhavPaySecretKey = response.getString("secret_key");

                        // Credentials reach the SDK only here, so any SDK payment started before
                        // this response uses an unconfigured session.
                        transactionProcess.setMerchantID(sambhavPayMID);
                        transactionProcess.setSecretKey(sambhavPaySecretKey);
                        transactionProcess.setSaltKey(sambhavPaySaltKey);

                        tvAddFundFlagMessage.setText(response.getString("add_fund_flag_msg"));
                        // "add_fund" 0 makes the input controls INVISIBLE, so they still take
                        // layout space. Otherwise "add_fund_flag" 0 makes them GONE and shows the
                        // server message in their place, and any other value shows the controls
                        // and hides the message.
                        int addFunds = response.getInt("add_fund");
                        if (addFunds == 0) {
                            etAddFunds.setVisibility(View.INVISIBLE);
                            btnAddFunds.setVisibility(View.INVISIBLE);
                            tvMinAmountMessage.setVisibility(View.INVISIBLE);
                            llAddFundsSuggestions.setVisibility(View.INVISIBLE);
                            llAddFundsSuggestions_.setVisibility(View.INVISIBLE);
                        } else {
                            int addFundsFlag = response.getInt("add_fund_flag");
                            if (addFundsFlag == 0) {
                                etAddFunds.setVisibility(View.GONE);
                                btnAddFunds.setVisibility(View.GONE);
                                tvMinAmountMessage.setVisibility(View.GONE);
                                llAddFundsSuggestions.setVisibility(View.GONE);
                                llAddFundsSuggestions_.setVisibility(View.GONE);
                                tvAddFundFlagMessage.setVisibility(View.VISIBLE);
                            } else {
                                etAddFunds.setVisibility(View.VISIBLE);
                                btnAddFunds.setVisibility(View.VISIBLE);
                                tvMinAmountMessage.setVisibility(View.VISIBLE);
                                llAddFundsSuggestions.setVisibility(View.VISIBLE);
                                llAddFundsSuggestions_.setVisibility(View.VISIBLE);
                                tvAddFundFlagMessage.setVisibility(View.GONE);
                            }
                        }

                        // Only the minimum is shown to the user; the maximum is enforced silently
                        // by validatePaymentAmount.
                        tvMinAmountMessage.setText("*Please enter minimum " + minAmount + " Rs");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    loadingDialog.hide();
                    Log.e(TAG, error.toString());
                });
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Runs three gates in order: the field must be non-empty, the amount must be within limits,
     * and at least one route must be enabled. It assumes upi_details has already filled the route
     * flags.
     */
    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        if (!etAddFunds.getText().toString().equals("")) {
            // Parsing happens inside validatePaymentAmount, so text that is not a valid int throws
            // from there rather than reaching the invalid-amount toast.
            if (validatePaymentAmount()) {
                // All five route flags equal to "0" means there is nothing to offer. The dialog's
                // only button closes it and leaves the screen through onBackPressed.
                if (switchPayPaymentGateway.equals("0") && mbPaymentGatewayStatus.equals("0") && mbPaymentGateway2.equals("0") && sambhavpayPaymentGateway.equals("0") && mbUpiIntent.equals("0")) {
                    AlertDialog.Builder builderLoading = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_payment_gateway_disabled, null);
                    builderLoading.setView(dialogView);
                    showPaymentGatewayDisabledDialog = builderLoading.create();
                    showPaymentGatewayDisabledDialog.setCancelable(false);
                    Objects.requireNonNull(showPaymentGatewayDisabledDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    showPaymentGatewayDisabledDialog.show();
                    Button btnPaymentGatewayDisabled = dialogView.findViewById(R.id.btnPaymentGatewayDisabled);
                    btnPaymentGatewayDisabled.setOnClickListener(v -> {
                        showPaymentGatewayDisabledDialog.dismiss();
                        onBackPressed();
                    });
                } else {
                    // Builds a non-cancelable bottom sheet listing every route. Each row is hidden
                    // when its flag is "0" but gets its listener regardless; only the close icon
                    // or a route action removes the sheet.
                    AlertDialog.Builder builderLoading = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_upi_payment, null);
                    builderLoading.setView(dialogView);
                    selectUpiDialog = builderLoading.create();
                    selectUpiDialog.setCancelable(false);
                    selectUpiDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    selectUpiDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    selectUpiDialog.getWindow().setGravity(Gravity.BOTTOM);
                    selectUpiDialog.show();

                    ImageView btnCloseUpiPaymentDialog = dialogView.findViewById(R.id.btn_close_upi_payment);
                    btnCloseUpiPaymentDialog.setOnClickListener(v -> selectUpiDialog.dismiss());

                    LinearLayout llUpiPaymentSambhavPay = dialogView.findViewById(R.id.ll_sambhavpay_payment_gateway);
                    TextView tvSambhavPayName = dialogView.findViewById(R.id.tv_sambhav_pay_name);

                    tvSambhavPayName.setText(sambhavpayPGName);
                    if (sambhavpayPaymentGateway.equals("0")) {
                        llUpiPaymentSambhavPay.setVisibility(View.GONE);
                    }

                    llUpiPaymentSambhavPay.setOnClickListener(v -> {

                        // nextInt(900000) gives 0–899999, so adding 100000 always yields six
                        // digits (100000–999999). It becomes the order id suffix, e.g. user id 42
                        // gives "ordmb-42-<MM-dd>-123456".
                        Random rnd = new Random();
                        int number = rnd.nextInt(900000) + 100000;

                        // Optional fields 3–7 carry the user id, access token, amount, package
                        // name and version to the SDK alongside the transaction.
                        OptionalData optionalData = new OptionalData();
                        optionalData.setAddField3(mPrefManager.getUserId());
                        optionalData.setAddField4(mPrefManager.getAccessToken());
                        optionalData.setAddField5(etAddFunds.getText().toString() + ".00");
                        optionalData.setAddField6("com.paytm.matka");
                        optionalData.setAddField7("1.0.11");

                        // Amount "500" is sent as "500.00". The email is the user id plus a fixed
                        // domain, and the phone has its "+91" prefix removed. The activity is
                        // passed as the SDK's callback target, so the result arrives in
                        // onSuccessStatus or onFailStatus.
                        transactionProcess.startTransaction(this,
                                etAddFunds.getText().toString() + ".00", "ordmb-" + mPrefManager.getUserId() + "-" + todayDate + "-" + number, mPrefManager.getUserId().concat("@gmail.com"),
                                mPrefManager.getUserPhoneNo().replace("+91", ""), optionalData);

                    });

                    LinearLayout llUpiPaymentGateway1 = dialogView.findViewById(R.id.ll_other_payment);
                    TextView tvMbPaymentGatewayName = dialogView.findViewById(R.id.tv_other_upi_name);

                    tvMbPaymentGatewayName.setText(mbPaymentGatewayName);
                    if (mbPaymentGatewayStatus.equals("0")) {
                        llUpiPaymentGateway1.setVisibility(View.GONE);
                    }

                    // Opens the first web gateway in PaymentWebViewActivity. The URL query carries
                    // the id, token, raw amount (no ".00"), package and version, and the result
                    // returns under request code 1005.
                    llUpiPaymentGateway1.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, PaymentWebViewActivity.class);
                        intent.putExtra("webview_url", mbPaymentGatewayUrl + "?id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken()
                                + "&amount=" + etAddFunds.getText().toString() + "&package_name=com.paytm.matka&version=1.0.11");
                        startActivityForResult(intent, 1005);
                        selectUpiDialog.dismiss();
                    });

                    LinearLayout llUpiPaymentGateway2 = dialogView.findViewById(R.id.ll_mb_payment_gateway_2);
                    TextView tvMbPaymentGatewayName2 = dialogView.findViewById(R.id.tv_mb_payment_gateway_name_2);

                    tvMbPaymentGatewayName2.setText(mbPaymentGatewayName2);
                    if (mbPaymentGateway2.equals("0")) {
                        llUpiPaymentGateway2.setVisibility(View.GONE);
                    }

                    // Same as the first web gateway but with the second gateway's URL; both share
                    // request code 1005 and therefore share the pending/failure handling.
                    llUpiPaymentGateway2.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, PaymentWebViewActivity.class);
                        intent.putExtra("webview_url", mbPaymentGatewayUrl2 + "?id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken()
                                + "&amount=" + etAddFunds.getText().toString() + "&package_name=com.paytm.matka&version=1.0.11");
                        startActivityForResult(intent, 1005);
                        selectUpiDialog.dismiss();
                    });

                    // These two rows are looked up through the dialog itself rather than
                    // dialogView, after show() has installed the inflated content.
                    LinearLayout llUpiPaymentSwitchPay = selectUpiDialog.findViewById(R.id.ll_switchpay_upi_payment_gateway);
                    TextView tvSwitchPayName = selectUpiDialog.findViewById(R.id.tv_switch_pay_name);

                    tvSwitchPayName.setText(switchPayPGName);
                    if (switchPayPaymentGateway.equals("0")) {
                        llUpiPaymentSwitchPay.setVisibility(View.GONE);
                    }

                    // Sends the ".00" amount to the external payment activity and closes the
                    // sheet; the result comes back under request code 1002.
                    llUpiPaymentSwitchPay.setOnClickListener(v -> {
                        String amount = etAddFunds.getText().toString() + ".00";
                        callSiwtchPaymentGateway(amount);
                        selectUpiDialog.dismiss();
                    });

                    LinearLayout llUpiPaymentUpiIntentGateway = selectUpiDialog.findViewById(R.id.ll_mb_upi_intent_gateway);
                    TextView tvUpiIntentName = selectUpiDialog.findViewById(R.id.ll_mb_upi_intent_gateway_name);

                    tvUpiIntentName.setText(mbUpiIntentName);
                    if (mbUpiIntent.equals("0")) {
                        llUpiPaymentUpiIntentGateway.setVisibility(View.GONE);
                    }

                    // Asks the server for a payment intent for the ".00" amount; the sheet stays
                    // open while the request runs.
                    llUpiPaymentUpiIntentGateway.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            upiIntentGateway(mPrefManager.getUserId(),
                                    mPrefManager.getAccessToken(),
                                    etAddFunds.getText().toString() + ".00");
                        }
                    });
                }
            } else {
                App.showToast(getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT);
            }
        } else {
            etAddFunds.setError(getString(R.string.invalid_amount));
        }
    }

    /**
     * Posts the order to add_fund_intent/create_order.php on the second base URL. On code 200 it
     * opens the returned URI through a chooser under request code 1003; any other code shows the
     * server's "msg" in the error dialog.
     */
    private void upiIntentGateway(String id, String api_access_token, String amount) {
        loadingDialog.show();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JSONObject postData = new JSONObject();
        try {
            postData.put("id", id);
            postData.put("api_access_token", api_access_token);
            postData.put("version", "1.0.11");
            postData.put("package_name", "com.paytm.matka");
            postData.put("amount", amount);
        } catch (JSONException e) {
            // A JSON build failure is rethrown unchecked, so it ends the click handler instead of
            // sending a partial body.
            throw new RuntimeException(e);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl2().concat("add_fund_intent/create_order.php"),
                postData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadingDialog.hide();
                Log.d(TAG, response.toString());
                try {
                    // A missing "code", "intent" or "msg" key turns into a RuntimeException thrown
                    // from the response listener rather than a logged error.
                    if (response.getInt("code") == 200) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_VIEW);
                        sendIntent.setData(Uri.parse(response.getString("intent")));
                        // The chooser lets any app that handles the returned URI take the payment;
                        // whatever that app returns, onActivityResult treats 1003 as pending.
                        Intent shareIntent = Intent.createChooser(sendIntent, "Pay with...");
                        startActivityForResult(shareIntent, 1003);
                    } else showErrorMessage(response.getString("msg"));

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.hide();
                Log.d(TAG, error.toString());
                // Network failures show a generic message, while server-side refusals show the
                // server's own text.
                showErrorMessage(getString(R.string.something_went_wrong));
            }
        });

        // Add the request to the RequestQueue.
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows a non-cancelable bottom dialog with the given text; its OK button only dismisses it
     * and triggers no refresh.
     */
    private void showErrorMessage(String message) {
        AlertDialog.Builder builderError = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_error_message, null);
        builderError.setView(dialogView);
        errorMessageDialog = builderError.create();
        errorMessageDialog.setCancelable(false);
        errorMessageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorMessageDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        errorMessageDialog.getWindow().setGravity(Gravity.BOTTOM);
        errorMessageDialog.show();

        Button button = dialogView.findViewById(R.id.btn_error_msg_ok);
        button.setOnClickListener(view -> {
            errorMessageDialog.dismiss();
        });

        TextView textView = dialogView.findViewById(R.id.tv_error_message);
        textView.setText(message);
    }

    /**
     * Starts the external payment activity with the amount, a fixed description, the user's name
     * and phone (without "+91"), a synthetic email, the route's UUID, bearer token and base URL,
     * and an order id in the same form as the SDK path.
     */
    private void callSiwtchPaymentGateway(String amount) {

        Random rnd = new Random();
        int number = rnd.nextInt(900000) + 100000;

        try {
            Intent switchPayActivity = new Intent(mActivity, SwitchPayActivity.class);
            switchPayActivity.putExtra("amount", amount);
            switchPayActivity.putExtra("description", "Add Funds");
            switchPayActivity.putExtra("name", mPrefManager.getUserName());
            switchPayActivity.putExtra("mobile", mPrefManager.getUserPhoneNo().replace("+91", ""));
            switchPayActivity.putExtra("email", mPrefManager.getUserId().concat("@gmail.com"));
            switchPayActivity.putExtra("user_uuid", switchPayUUID);
            switchPayActivity.putExtra("bearer_token", switchPayBearerToken);
            switchPayActivity.putExtra("base_url", switchPayBaseUrl);
            switchPayActivity.putExtra("order_id", "ordmb-" + mPrefManager.getUserId() + "-" + todayDate + "-" + number);
            startActivityForResult(switchPayActivity, 1002);
        } catch (ActivityNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps each request code to a dialog. 1002 shows success on RESULT_OK and failure otherwise.
     * 1005 shows pending on RESULT_OK and failure otherwise. 1003 always shows pending because the
     * UPI app's result is not inspected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                showUpiSuccessDialog();
            } else showUpiFailureDialog();
        } else if (requestCode == 1005) {
            if (resultCode == RESULT_OK) {
                showPendingResponseDialog();
            } else showUpiFailureDialog();
        } else if (requestCode == 1003) {
            showPendingResponseDialogOne();
        } else if (resultCode == RESULT_OK) {
            String getPaymentResponse = data.getStringExtra("paymentResponse");

            // "1" shows success and "2" or "3" show failure; any other value falls through with no
            // dialog.
            switch (getPaymentResponse) {
                case "1":
                    showUpiSuccessDialog();
                    break;
                case "3":
                case "2":
                    showUpiFailureDialog();
                    break;
            }
        }
    }

    /**
     * Pending dialog for the UPI-intent route. Both of its buttons clear the amount and open
     * DashboardActivity instead of refreshing this screen.
     */
    public void showPendingResponseDialogOne() {
        AlertDialog.Builder builderLoading = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_pending_one, null);
        builderLoading.setView(dialogView);
        showUpiPendingDialog = builderLoading.create();
        showUpiPendingDialog.setCancelable(false);
        showUpiPendingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showUpiPendingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showUpiPendingDialog.getWindow().setGravity(Gravity.BOTTOM);
        showUpiPendingDialog.show();

        Button btnTransactionSuccessOk = dialogView.findViewById(R.id.btnTransactionSuccessOk);
        btnTransactionSuccessOk.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiPendingDialog.dismiss();
            startActivityOnTop(DashboardActivity.class, true);
        });
        Button btnTransactionSuccessHome = dialogView.findViewById(R.id.btnTransactionSuccessHome);
        btnTransactionSuccessHome.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiPendingDialog.dismiss();
            startActivityOnTop(DashboardActivity.class, true);
        });
    }

    /**
     * Inclusive bounds: with min 100 and max 50000, "100" and "50000" pass, while "50" and "60000"
     * fail. The text is parsed twice, and a value that is not a valid int throws
     * NumberFormatException here.
     */
    private boolean validatePaymentAmount() {
        return Integer.parseInt(etAddFunds.getText().toString()) >= minAmount && Integer.parseInt(etAddFunds.getText().toString()) <= maxAmount;
    }

    /**
     * Shown for successful external-activity, result-code and SDK payments. OK clears the amount
     * and calls getUserDetails, which refreshes the balance and then the configuration.
     */
    public void showUpiSuccessDialog() {

        AlertDialog.Builder builderLoading = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_success, null);
        builderLoading.setView(dialogView);
        showUpiSuccessDialog = builderLoading.create();
        showUpiSuccessDialog.setCancelable(false);
        showUpiSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showUpiSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showUpiSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);
        showUpiSuccessDialog.show();

        Button btnTransactionSuccessOk = dialogView.findViewById(R.id.btnTransactionSuccessOk);
        btnTransactionSuccessOk.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiSuccessDialog.dismiss();
            getUserDetails();
        });
    }

    /**
     * Pending dialog for the web gateways (request code 1005 with RESULT_OK); it is stored in the
     * same field as the UPI-intent pending dialog.
     */
    public void showPendingResponseDialog() {
        AlertDialog.Builder builderLoading = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_pending, null);
        builderLoading.setView(dialogView);
        showUpiPendingDialog = builderLoading.create();
        showUpiPendingDialog.setCancelable(false);
        showUpiPendingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showUpiPendingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showUpiPendingDialog.getWindow().setGravity(Gravity.BOTTOM);
        showUpiPendingDialog.show();

        Button btnTransactionSuccessOk = dialogView.findViewById(R.id.btnTransactionSuccessOk);
        btnTransactionSuccessOk.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiPendingDialog.dismiss();
            getUserDetails();
        });
    }

    /**
     * Shown for every failed or cancelled route. OK still clears the amount and refreshes the
     * balance, so the screen reflects any charge the server did record.
     */
    public void showUpiFailureDialog() {
        AlertDialog.Builder builderLoading = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_failure, null);
        builderLoading.setView(dialogView);
        showUpiFailureDialog = builderLoading.create();
        showUpiFailureDialog.setCancelable(false);
        showUpiFailureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showUpiFailureDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showUpiFailureDialog.getWindow().setGravity(Gravity.BOTTOM);
        showUpiFailureDialog.show();

        Button btnTransactionFailureOk = dialogView.findViewById(R.id.btnTransactionFailureOk);

        btnTransactionFailureOk.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiFailureDialog.dismiss();
            getUserDetails();
        });
    }

    /**
     * Contact sheet opened from the support number row. Each option launches an outside app and
     * closes the sheet, and the close icon just dismisses it.
     */
    @OnClick(R.id.ll_user_mobile_no)
    void onUserMobileNoClick() {
        AlertDialog.Builder builderCallOrWhatsAppRecharge = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        builderCallOrWhatsAppRecharge.setView(dialogView);
        callOrWhatsAppDialog = builderCallOrWhatsAppRecharge.create();
        callOrWhatsAppDialog.setCancelable(false);
        callOrWhatsAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        callOrWhatsAppDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        callOrWhatsAppDialog.getWindow().setGravity(Gravity.BOTTOM);
        callOrWhatsAppDialog.show();

        ImageView btnCloseCallOrWhatsApp = dialogView.findViewById(R.id.btn_close_call_or_whatsapp);
        btnCloseCallOrWhatsApp.setOnClickListener(v -> callOrWhatsAppDialog.dismiss());

        RelativeLayout btnCall = dialogView.findViewById(R.id.btn_call);
        btnCall.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with a "tel:" URI opens the dialer pre-filled rather than placing the
            // call, so no call permission is needed.
            intent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            startActivity(intent);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = dialogView.findViewById(R.id.btn_whatsapp);
        btnWhatsApp.setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });

        // The chat link reuses openWhatsApp, which opens any URL it is given.
        RelativeLayout btnTelegram = dialogView.findViewById(R.id.btn_telegram);
        btnTelegram.setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getTelegramLink());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Opens the URL with ACTION_VIEW. If no installed app handles it, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    private void openWhatsApp(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * SDK callback for a completed payment: it shows the success dialog and logs the SDK's JSON.
     */
    @Override
    public void onSuccessStatus(JSONObject jsonObject) {
        showUpiSuccessDialog();
        Log.d(TAG, "SAMBHAV_PAY_SUCCESS " + jsonObject.toString());
    }

    /**
     * SDK callback for a failed payment: it shows the failure dialog, whose OK button refreshes
     * the balance like the other routes.
     */
    @Override
    public void onFailStatus(JSONObject jsonObject) {
        showUpiFailureDialog();
        Log.d(TAG, "SAMBHAV_PAY_FAILURE " + jsonObject.toString());
    }
}
