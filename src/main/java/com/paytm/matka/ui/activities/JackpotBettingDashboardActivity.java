package com.paytm.matka.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.paytm.matka.R;
import com.paytm.matka.adapters.AdapterConfirmBidding;
import com.paytm.matka.adapters.AdapterDigits;
import com.paytm.matka.adapters.AdapterStarlineBidding;
import com.paytm.matka.model.BiddingInfo;
import com.paytm.matka.model.Digits;
import com.paytm.matka.model.JackpotGameInfo;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for building a list of jackpot bids and submitting them in one request. It works like
 * StarlineBettingDasboardActivity with the one game type jackpot has: two-digit jodi bids. Bids
 * live only in biddingInfoArrayList until submitted, and totalPoint must always equal the sum of
 * their points.
 */
public class JackpotBettingDashboardActivity extends BaseAppCompactActivity implements AdapterStarlineBidding.DeleteBidding {

    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;

    @BindView(R.id.tv_digits_name)
    TextView tvDigitName;

    TextView txtWalletBalance;
    TextView txtToolbarTitle;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    private AlertDialog biddingSuccessDialog;

    ArrayList<Digits> digitsArrayList;
    ArrayList<Digits> digitsFilterArrayList;
    AdapterDigits adapterDigits;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    AdapterStarlineBidding adapterStarlineBidding;
    AdapterConfirmBidding adapterConfirmBidding;
    JackpotGameInfo jackpotGameInfo;
    private int totalPoint = 0;
    private AlertDialog submitBiddingDialog;
    protected LoadingDialog loadingDialog;
    boolean isCLick;
    int digitLimit = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot_betting_dashboard);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        // The intent must carry a "bundle" extra with a JackpotGameInfo under "game_info".
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            jackpotGameInfo = (JackpotGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
        }
        setUpToolbar(((view, txtToolbarTitle, ivToolbar, txtWalletBalance) -> {
            view.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = txtWalletBalance;
            this.txtToolbarTitle = txtToolbarTitle;
        }));

        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        // The list and the confirmation adapter share biddingInfoArrayList, so adds and deletes
        // show in both without copying.
        adapterStarlineBidding = new AdapterStarlineBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvBiddings.setAdapter(adapterStarlineBidding);
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        // Jackpot games carry neither a date nor the balance: bids are for today, and the balance
        // comes from profile_details.php.
        @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date today = Calendar.getInstance().getTime();
        tvBettingDate.setText(date.format(today));
        getUserDetails();

        tvDigitName.setText(getString(R.string.jodi_digits));
        etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        txtToolbarTitle.setText(String.format("%s Jodi Dashboard", jackpotGameInfo.getName()));
        getJodiDigits();

        etDigits.requestFocus();
        showKeyboard();
        etDigits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once a full jodi is typed, focus jumps to the points field.
                if (charSequence.length() == digitLimit) {
                    etPoints.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void showKeyboard() {
        if (etDigits.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etDigits, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Ids are list positions ("0", "1", ...). digitsArrayList is what checkDigitAvailable
     * validates against, and digitsFilterArrayList backs the dropdown.
     */
    void getJodiDigits() {
        digitsArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.jodi_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(JackpotBettingDashboardActivity.this, R.layout.adapter_digits, digitsFilterArrayList);
        // Suggestions appear after the first typed character.
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    public void etDigitClick() {
        // Picking a suggestion replaces the typed text with the chosen digit and moves focus to
        // points.
        etDigits.setOnItemClickListener((parent, v, position, id) -> {
            if (parent != null && parent.getItemAtPosition(position) != null) {
                etDigits.setText("");
                Digits digits = (Digits) parent.getItemAtPosition(position);
                etDigits.setText(digits.getDigit());
                etPoints.requestFocus();
            }
        });
    }

    private void getUserDetails() {
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        showProgressDialog();
        // Fills the toolbar wallet balance from the "balance" field of the response. The confirm
        // dialog parses this text as an int.
        String url = mPrefManager.getBaseUrl1().concat("profile_details.php");
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userid", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
            dismissProgressDialog();
            try {
                txtWalletBalance.setText(response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(jsonObjectRequest);
        // 15 s timeout, one retry, no backoff growth.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // An empty points field counts as 0. Any non-empty text must parse as an int.
        int etPoint = 0;
        if (!etPoints.getText().toString().equals("")) {
            etPoint = Integer.parseInt(etPoints.getText().toString());
        }

        if (!etDigits.getText().toString().equals("")) {
            if (checkDigitAvailable()) {
                // A bid is added only when the jodi appears in the list and points are at least
                // 5. Every failure shows the same toast.
                if (!etPoints.getText().toString().equals("") && etPoint >= 5) {
                    biddingInfoArrayList.add(new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString()));
                    adapterStarlineBidding.notifyDataSetChanged();
                    showNoDataAvailable();
                    totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");
                    etDigits.setText("");
                    etPoints.setText("");
                    etDigits.requestFocus();
                    showKeyboard();
                } else {
                    Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        if (biddingInfoArrayList.size() > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(JackpotBettingDashboardActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(view);
            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);
            submitBiddingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            submitBiddingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            submitBiddingDialog.getWindow().setGravity(Gravity.BOTTOM);
            submitBiddingDialog.show();
            JSONObject jsonObject;

            // The request body is built once, when the dialog opens, so submit sends the bids as
            // listed at that moment.
            JSONArray jsonArray = new JSONArray();
            int totalAmount = 0;
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit", biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                totalAmount = totalAmount + Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }


            RecyclerView rvConfirmBidding = view.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            rvConfirmBidding.setAdapter(adapterConfirmBidding);

            TextView tvBettingGameName = view.findViewById(R.id.tv_betting_game_name);
            tvBettingGameName.setText(String.format("%s %s", jackpotGameInfo.getName(), tvBettingDate.getText().toString()));
            TextView tvTotalBids = view.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));
            TextView tvTotalAmount = view.findViewById(R.id.tv_total_bid_amount);
            tvTotalAmount.setText(String.valueOf(totalAmount));

            TextView tvBeforeDeduction = view.findViewById(R.id.tv_wallet_before_deduction);
            tvBeforeDeduction.setText(txtWalletBalance.getText().toString());
            Button btnCancelBidding = view.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(view1 -> {
                submitBiddingDialog.dismiss();
            });
            int totalAmount1 = totalAmount;
            // Assumes the toolbar balance text is a plain integer, as in the starline screen. A
            // negative result blocks submission in the click handler.
            int afterDeductionAmount = Integer.parseInt(txtWalletBalance.getText().toString()) - totalAmount1;


            TextView afterDeduction = view.findViewById(R.id.tv_wallet_after_deduction);
            afterDeduction.setText(String.valueOf(afterDeductionAmount));
            Button btnSubmitBidding = view.findViewById(R.id.btn_dialog_submit_bidding);
            btnSubmitBidding.setOnClickListener((view1) -> {
                if (afterDeductionAmount >= 0) {
                    if (CommonUtils.isConnected()) {
                        placeBidding(jackpotGameInfo.getId(), mPrefManager.getUserId(), String.valueOf(totalAmount1), tvBettingDate.getText().toString(), jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(JackpotBettingDashboardActivity.this);
                    }
                } else {
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }
    }

    private void placeBidding(String gameID, String userId, String totalPoints, String date, JSONArray jsonArray) {
        loadingDialog.show();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("game_type", "jackpot");
            jsonBody.put("game_id", gameID);
            jsonBody.put("user_id", userId);
            jsonBody.put("digit_type", "jodi");
            jsonBody.put("total_point", totalPoints);
            jsonBody.put("date", date);
            jsonBody.put("bids", jsonArray);
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        final String url = mPrefManager.getBaseUrl1().concat("jackpot_markets_bid.php");
        // Success depends on the "status" field in the JSON body, not the HTTP code. On any other
        // status the server's "msg" is shown, and the confirmation dialog has already been
        // dismissed.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
            try {
                loadingDialog.hide();
                submitBiddingDialog.dismiss();
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(JackpotBettingDashboardActivity.this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    builder.setView(view);
                    biddingSuccessDialog = builder.create();
                    biddingSuccessDialog.setCancelable(false);
                    biddingSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    biddingSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    biddingSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);
                    biddingSuccessDialog.show();
                    Button btnSuccess = view.findViewById(R.id.btn_bidding_success);
                    // isCLick makes sure only one of the timer and the button dismisses the
                    // dialog and leaves the screen.
                    isCLick = false;
                    // Close the success dialog automatically unless the button was pressed first
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!JackpotBettingDashboardActivity.this.isCLick) {
                                JackpotBettingDashboardActivity.this.isCLick = true;
                                biddingSuccessDialog.dismiss();
                                onBackPressed();
                            }

                        }
                    }, 4000);
                    btnSuccess.setOnClickListener(view1 -> {
                        if (!isCLick) {
                            isCLick = true;
                            biddingSuccessDialog.dismiss();
                            onBackPressed();
                        }
                    });
                } else {
                    Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // On network failure only the loader is hidden. The confirmation dialog stays open, so
            // the user can press submit again.
            loadingDialog.hide();
            Log.e("Error", error.toString());
        });
        queue.add(objectRequest);
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }


    /**
     * Exact string match against the loaded jodi list. An empty list or empty text returns false.
     */
    private boolean checkDigitAvailable() {
        boolean isCorrect = false;
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etDigits.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                isCorrect = true;
            }
        }
        return isCorrect;
    }

    void showNoDataAvailable() {
        if (biddingInfoArrayList.size() == 0) {
            tv_no_betting.setVisibility(View.VISIBLE);
            rvBiddings.setVisibility(View.GONE);
        } else {
            tv_no_betting.setVisibility(View.GONE);
            rvBiddings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeleteBidding(int position) {
        // The label count is size - 1 because the entry is removed only afterwards.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(position);
        adapterStarlineBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }
}
