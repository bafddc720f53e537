/*
 * Shows the signed-in user's profile and links to bank details, password change, settings and
 * logout. A UserDetails object arrives serialized under "user_info" inside a Bundle extra named
 * "bundle". Its balance goes to the toolbar wallet view, and its username and mobile go to the
 * profile fields. The username field is filled from mPrefManager instead. The same object is
 * forwarded unchanged to AddBankDetailsActivity. getUserDetails refreshes the same three views
 * from profile_details.php.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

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

public class ProfileDetailsActivity extends BaseAppCompactActivity {

    private String TAG = "ProfileDetailsActivity";


    @BindView(R.id.tvUserProfileName)
    TextView tvUserProfileName;

    @BindView(R.id.tvUserProfileUsername)
    TextView tvUserProfileUsername;

    @BindView(R.id.tvUserProfileMobileNumber)
    TextView tvUserProfileMobileNumber;


    protected LoadingDialog loadingDialog;

    private TextView mTvWalletBalance;
    UserDetails userDetails ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        setUpToolbar((backButton, toolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            // The toolbar's balance view is kept in this field because onCreate and the network
            // response both write to it. The balance is set later in onCreate, which relies on
            // this callback having run by then.
            mTvWalletBalance = tvWalletBalance;
            toolbarTitle.setText(getString(R.string.profile_details));
            backButton.setOnClickListener(view -> onBackPressed());
        });

        Intent intent = getIntent();
        if (intent.hasExtra("bundle")){
            // The reads below use userDetails without a check, so callers must pass this extra.
            // requireNonNull throws if the key exists but holds no Bundle.
            userDetails = (UserDetails) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("user_info");
        }


        tvUserProfileUsername.setText(mPrefManager.getUserName());
        // The balance is shown with a rupee sign in front: a balance of "250" shows as ₹250.
        mTvWalletBalance.setText("₹" + userDetails.getBalance());
        tvUserProfileName.setText(userDetails.getUsername());
        tvUserProfileMobileNumber.setText(userDetails.getMobile());


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getUserDetails() {
        RequestQueue queue = App.getInstance().getRequestQueue();

        showProgressDialog();
        JSONObject jsonBody = new JSONObject();
        try {
            // The body carries the stored user id and access token. A JSONException is only
            // printed, so the request still goes out with whatever fields were added.
            jsonBody.put("userid", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POSTs to profile_details.php, appended to the base URL. The response must have
        // "balance", "username" and "mobile" string keys.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"), jsonBody, response -> {
            dismissProgressDialog();
            try {
                // getString throws on the first missing key. Views set before that key keep their
                // new text, and those after it keep their old text.
                mTvWalletBalance.setText("₹" + response.getString("balance"));

                tvUserProfileName.setText(response.getString("username"));
                tvUserProfileMobileNumber.setText(response.getString("mobile"));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            // The progress dialog is dismissed on both the success and error paths. On error the
            // views are left unchanged and the error is only logged.
            dismissProgressDialog();
            Log.e("Error", error.toString());

        });

        queue.add(jsonObjectRequest);
        // Each attempt times out after 15000 ms. Volley's default retry count and backoff
        // multiplier apply.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }


    @OnClick(R.id.btnBankDetails)
    void onBankDetailsClick() {
        // Forwards the UserDetails in the same shape this screen received it: a Bundle under
        // "bundle" holding the object under "user_info".
        Intent intent = new Intent(mActivity, AddBankDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info",userDetails);
        intent.putExtra("bundle",bundle);
        startActivityOnTop( intent, false);
    }

    @OnClick(R.id.btnChangePassword)
    void onChangePasswordClick() {
        startActivityOnTop(ChangePasswordActivity.class, false);
    }

    @OnClick(R.id.btnSettings)
    void onBtnSessingsClick() {
        startActivityOnTop(SettingsActivity.class, false);
    }

    @OnClick(R.id.btnLogoutUser)
    void onLogoutClick() {
        // The logout state is written before SplashActivity is started with true, so that screen
        // starts after the user is already logged out.
        mPrefManager.logoutUser();
        startActivityOnTop(SplashActivity.class, true);
    }
}
