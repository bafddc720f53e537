/*
 * Screen for building a list of starline bids for one game and one digit type, confirming them and
 * posting them to the server. onCreate reads the game info and digit type from the launching
 * intent and wires the bid list, and onResume then picks the valid digit list and input length for
 * that type. Each added bid is checked against that list and a minimum point value, then appended
 * to one list shared by the on-screen list and the confirm dialog. Submitting shows a confirm
 * dialog with the total and the wallet balance after deduction, and confirming posts every bid as
 * one JSON request through Volley.
 */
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
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.adapters.AdapterConfirmBidding;
import com.paytm.matka.adapters.AdapterDigits;
import com.paytm.matka.adapters.AdapterStarlineBidding;
import com.paytm.matka.model.BiddingInfo;
import com.paytm.matka.model.Digits;
import com.paytm.matka.model.StarlineGameInfo;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.AppConstants;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.text.DateFormat;
import java.text.ParseException;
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

public class StarlineBettingDasboardActivity extends BaseAppCompactActivity implements AdapterStarlineBidding.DeleteBidding {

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

    /**
     * Not bound by id; both toolbar text views are assigned from the setUpToolbar callback in
     * onCreate, and the balance shown here is later parsed as an int when the confirm dialog
     * computes the balance after deduction.
     */
    TextView txtWalletBalance;
    TextView txtToolbarTitle;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    /**
     * Success dialog from placeBidding, kept in a field so both the delayed runnable and the
     * button listener can dismiss the same instance.
     */
    private AlertDialog biddingSuccessDialog;

