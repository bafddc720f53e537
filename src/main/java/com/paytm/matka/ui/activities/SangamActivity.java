/*
 * Lets a user build a list of sangam bids for one matka game, review them in a bottom confirmation
 * dialog, and post them all in one request. onCreate reads the game info and game type from the
 * launching intent, binds the bid list to two adapters that share sangamInfoArrayList, and sets up
 * focus hopping between the entry fields. onResume sets up the fields for half or full sangam and
 * loads the digit and panna suggestion lists from string-array resources. onAddSangamClick checks
 * the entered pair against the panna list and appends a bid, and onDeleteSangam removes one; both
 * keep totalPoint and the submit label in step with the list. onBtnSubmitSangam turns the list
 * into a JSON array and placeBidding sends it, closing the screen on success, while
 * getUserDetails, getGameTypes and getBettingDates form a request chain in which each success
 * handler starts the next request.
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
import androidx.cardview.widget.CardView;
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
import com.paytm.matka.adapters.AdapterBettingDates;
import com.paytm.matka.adapters.AdapterConfirmSangam;
import com.paytm.matka.adapters.AdapterDigits;
import com.paytm.matka.adapters.AdapterSangam;
import com.paytm.matka.model.BettingDates;
import com.paytm.matka.model.Digits;
import com.paytm.matka.model.GameType;
import com.paytm.matka.model.MatkaGameInfo;
import com.paytm.matka.model.SangamInfo;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.AppConstants;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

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

/**
 * Implements AdapterSangam.DeleteSangam so a row's delete action can call onDeleteSangam.
 * Implements AdapterBettingDates.GameDateClick so choosing a date can call onGameDateClick.
 */
public class SangamActivity extends BaseAppCompactActivity implements AdapterSangam.DeleteSangam, AdapterBettingDates.GameDateClick{

    @BindView(R.id.et_open_digit)
    AppCompatAutoCompleteTextView etOpenDigit;

    @BindView(R.id.et_close_panna)
    AppCompatAutoCompleteTextView etClosePanna;

    @BindView(R.id.et_sangam_points)
    EditText etSangamPoints;

    @BindView(R.id.rv_sangam_biddings)
    RecyclerView rvSangamBiddings;

    @BindView(R.id.tv_no_sangam)
    TextView tvNoSangam;

    /**
     * Shows sangamInfoArrayList in rvSangamBiddings. It holds the same list object as
     * adapterConfirmSangam, so adds and deletes made here also show in the confirmation dialog.
     */
    AdapterSangam adapterSangam;
    @BindView(R.id.btnSubmitSangam)
    Button btnSubmitSangam;
    /**
     * Every panna loaded by getPannaDigits. checkDigitAvailable validates entered text only
     * against this list, so validation fails until getPannaDigits has run.
     */
    ArrayList<Digits> pannaArrayList;
    ArrayList<Digits> digitsArrayList;
    @BindView(R.id.tv_open_digit)
    TextView tvOpenDigit;
    @BindView(R.id.tv_close_panna)
    TextView tvClosePanna;
    @BindView(R.id.btn_change)
    CardView btnChange;
    AdapterConfirmSangam adapterConfirmSangam;
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;

    /**
     * Set inside the setUpToolbar callback in onCreate. onResume writes the title, and the submit
     * dialog reads the wallet text as an integer.
     */
    TextView txtToolbarTitle, txtWalletBalance;

    private AlertDialog gameDateDialog;
    private AlertDialog submitSangamDialog;
    private AlertDialog sangamSuccessDialog;
    protected LoadingDialog loadingDialog;
    ArrayList<GameType> gameTypeArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    AdapterBettingDates adapterBettingDates;
    MatkaGameInfo matkaGameInfo;
    String gameType;
    ArrayList<Digits> pannaFilterArrayList;
    ArrayList<Digits> digitsFilterArrayList;
    ArrayList<SangamInfo> sangamInfoArrayList;
    /**
     * Text lengths at which the open and close fields hand focus to the next field. They stay 0
     * until onResume or onChangeClick assigns them, and the text watchers read them on every
     * change, so a side swap takes effect at once.
     */
    int limitOPenDigit, limitClosePanna;
    AdapterDigits adapterPannaDigits, adapterDigits;
    /**
     * Guard shared by the success dialog's button and its four-second timer, so that the dismiss
     * and onBackPressed run only once, whichever comes first.
     */
    boolean isCLick;
    /**
     * Running sum of the points of the listed bids. onAddSangamClick adds to it, onDeleteSangam
     * subtracts from it, and the submit label shows it.
     */
    private int totalPoint=0;