    /**
     * Full list of valid digits for the current game type, rebuilt on every onResume;
     * checkDigitAvailable matches typed input against it.
     */
    ArrayList<Digits> digitsArrayList;
    /**
     * Holds the same Digits objects as digitsArrayList and is the list handed to AdapterDigits for
     * the autocomplete dropdown.
     */
    ArrayList<Digits> digitsFilterArrayList;
    AdapterDigits adapterDigits;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    AdapterStarlineBidding adapterStarlineBidding;
    AdapterConfirmBidding adapterConfirmBidding;
    StarlineGameInfo starlineGameInfo;
    /**
     * Running sum of the points of all listed bids, shown on the submit button; add and delete
     * keep it in step with biddingInfoArrayList.
     */
    private int totalPoint = 0;
    private AlertDialog submitBiddingDialog;
    protected LoadingDialog loadingDialog;
    /**
     * Guard shared by the auto-close timer and the success button so the dialog dismissal and
     * onBackPressed run once, whichever fires first.
     */
    boolean isCLick;
    String mGameType;
    /**
     * Digit count for the current type (3 for the patti types, 1 for SINGLE); it stays 0 until
     * onResume sets it.
     */
    int digitLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_betting_dashboard);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);

        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // requireNonNull throws if the bundle extra is present but null; if there is no
            // "bundle" extra at all, starlineGameInfo stays null and the getDate call below fails.
            starlineGameInfo = (StarlineGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
            mGameType = intent.getStringExtra("game_type");
        }
        // The callback hands over the toolbar's title and balance views, which the lines below
        // write to.
        setUpToolbar(((view, txtToolbarTitle, ivToolbar, txtWalletBalance) -> {
            view.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = txtWalletBalance;
            this.txtToolbarTitle = txtToolbarTitle;
        }));

        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        adapterStarlineBidding = new AdapterStarlineBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvBiddings.setAdapter(adapterStarlineBidding);
        // The confirm adapter gets the same list instance as the main adapter, so the confirm
        // dialog always shows the current bids without copying.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);


        @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date today = Calendar.getInstance().getTime();
        // The date shown here is also the date string sent with the bid and shown in the confirm
        // dialog title.
        tvBettingDate.setText(starlineGameInfo.getDate());
        txtWalletBalance.setText(starlineGameInfo.getBallance());
        etDigits.requestFocus();
        showKeyboard();
        etDigits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Moves focus to the points field once the digit field is full, e.g. after 3
                // characters for a patti type or after 1 for SINGLE.
                if (charSequence.length() == digitLimit) {
                    etPoints.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs on every resume, so the digit list and adapter are rebuilt each time while the bids
     * added so far are kept.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Throws if no game_type extra was passed; an unmatched type takes no case, leaving the
        // digit list empty so checkDigitAvailable rejects every entry.
        switch (Objects.requireNonNull(mGameType)) {
            case "DOUBLE_PATTI":
                tvDigitName.setText(getString(R.string.double_patti));
                digitLimit = 3;
                // The length filter caps typed input at the same count that the focus jump in
                // onTextChanged waits for.
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Double Patti Dashboard", starlineGameInfo.getName()));
                getDoublePattiDigits();
                break;
            case "SINGLE_PATTI":
                tvDigitName.setText(getString(R.string.single_patti));
                digitLimit = 3;
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Single Patti Dashboard", starlineGameInfo.getName()));
                getSinglePattiDigits();
                break;
            case "TRIPLE_PATTI":
                tvDigitName.setText(getString(R.string.triple_patti));
                digitLimit = 3;
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Triple Patti Dashboard", starlineGameInfo.getName()));
                getTriplePattiDigits();
                break;
            case "SINGLE":
                tvDigitName.setText(getString(R.string.single_digit));
                digitLimit = 1;
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                txtToolbarTitle.setText(String.format("%s Single Ank Dashboard ", starlineGameInfo.getName()));
                getSingleDigitss();
                break;
        }
    }

    /**
     * Opens the soft keyboard on the digit field only if that field actually took focus.
     */
    private void showKeyboard() {
        if (etDigits.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(etDigits, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }


    /**
     * Loads the single-digit array into both digit lists, giving each entry its array index as id,
     * then attaches a fresh dropdown adapter that starts suggesting after one typed character.
     */
    public void getSingleDigitss() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(StarlineBettingDasboardActivity.this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Same build as getSingleDigitss but from the single patti array.
     */
    void getSinglePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.sp_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(StarlineBettingDasboardActivity.this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Same build as getSingleDigitss but from the double patti array.
     */
    void getDoublePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.dp_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(StarlineBettingDasboardActivity.this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Same build as getSingleDigitss but from the triple patti array.
     */
    void getTriplePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.tp_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(StarlineBettingDasboardActivity.this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Picking a suggestion writes that digit into the field and moves focus to the points field.
     */
    public void etDigitClick() {
        etDigits.setOnItemClickListener((parent, v, position, id) -> {
            if (parent != null && parent.getItemAtPosition(position) != null) {
                // Clearing first makes the picked digit replace whatever partial text was typed.
                etDigits.setText("");
                Digits digits = (Digits) parent.getItemAtPosition(position);
                etDigits.setText(digits.getDigit());
                etPoints.requestFocus();
            }
        });
    }

    /**
     * Posts the user id and access token to profile_details.php and writes the returned "balance"
     * into the toolbar balance; failures only dismiss the progress dialog and log.
     */
    void getUserDetails() {
        RequestQueue queue = App.getInstance().getRequestQueue();

        showProgressDialog();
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
        // 15-second timeout with one retry and no timeout growth between tries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Adds one bid only when the digit is non-empty, appears in the current digit list and the
     * points are at least AppConstants.MINIMUM_POINTS; any failed check shows the same toast and
     * keeps the typed values.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        int points = 0;
        if (!etPoints.getText().toString().equals("")) {
            points = Integer.parseInt(etPoints.getText().toString());
        }

        if (!etDigits.getText().toString().equals("")) {
            if (checkDigitAvailable()) {
                if (!etPoints.getText().toString().equals("") && points >= AppConstants.MINIMUM_POINTS) {
                    biddingInfoArrayList.add(new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString()));
                    adapterStarlineBidding.notifyDataSetChanged();
                    showNoDataAvailable();
                    // Example: bids of 10 and then 20 points leave totalPoint at 30 and the button
                    // reading the submit text plus " (Bids=2 Points=30)".
                    totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                    btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");
                    // Clearing both fields and refocusing the digit field readies the screen for
                    // the next bid.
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


    /**
     * Opens a bottom confirm dialog that cannot be closed by tapping outside, lists the bids and
     * the total, and shows the wallet balance before and after deduction; its submit button posts
     * the bids only if the balance would not go negative.
     */
    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        if (biddingInfoArrayList.size() > 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(StarlineBettingDasboardActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(view);
            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);
            submitBiddingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            submitBiddingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            submitBiddingDialog.getWindow().setGravity(Gravity.BOTTOM);
            submitBiddingDialog.show();
            JSONObject jsonObject;

            // Each bid becomes {"digit", "point"}, and the points are summed again here from the
            // list itself rather than taken from totalPoint.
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
            tvBettingGameName.setText(String.format("%s %s", starlineGameInfo.getName(), tvBettingDate.getText().toString()));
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
            // Copied into a local so the submit lambda below can capture it; the JSON array and
            // total are fixed when the dialog opens.
            int totalAmount1 = totalAmount;
            // Example: a balance of 500 with bids totalling 30 gives 470; bids of 20 against a
            // balance of 10 give -10, and submitting then shows the insufficient funds toast.
            int afterDeductionAmount = Integer.parseInt(txtWalletBalance.getText().toString()) - totalAmount1;


            TextView afterDeduction = view.findViewById(R.id.tv_wallet_after_deduction);
            afterDeduction.setText(String.valueOf(afterDeductionAmount));
            Button btnSubmitBidding = view.findViewById(R.id.btn_dialog_submit_bidding);
            btnSubmitBidding.setOnClickListener((view1) -> {
                if (afterDeductionAmount >= 0) {
                    if (CommonUtils.isConnected()) {
                        placeBidding(starlineGameInfo.getId(), mPrefManager.getUserId(), mGameType, String.valueOf(totalAmount1), tvBettingDate.getText().toString(), jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(StarlineBettingDasboardActivity.this);
                    }
                } else {
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reparses a "dd/MM/yyyy" string as "yyyy-MM-dd"; an unparseable input leaves date1 null, so
     * requireNonNull throws.
     */
    public String getCurrentDate(String date) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date1 = null;
        try {
            date1 = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df.format(Objects.requireNonNull(date1));
    }

    /** The bid endpoint and the game_type sent to it; the jackpot screen names its own. */
    String bidEndpoint() {
        return "starline_markets_bid.php";
    }

    /**
     * Sent as "game_type" in the bid body, while the screen's own game type goes into
     * "digit_type".
     */
    String bidGameType() {
        return "starline";
    }

    /**
     * Posts the whole slip as one request, showing the loading dialog until the server answers.
     */
    private void placeBidding(String gameID, String userId, String gameType, String totalPoints, String date, JSONArray jsonArray) {
        loadingDialog.show();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("game_type", bidGameType());
            jsonBody.put("game_id", gameID);
            jsonBody.put("user_id", userId);
            // Example: "SINGLE_PATTI" is sent as "single_patti".
            jsonBody.put("digit_type", gameType.toLowerCase());
            jsonBody.put("total_point", totalPoints);
            jsonBody.put("date", date);
            jsonBody.put("bids", jsonArray);
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getInstance().getRequestQueue();
        final String url = mPrefManager.getBaseUrl1().concat(bidEndpoint());
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, response -> {
            try {
                loadingDialog.hide();
                // On any server answer the confirm dialog closes; on a network error it stays open
                // and only the loading dialog hides.
                submitBiddingDialog.dismiss();
                // Only a status of 200 counts as success; any other status shows the server's
                // "msg" as a toast.
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StarlineBettingDasboardActivity.this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    builder.setView(view);
                    biddingSuccessDialog = builder.create();
                    biddingSuccessDialog.setCancelable(false);
                    biddingSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    biddingSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    biddingSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);
                    biddingSuccessDialog.show();
                    Button btnSuccess = view.findViewById(R.id.btn_bidding_success);
                    // Reset before the timer and button listener are set up so either of them can
                    // close this dialog.
                    isCLick = false;
                    // Close the success dialog automatically unless the button was pressed first
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!StarlineBettingDasboardActivity.this.isCLick) {
                                StarlineBettingDasboardActivity.this.isCLick = true;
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
            loadingDialog.hide();
            Log.e("Error", error.toString());
        });
        // No retry: a bid the server took but answered late would be placed and charged again.
        // Set before add, so the queue never sends the bid under the default policy.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
        queue.add(objectRequest);
    }


    /**
     * Exact string match of the typed digit against every entry in the current list, so a value
     * outside the list, such as a shortened patti, is rejected.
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

    /**
     * Shows the empty-state text in place of the list when no bids remain.
     */
    void showNoDataAvailable() {
        if (biddingInfoArrayList.size() == 0) {
            tv_no_betting.setVisibility(View.VISIBLE);
            rvBiddings.setVisibility(View.GONE);
        } else {
            tv_no_betting.setVisibility(View.GONE);
            rvBiddings.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the adapter with the row index of the bid to remove.
     */
    @Override
    public void onDeleteBidding(int position) {
        // The points are read before removal, while the position still names the deleted bid.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        // The size minus one is shown because the removal happens on the next line.
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(position);
        adapterStarlineBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }
}