    /**
     * Taken once, when the activity is constructed. onGameDateClick compares the chosen date with
     * this value formatted as dd/MM/yyyy in the US locale, not with the time of the click.
     */
    Date date = Calendar.getInstance().getTime();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sangam);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        // matkaGameInfo and gameType stay null without the "bundle" extra. onResume then fails at
        // Objects.requireNonNull(gameType).
        if (intent.hasExtra("bundle")) {
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
            gameType = intent.getStringExtra("game_type");
        }
        setUpToolbar((ivIcon, txtToolbarTitle, imgPage, txtWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = txtWalletAmount;
            this.txtToolbarTitle = txtToolbarTitle;
        });
        pannaArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        pannaFilterArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        sangamInfoArrayList = new ArrayList<>();
        gameTypeArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        // The activity passes itself as the DeleteSangam callback, which routes row deletions to
        // onDeleteSangam.
        adapterSangam = new AdapterSangam(getApplicationContext(), sangamInfoArrayList, this);
        rvSangamBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvSangamBiddings.setAdapter(adapterSangam);
        adapterConfirmSangam = new AdapterConfirmSangam(getApplicationContext(), sangamInfoArrayList);
        etOpenDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves focus to the close field as soon as the open field reaches its expected
                // length, for example one character for a single open digit or three for a panna.
                if (s.length() == limitOPenDigit)
                    etClosePanna.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etClosePanna.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the close field is full, focus moves on to the points field, so a bid can
                // be typed straight through.
                if (s.length() == limitClosePanna)
                    etSangamPoints.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getAllGameData runs on every resume. Each call appends another GameType, but only index
        // 0 is read when placing a bid.
        if (CommonUtils.isConnected()) {
            getAllGameData();
            // Any gameType other than the two cases leaves the fields untouched. A null gameType
            // throws a NullPointerException here.
            switch (Objects.requireNonNull(gameType)) {
                case "HALF_SANGAM":
                    txtToolbarTitle.setText(String.format("%s Half Sangam Dashboard", matkaGameInfo.getName()));
                    // Half sangam starts with a single open digit and a three-character close
                    // panna. A later resume keeps the sides as the user left them (btn_change).
                    if (adapterDigits != null)
                        break;
                    limitOPenDigit = 1;
                    limitClosePanna = 3;
                    if (CommonUtils.isConnected()) {
                        getSingleDigits();
                    } else CommonUtils.showNoInternetDialog(this);
                    break;
                case "FULL_SANGAM":
                    txtToolbarTitle.setText(String.format("%s Full Sangam Dashboard", matkaGameInfo.getName()));
                    // Full sangam always pairs two pannas, so the side swap offered by btn_change
                    // is hidden.
                    btnChange.setVisibility(View.INVISIBLE);
                    tvOpenDigit.setText(getString(R.string.open_panna));
                    tvClosePanna.setText(getString(R.string.close_panna));
                    if (CommonUtils.isConnected()) {
                        // getPannaDigits also attaches the panna adapter to the open field when
                        // gameType is FULL_SANGAM.
                        getPannaDigits();
                    } else
                        CommonUtils.showNoInternetDialog(this);
                    etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    limitOPenDigit = 3;
                    etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    limitClosePanna = 3;
                    break;
            }
        } else
            CommonUtils.showNoInternetDialog(this);
    }

    /**
     * Toggles half sangam between open digit with close panna and open panna with close digit. The
     * current mode is read from the label texts, so the labels are the only record of which side
     * holds the single digit.
     */
    @OnClick(R.id.btn_change)
    void onChangeClick() {
        if (tvOpenDigit.getText().toString().equals(getString(R.string.open_digit)) && tvClosePanna.getText().toString().equals(getString(R.string.close_panna))) {
            tvOpenDigit.setText(getString(R.string.open_panna));
            tvClosePanna.setText(getString(R.string.close_digit));
            // Each swap changes the length filter, the auto-advance limit and the suggestion
            // adapter together. This keeps what can be typed, when focus moves on and what is
            // suggested in agreement, using the adapters built by getSingleDigits and
            // getPannaDigits.
            etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            limitOPenDigit = 3;
            limitClosePanna = 1;
            etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etOpenDigit.setAdapter(adapterPannaDigits);
            etClosePanna.setAdapter(adapterDigits);
        } else {
            tvOpenDigit.setText(getString(R.string.open_digit));
            tvClosePanna.setText(getString(R.string.close_panna));
            etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            limitOPenDigit = 1;
            limitClosePanna = 3;
            etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etOpenDigit.setAdapter(adapterDigits);
            etClosePanna.setAdapter(adapterPannaDigits);
        }
        // Clears both fields, because text typed for the old layout may not fit the new lengths.
        etOpenDigit.setText("");
        etClosePanna.setText("");
        etOpenDigit.requestFocus();
        showKeyboard();
    }

    private void showKeyboard() {
        // requestFocus returns true only if the field took focus. The soft keyboard is asked for
        // only in that case, with SHOW_IMPLICIT.
        if (etOpenDigit.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(etOpenDigit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @OnClick(R.id.btn_add_sangam)
    void onAddSangamClick() {
        // An empty points field counts as 0 and so fails the MINIMUM_POINTS check. Non-numeric
        // text would make parseInt throw.
        int sangamPoints = 0;
        if (!etSangamPoints.getText().toString().equals(""))
            sangamPoints = Integer.parseInt(etSangamPoints.getText().toString());
        if (gameType.equals("HALF_SANGAM")) {
            if (tvOpenDigit.getText().toString().equals(getString(R.string.open_digit)) && tvClosePanna.getText().toString().equals(getString(R.string.close_panna))) {
                // In open digit mode the open digit is only checked for being non-empty, while the
                // close panna must match an entry of pannaArrayList exactly.
                if (!etOpenDigit.getText().toString().equals("") && checkDigitAvailable(etClosePanna) && sangamPoints >= AppConstants.MINIMUM_POINTS) {
                    // Stores the bid as "digit-panna", for example open digit 5 and close panna
                    // 123 give "5-123". The side is always recorded as "open".
                    sangamInfoArrayList.add(new SangamInfo(etOpenDigit.getText().toString() + "-" + etClosePanna.getText().toString(), etSangamPoints.getText().toString(), "open"));
                    adapterSangam.notifyDataSetChanged();
                    showNoDataAvailable();
                    totalPoint += Integer.parseInt(etSangamPoints.getText().toString());
                    // The label is the submit string plus the running totals. For example, bids of
                    // 10 and 20 points give " (Bids=2 Points=30)".
                    btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                    etOpenDigit.setText("");
                    etClosePanna.setText("");
                    etSangamPoints.setText("");
                    etOpenDigit.requestFocus();
                    showKeyboard();
                } else
                    Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            } else {
                // In swapped mode the open panna must match the panna list and the close digit
                // only has to be non-empty.
                if (checkDigitAvailable(etOpenDigit) & !etClosePanna.getText().toString().equals("") && sangamPoints >= AppConstants.MINIMUM_POINTS) {
                    sangamInfoArrayList.add(new SangamInfo(etOpenDigit.getText().toString() + "-" + etClosePanna.getText().toString(), etSangamPoints.getText().toString(), "open"));
                    adapterSangam.notifyDataSetChanged();
                    showNoDataAvailable();
                    totalPoint += Integer.parseInt(etSangamPoints.getText().toString());
                    btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                    etOpenDigit.setText("");
                    etClosePanna.setText("");
                    etSangamPoints.setText("");
                    etOpenDigit.requestFocus();
                    showKeyboard();
                } else
                    Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Full sangam requires both fields to match the panna list. getSangamDigit below
            // depends on that match, because it reads three characters from each field.
            if (checkDigitAvailable(etOpenDigit) && checkDigitAvailable(etClosePanna) && sangamPoints >= AppConstants.MINIMUM_POINTS) {
                // Builds "openPanna-XY-closePanna", where X and Y are the sum digits of the two
                // pannas. For example, 123 and 456 give 6 and 5 (from 15), so the bid is
                // "123-65-456".
                sangamInfoArrayList.add(new SangamInfo(etOpenDigit.getText().toString() + "-" + getSangamDigit(etOpenDigit.getText().toString()) +
                        getSangamDigit(etClosePanna.getText().toString()) + "-" + etClosePanna.getText().toString(), etSangamPoints.getText().toString(), "open"));
                adapterSangam.notifyDataSetChanged();
                showNoDataAvailable();
                totalPoint += Integer.parseInt(etSangamPoints.getText().toString());
                btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                etOpenDigit.setText("");
                etClosePanna.setText("");
                etSangamPoints.setText("");
                etOpenDigit.requestFocus();
                showKeyboard();
            } else
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnSubmitSangam)
    void onBtnSubmitSangam() {
        // The dialog opens only when at least one bid is listed. Otherwise a toast is shown.
        if (sangamInfoArrayList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            @SuppressLint("InflateParams") View bettingView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(bettingView);
            builder.setCancelable(false);
            submitSangamDialog = builder.create();
            submitSangamDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            submitSangamDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            submitSangamDialog.getWindow().setGravity(Gravity.BOTTOM);
            submitSangamDialog.show();
            // The request payload and the displayed total are built once, when the dialog opens.
            // The list cannot change while the non-cancelable dialog is showing.
            JSONArray jsonArray = new JSONArray();
            int totalBidAmount = 0;
            for (int i = 0; i < sangamInfoArrayList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit", sangamInfoArrayList.get(i).getSangam());
                    jsonObject.put("point", sangamInfoArrayList.get(i).getSangamPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                totalBidAmount += Integer.parseInt(sangamInfoArrayList.get(i).getSangamPoints());
            }
            RecyclerView rvConfirmBiddings = bettingView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rvConfirmBiddings.setAdapter(adapterConfirmSangam);
            ((TextView) bettingView.findViewById(R.id.tv_betting_game_name)).setText(String.format("%s %s", matkaGameInfo.getName(), tvBettingDate.getText().toString()));
            ((TextView) bettingView.findViewById(R.id.tv_total_bids)).setText(String.valueOf(sangamInfoArrayList.size()));
            ((TextView) bettingView.findViewById(R.id.tv_total_bid_amount)).setText(String.valueOf(totalBidAmount));
            ((TextView) bettingView.findViewById(R.id.tv_wallet_before_deduction)).setText(txtWalletBalance.getText().toString());
            Button btnCancelBidding = bettingView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(v -> submitSangamDialog.dismiss());
            // The wallet text must parse as a plain integer, or parseInt throws before the dialog
            // is wired up. A negative result blocks submission in the handler below.
            int afterDeductionAmount = Integer.parseInt(txtWalletBalance.getText().toString()) - totalBidAmount;
            ((TextView) bettingView.findViewById(R.id.tv_wallet_after_deduction)).setText(String.valueOf(afterDeductionAmount));
            int finalTotalBidAmount = totalBidAmount;
            bettingView.findViewById(R.id.btn_dialog_submit_bidding).setOnClickListener(v -> {
                if (afterDeductionAmount >= 0) {
                    if (CommonUtils.isConnected()) {
                        // Uses the id of the first GameType, which getAllGameData fills from the
                        // game's c_open_id, and the date currently shown in tvBettingDate.
                        placeBidding(gameTypeArrayList.get(0).getId(), mPrefManager.getUserId(), gameType, String.valueOf(finalTotalBidAmount),
                                tvBettingDate.getText().toString(), jsonArray);
                    } else
                        CommonUtils.showNoInternetDialog(this);
                } else
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
            });
        } else
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the whole bid list in one JSON body. game_type and digit_type both carry the
     * lower-cased game type, for example "half_sangam".
     */
    private void placeBidding(String gameid, String userid, String gameTypeSangam, String totalPoint, String date, JSONArray jsonArray) {
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_type", gameTypeSangam.toLowerCase());
            jsonObject.put("game_id", gameid);
            jsonObject.put("user_id", userid);
            jsonObject.put("digit_type", gameTypeSangam.toLowerCase());
            jsonObject.put("total_point", totalPoint);
            jsonObject.put("date", date);
            jsonObject.put("bids", jsonArray);
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getInstance().getRequestQueue();
        @SuppressLint("SetTextI18n") JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("main_markets_bid.php"), jsonObject,
                response -> {
                    try {
                        loadingDialog.hide();
                        submitSangamDialog.dismiss();
                        if (response.getInt("status") == 200) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            @SuppressLint("InflateParams") View bettingView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                            builder.setView(bettingView);
                            builder.setCancelable(false);
                            sangamSuccessDialog = builder.create();
                            sangamSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            sangamSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            sangamSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);
                            sangamSuccessDialog.show();
                            Button btnBiddingSuccess = bettingView.findViewById(R.id.btn_bidding_success);
                            isCLick = false;
                            // Closes the success dialog and leaves the screen after four seconds
                            // if the user has not pressed its button first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isCLick) {
                                        isCLick = true;
                                        sangamSuccessDialog.dismiss();
                                        onBackPressed();
                                    }
                                }
                            }, 4000);
                            btnBiddingSuccess.setOnClickListener(v -> {
                                if (!isCLick) {
                                    isCLick = true;
                                    sangamSuccessDialog.dismiss();
                                    onBackPressed();
                                }
                            });
                        } else
                            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    loadingDialog.hide();
                    Log.e("Error", error.toString());
                });
        queue.add(jsonObjectRequest);
        // 15-second timeout and no retry: a resent bid could be placed and charged twice.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    // Last digit of the sum of the three panna digits.
    public String getSangamDigit(String sangamDigit) {
        // Adds the first three characters as digits. For example "789" gives 24, and the length-2
        // branch keeps "4", while "123" gives "6". The largest sum is 27, so at most two digits
        // are possible. Shorter or non-numeric text throws.
        String digit = String.valueOf(Integer.parseInt(sangamDigit.substring(0, 1)) + Integer.parseInt(sangamDigit.substring(1, 2)) + Integer.parseInt(sangamDigit.substring(2, 3)));
        if (digit.length() == 2)
            digit = digit.substring(1);
        return digit;
    }

    /**
     * Linear exact-match search of pannaArrayList. It returns false when the list is empty or the
     * text matches nothing, and it keeps scanning after a hit.
     */
    private boolean checkDigitAvailable(EditText etDigit) {
        boolean checkDigit = false;
        for (int i = 0; i < pannaArrayList.size(); i++) {
            if (etDigit.getText().toString().equals(pannaArrayList.get(i).getDigit())) {
                checkDigit = true;
            }
        }
        return checkDigit;
    }

    /**
     * Fetches the wallet balance by POST and, on success, starts getGameTypes, which in turn
     * starts getBettingDates. A JSON error still continues the chain, but a network error stops
     * it.
     */
    private void getUserDetails() {
        final RequestQueue queue = App.getInstance().getRequestQueue();
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"), jsonObject,
                response -> {
                    dismissProgressDialog();
                    try {
                        txtWalletBalance.setText(response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getGameTypes();
                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Fills the screen from the MatkaGameInfo passed in the intent, without any network request:
     * wallet balance, the open game type used for bidding, and the default date.
     */
    private void getAllGameData() {
        etOpenDigit.requestFocus();
        showKeyboard();
        txtWalletBalance.setText(matkaGameInfo.getWalletBalance());
        gameTypeArrayList.add(new GameType(matkaGameInfo.getC_open_id(), matkaGameInfo.getC_open_nm()));
        tvBettingDate.setText(matkaGameInfo.getP_date());
    }

    private void getGameTypes() {
        loadingDialog.show();
        RequestQueue queue = App.getInstance().getRequestQueue();
        // Cleared before the request, so until the response arrives gameTypeArrayList is empty.
        gameTypeArrayList.clear();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("main_games.php?parent_id=") +
                matkaGameInfo.getId() + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            loadingDialog.hide();
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    GameType gameType = new GameType();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only records of type "open" are kept, so index 0 is the first open game.
                    if (jsonObject.getString("type").equals("open")) {
                        gameType.setId(jsonObject.getString("id"));
                        gameType.setName(jsonObject.getString("name"));
                        gameType.setType(jsonObject.getString("type"));
                        gameTypeArrayList.add(gameType);
                    }
                }
                // Chained here because getBettingDates builds its URL from
                // gameTypeArrayList.get(0). If no open game was returned, that call throws and the
                // catch below swallows it.
                getBettingDates();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            loadingDialog.hide();
            Log.e("Error", error.toString());
        });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void getBettingDates() {
        showProgressDialog();
        bettingDatesArrayList.clear();
        RequestQueue queue = App.getInstance().getRequestQueue();
        // The URL is built from gameTypeArrayList.get(0), so the list must be non-empty when this
        // method is called.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("bidding_dates_test.php?game_id=") +
                gameTypeArrayList.get(0).getId() + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            dismissProgressDialog();
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    BettingDates bettingDates = new BettingDates();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    bettingDates.setId(jsonObject.getString("id"));
                    bettingDates.setDate(jsonObject.getString("date"));
                    bettingDates.setDate1(jsonObject.getString("date1"));
                    bettingDates.setDay(jsonObject.getString("day"));
                    bettingDatesArrayList.add(bettingDates);
                }
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                // default_bidding_date "next_date" picks the first returned date. Otherwise a
                // close default game picks the second date, and anything else shows today as
                // dd/MM/yyyy. Too few returned dates throw and are caught, leaving the previous
                // text.
                if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                    tvBettingDate.setText(bettingDatesArrayList.get(0).getDate1());
                } else if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                    tvBettingDate.setText(bettingDatesArrayList.get(1).getDate1());
                } else {
                    tvBettingDate.setText(df.format(c));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads the single-digit suggestions for the open field and then the panna list. Half sangam
     * gets both adapters in this one call, and onResume uses the adapterDigits it sets to skip
     * reloading.
     */
    void getSingleDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> singleDigitsList = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for (int i = 0; i < singleDigitsList.size(); i++) {
            Digits digits = new Digits();
            // The id is the position in the resource array. Both lists receive the same Digits
            // objects.
            digits.setId(String.valueOf(i));
            digits.setDigit(singleDigitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        // A threshold of 1 makes the field offer suggestions after the first typed character.
        etOpenDigit.setThreshold(1);
        etOpenDigit.setAdapter(adapterDigits);
        getPannaDigits();
    }

    /**
     * Rebuilds pannaArrayList, the list checkDigitAvailable validates against, and attaches the
     * panna suggestions to the close field, and also to the open field for full sangam.
     */
    void getPannaDigits() {
        pannaArrayList.clear();
        pannaFilterArrayList.clear();
        List<String> pannaDigitsList = Arrays.asList(getResources().getStringArray(R.array.all_panna_digits));
        for (int i = 0; i < pannaDigitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(pannaDigitsList.get(i));
            pannaArrayList.add(digits);
            pannaFilterArrayList.add(digits);
        }
        adapterPannaDigits = new AdapterDigits(this, R.layout.adapter_digits, pannaFilterArrayList);
        etClosePanna.setThreshold(1);
        etClosePanna.setAdapter(adapterPannaDigits);
        if (gameType.equals("FULL_SANGAM")) {
            etOpenDigit.setThreshold(1);
            etOpenDigit.setAdapter(adapterPannaDigits);
        }
    }

    /**
     * Converts dd/MM/yyyy text to yyyy-MM-dd in the default locale. Text that fails to parse
     * leaves date1 null, so requireNonNull throws a NullPointerException.
     */
    public String getCurrentDate(String date) {
        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date1 = null;
        try {
            date1 = inFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outFormat.format(Objects.requireNonNull(date1));
    }

    @Override
    public void onDeleteSangam(int position) {
        // The points are subtracted before the bid is removed, because the position is only valid
        // until remove runs.
        totalPoint -= Integer.parseInt(sangamInfoArrayList.get(position).getSangamPoints());
        // Shows size minus one because the removal happens on the next line. For example, three
        // bids give "Bids=2".
        btnSubmitSangam.setText(getString(R.string.submit) + " (Bids=" + (sangamInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        sangamInfoArrayList.remove(position);
        adapterSangam.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Toggles between the empty-state text and the list, and is called after every add and delete.
     */
    void showNoDataAvailable() {
        if (sangamInfoArrayList.size() == 0) {
            tvNoSangam.setVisibility(View.VISIBLE);
            rvSangamBiddings.setVisibility(View.GONE);
        } else {
            tvNoSangam.setVisibility(View.GONE);
            rvSangamBiddings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGameDateClick(BettingDates bettingDates) {
        // When the game's default is close, choosing today's date is refused with the closed
        // dialog, and the date dialog stays open. Any other choice is applied and the dialog is
        // dismissed.
        if (matkaGameInfo.getDefault_bidding_game().equals("close") &&
                bettingDates.getDate1().equals(simpleDateFormat.format(date))) {
            CommonUtils.showBiddingClosedDialog(mActivity);
        } else {
            tvBettingDate.setText(bettingDates.getDate1());
            gameDateDialog.dismiss();
        }
    }
}
