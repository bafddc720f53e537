/*
 * Lets a user build a list of bids, each a digit plus a points amount, for one game and send them
 * in a single request. onCreate reads the game info and game kind from the launching intent.
 * getAllData then sets the digit length, title and suggestion list for that kind, and
 * getAllGameData fills the open and close choices, the default choice and the betting date. Each
 * added bid goes into biddingInfoArrayList, which both the on-screen list adapter and the
 * confirmation adapter receive, while totalPoint keeps the running sum shown on the submit button.
 * Submitting opens a confirmation dialog that totals the points and checks them against the wallet
 * text; confirming calls placeBidding, whose success dialog closes the screen.
 */
package com.paytm.matka.ui.activities;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.paytm.matka.adapters.AdapterBidding;
import com.paytm.matka.adapters.AdapterConfirmBidding;
import com.paytm.matka.adapters.AdapterDigits;
import com.paytm.matka.adapters.AdapterGameType;
import com.paytm.matka.model.BettingDates;
import com.paytm.matka.model.BiddingInfo;
import com.paytm.matka.model.Digits;
import com.paytm.matka.model.GameType;
import com.paytm.matka.model.MatkaGameInfo;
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
 * Serves as the callback target for three adapters: the game choice list calls onGameTypeClick,
 * each bid row calls onDeleteBidding, and the date list calls onGameDateClick.
 */
public class BettingDashboardActivity extends BaseAppCompactActivity implements AdapterGameType.GameTypeClick, AdapterBidding.DeleteBidding, AdapterBettingDates.GameDateClick {
    /**
     * Shows the chosen game's name; onAddBiddingClick compares its text with the select_game_type
     * string to refuse bids while no choice is shown.
     */
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    /**
     * Holds the points for the next bid as text, which is parsed with Integer.parseInt when the
     * bid is added.
     */
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.btn_select_game_type)
    CardView btnSelectGameType;
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    /**
     * Its label is rewritten after every add and delete to show the bid count and totalPoint.
     */
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;
    @BindView(R.id.tv_digits_name)
    TextView tvDigitName;

    /**
     * Visible only while biddingInfoArrayList is empty, in place of the bid list; see
     * showNoDataAvailable.
     */
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;

    /**
     * Filled by getAllGameData with the open entry at index 0 and the close entry at index 1;
     * getGameTypes and getBettingDates rely on those positions.
     */
    ArrayList<GameType> gameTypeArrayList;
    /**
     * The current game choice: its id is sent as the game id in placeBidding and its name is
     * stamped on every bid in the list.
     */
    GameType gameTypes = new GameType();
    ArrayList<BettingDates> bettingDatesArrayList;
    /**
     * The same list object is handed to adapterBidding and adapterConfirmBidding, so the
     * confirmation dialog shows the bids added on this screen.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    AdapterGameType adapterGameType;
    AdapterDigits adapterDigits;
    AdapterBettingDates adapterBettingDates;
    AdapterConfirmBidding adapterConfirmBidding;
    MatkaGameInfo matkaGameInfo;
    AdapterBidding adapterBidding;
    /**
     * digitsArrayList holds the allowed digits that checkDigitAvailable tests against;
     * digitsFilterArrayList is the list given to the suggestion adapter.
     */
    ArrayList<Digits> digitsArrayList, digitsFilterArrayList;
    /**
     * Game kind from the "game_type" extra, such as "SINGLE" or "JODI"; it picks the branch in
     * getAllData and is sent in lowercase by placeBidding.
     */
    String mGameType;
    /**
     * Digit length for the current kind: 1 for SINGLE, 2 for JODI, 3 for the patti kinds. It stays
     * 0 until getAllData sets it.
     */
    int digitLimit;
    /**
     * Kept as fields so that later callbacks, such as the network response and the timer, can
     * dismiss the dialogs they did not create.
     */
    private AlertDialog gameTypeDialog, gameDateDialog, submitBiddingDialog, biddingSuccessDialog;
    protected LoadingDialog loadingDialog;
    AppCompatAutoCompleteTextView etDigits;
    /**
     * Running sum of the points in biddingInfoArrayList, raised in onAddBiddingClick and lowered
     * in onDeleteBidding.
     */
    private int totalPoint = 0;
    /**
     * Both are toolbar views handed over by the setUpToolbar callback; txtWalletBalance holds the
     * balance text that onSubmitBidClick parses as a number.
     */
    TextView txtWalletBalance, txtToolbarTitle;
    /**
     * Captured once when the activity is created, so onGameDateClick compares dates against the
     * day the screen was opened.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * Formats the creation date as dd/MM/yyyy for comparison with each date's date1 text in
     * onGameDateClick.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_dashbaord);
        // Binding must follow setContentView so the BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        etDigits = findViewById(R.id.et_digitss);
        Intent intent = getIntent();
        // Without the "bundle" extra, matkaGameInfo and mGameType stay null, and getAllData's
        // Objects.requireNonNull(mGameType) throws when the device is connected.
        if (intent.hasExtra("bundle")) {
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
            mGameType = intent.getStringExtra("game_type");
        }
        // Captures the toolbar's wallet text and title views; getAllData and getAllGameData write
        // to them, so they are called only after this setup.
        setUpToolbar((ivIcon, toolbarTitle, relMainWalletAmount, txtWalletAmount) -> {
            ivIcon.setOnClickListener(view -> onBackPressed());
            relMainWalletAmount.setVisibility(View.GONE);
            txtWalletBalance = txtWalletAmount;
            txtToolbarTitle = toolbarTitle;
        });
        // The lists are created before the adapters because each adapter receives a list reference
        // in its constructor.
        gameTypeArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        etDigits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Moves focus to points once the digit text reaches digitLimit. For JODI, typing
                // "4" keeps focus, and "47" jumps to the points field.
                if (charSequence.length() == digitLimit) {
                    etPoints.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Runs after the lists and adapters exist, because it fills digitsArrayList and
        // gameTypeArrayList and sets the default choice and date.
        getAllData();
        btnSelectGameType.setOnClickListener(view -> onSelectGameTypeClick());
        btnSubmitBid.setOnClickListener(view -> onSubmitBidClick());
    }

    /**
     * Adds one bid after three checks: the digit is in the allowed list, a game type is shown, and
     * the points are at least AppConstants.MINIMUM_POINTS. Any failure shows the same "valid
     * details" toast.
     */
    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // Empty points text leaves point at 0, so the MINIMUM_POINTS test rejects it. Non-numeric
        // text would make parseInt throw NumberFormatException.
        int point = 0;
        if (!etPoints.getText().toString().equals(""))
            point = Integer.parseInt(etPoints.getText().toString());
        // The digit must exactly equal one entry of digitsArrayList, so a partial entry such as
        // "4" for JODI is rejected.
        if (!etDigits.getText().toString().equals("") && checkDigitAvailable()) {
            if (!etPoints.getText().toString().equals("") && !tvGameType.getText().toString().equals(getString(R.string.select_game_type))&&point>=AppConstants.MINIMUM_POINTS) {
                String gameType = gameTypes.getName();
                // Re-stamps every existing bid with the current game name, so the list holds one
                // game type, matching the single digit type that placeBidding sends.
                if (biddingInfoArrayList.size() > 0) {
                    for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                        biddingInfoArrayList.get(i).setBiddingGameType(gameType);
                    }
                }
                biddingInfoArrayList.add(new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString(), gameType));
                adapterBidding.notifyDataSetChanged();
                showNoDataAvailable();
                // With earlier bids worth 30 and a new bid of "50", totalPoint becomes 80. The
                // label then reads the submit string followed by " (Bids=2 Points=80)".
                totalPoint += Integer.parseInt(etPoints.getText().toString());
                btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+biddingInfoArrayList.size()+" Points="+totalPoint+")" );
                // Clears both fields and returns focus and the keyboard to the digit field, ready
                // for the next entry.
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
    }

    /**
     * Scans the whole list without stopping early and returns true if any entry's digit equals the
     * typed text. With an empty list it returns false, so every bid is rejected.
     */
    private boolean checkDigitAvailable() {
        boolean state = false;
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etDigits.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                state = true;
            }
        }
        return state;
    }

    /**
     * Builds a new bottom dialog on each click. The adapter receives the game info and the current
     * betting date, and a tap on a choice comes back through onGameTypeClick.
     */
    void onSelectGameTypeClick() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_game_type, null);
        dialogBuilder.setView(dialogView);
        gameTypeDialog = dialogBuilder.create();
        // Not cancelable, so the dialog closes only through the close icon or a choice that
        // triggers onGameTypeClick.
        gameTypeDialog.setCancelable(false);
        gameTypeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gameTypeDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        gameTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
        gameTypeDialog.show();
        ImageView btnClose = dialogView.findViewById(R.id.btn_close_game_type);
        btnClose.setOnClickListener(view -> gameTypeDialog.dismiss());
        RecyclerView rvGameType = dialogView.findViewById(R.id.rv_game_type);
        rvGameType.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        adapterGameType = new AdapterGameType(getApplicationContext(), gameTypeArrayList, this, matkaGameInfo, tvBettingDate.getText().toString());
        rvGameType.setAdapter(adapterGameType);
    }


    /**
     * Opens the confirmation dialog for the current bids, or shows a toast when none were added.
     * The request itself is sent only from the dialog's submit button.
     */
    void onSubmitBidClick() {
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_confirm_bidding, null);
            dialogBuilder.setView(dialogView);
            submitBiddingDialog = dialogBuilder.create();
            submitBiddingDialog.setCancelable(false);
            submitBiddingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            submitBiddingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            submitBiddingDialog.getWindow().setGravity(Gravity.BOTTOM);
            submitBiddingDialog.show();
            // Builds one {digit, point} object per bid and sums the points. Two bids of "10" and
            // "25" give a totalBidAmount of 35.
            JSONArray bidsJsonArray = new JSONArray();
            int totalBidAmount = 0;
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                JSONObject bidJsonObject = new JSONObject();
                try {
                    bidJsonObject.put("digit",biddingInfoArrayList.get(i).getBiddingDigit());
                    bidJsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bidsJsonArray.put(bidJsonObject);
                totalBidAmount += Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }
            RecyclerView rvConfirmBidding = dialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            // Reuses the confirmation adapter created in onCreate, which lists the same bids.
            rvConfirmBidding.setAdapter(adapterConfirmBidding);
            TextView tvBiddingGame = dialogView.findViewById(R.id.tv_betting_game_name);
            tvBiddingGame.setText(String.format("%s %s", matkaGameInfo.getName(), tvBettingDate.getText().toString()));
            TextView tvTotalBids = dialogView.findViewById(R.id.tv_total_bids);
            tvTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));
            TextView tvTotalAmount = dialogView.findViewById(R.id.tv_total_bid_amount);
            tvTotalAmount.setText(String.valueOf(totalBidAmount));
            TextView tvBeforeDeduction = dialogView.findViewById(R.id.tv_wallet_before_deduction);
            tvBeforeDeduction.setText(txtWalletBalance.getText().toString());
            Button btnCancelBidding = dialogView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancelBidding.setOnClickListener(view -> {
                submitBiddingDialog.dismiss();
            });
            // The wallet text is parsed as a double and truncated before subtracting. A balance of
            // "100.75" with 35 points shows 65; non-numeric wallet text would make parsing throw
            // NumberFormatException.
            int deduction = Double.valueOf(txtWalletBalance.getText().toString()).intValue() - totalBidAmount;
            TextView tvAfterDeduction = dialogView.findViewById(R.id.tv_wallet_after_deduction);
            tvAfterDeduction.setText(String.valueOf(deduction));
            // Copied into an effectively final local so the click lambda can capture it.
            int finalTotalBidAmount = totalBidAmount;
            Button btnSubmitBidding = dialogView.findViewById(R.id.btn_dialog_submit_bidding);
            btnSubmitBidding.setOnClickListener(view -> {
                // Sends only when the remaining balance would not go negative and the device is
                // connected. Disabling the button stops a second tap from posting the same bids
                // again while the request is in flight.
                if (deduction >= 0) {
                    if(CommonUtils.isConnected()){
                        btnSubmitBidding.setEnabled(false);
                        // The game kind is passed as the gameType parameter, so placeBidding's
                        // game_type and digit_type both carry the lowercased kind.
                        placeBidding(gameTypes.getId(), mPrefManager.getUserId(), mGameType, String.valueOf(finalTotalBidAmount), tvBettingDate.getText().toString(), bidsJsonArray);
                    }else {
                        CommonUtils.showNoInternetDialog(this);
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
     * Posts all bids in one JSON body to main_markets_bid.php. On status 200 it shows a success
     * dialog that leaves the screen; any other status shows the server's "msg" text.
     */
    private void placeBidding(String gameId, String userId, String gameType, String totalPoints, String date, JSONArray biddingArray) {
        loadingDialog.show();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // game_type comes from the field mGameType and digit_type from the gameType parameter.
            // The date key takes the betting date text as shown, in dd/MM/yyyy form.
            jsonObject1.put("game_type", mGameType.toLowerCase());
            jsonObject1.put("api_access_token", mPrefManager.getAccessToken());
            jsonObject1.put("game_id", gameId);
            jsonObject1.put("user_id", userId);
            jsonObject1.put("digit_type", gameType.toLowerCase());
            jsonObject1.put("total_point", totalPoints);
            jsonObject1.put("date", date);
            jsonObject1.put("bids", biddingArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the application-wide Volley queue from App, so the request does not depend on a
        // queue owned by this activity.
        RequestQueue queue1 = App.getInstance().getRequestQueue();
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("main_markets_bid.php"), jsonObject1,
                response -> {
                    try {
                        // The loading and confirmation dialogs close before the status is read, so
                        // both the success and the error-message branches start with them gone.
                        loadingDialog.hide();
                        submitBiddingDialog.dismiss();
                        if (response.getInt("status") == 200) {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                            LayoutInflater inflater = getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.dialog_bidding_success, null);
                            dialogBuilder.setView(dialogView);
                            biddingSuccessDialog = dialogBuilder.create();
                            biddingSuccessDialog.setCancelable(false);
                            biddingSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            biddingSuccessDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                            biddingSuccessDialog.getWindow().setGravity(Gravity.BOTTOM);
                            biddingSuccessDialog.show();
                            Button btn_bidding_success = dialogView.findViewById(R.id.btn_bidding_success);
                            // Reset before the timer and button are armed, so whichever of the two
                            // acts first sets it and the other does nothing.
                            isCLick = false;
                            // Close the success dialog automatically unless the user already did
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isCLick) {
                                        isCLick = true;
                                        biddingSuccessDialog.dismiss();
                                        onBackPressed();
                                    }

                                }
                            }, 4000);
                            // A tap runs the same guarded close as the timer, so the screen is
                            // left only once.
                            btn_bidding_success.setOnClickListener(view -> {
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
                },
                error -> {
                    // On a network error the confirmation dialog (its submit button disabled) is
                    // closed too, so the bids can be submitted again.
                    loadingDialog.hide();
                    submitBiddingDialog.dismiss();
                    showWentWrongMessage();
                    Log.e("Error", error.toString());
                });
        queue1.add(obreq);
        // A 15-second timeout and no retry: a resent bid could be placed and charged twice.
        obreq.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
    }

    /**
     * Converts dd/MM/yyyy text into yyyy-MM-dd. Text that cannot be parsed leaves parsedDate null,
     * and Objects.requireNonNull then throws NullPointerException.
     */
    public String getCurrentDate(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parsedDate = null;
        try {
            parsedDate = inputFormat.parse(date);
        } catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        return outputFormat.format(Objects.requireNonNull(parsedDate));
    }

    /**
     * Guard shared by the success timer and the success button in placeBidding, so only one of
     * them dismisses the dialog and calls onBackPressed.
     */
    boolean isCLick = false;

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Asks for the soft keyboard only if the digit field actually took focus. SHOW_IMPLICIT marks
     * the request as implicit rather than forced.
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
     * When offline, only the no-internet dialog is shown, so digitLimit stays 0, no suggestions
     * load and the game choice and date stay unset.
     */
    private void getAllData() {
        etDigits.requestFocus();
        showKeyboard();
        if(CommonUtils.isConnected()){
            getAllGameData();
            // Each kind sets the label, the digit length, a matching length filter, the toolbar
            // title and its digit list. An unknown kind falls to default, leaving an empty digit
            // list, so every bid is rejected.
            switch (Objects.requireNonNull(mGameType)) {
                case "SINGLE":
                    tvDigitName.setText(getString(R.string.single_digit));
                    digitLimit = 1;
                    // The filter caps typing at the same length that triggers the focus jump, so
                    // the text can never run past digitLimit.
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    txtToolbarTitle.setText(String.format("%s Single Ank Dashboard ", matkaGameInfo.getName()));
                    getSingleDigits();
                    break;
                case "TRIPLE_PATTI":
                    tvDigitName.setText(getString(R.string.triple_patti));
                    digitLimit = 3;
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Triple Patti Dashboard", matkaGameInfo.getName()));
                    getTriplePattiDigits();
                    break;
                case "JODI":
                    tvDigitName.setText(getString(R.string.jodi_digits));
                    digitLimit = 2;
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    txtToolbarTitle.setText(String.format("%s JODI Dashboard", matkaGameInfo.getName()));
                    // JODI hides the game choice button (INVISIBLE keeps its space), so the open
                    // choice set in getAllGameData cannot be changed.
                    btnSelectGameType.setVisibility(View.INVISIBLE);
                    getJodiDigits();
                    break;
                case "DOUBLE_PATTI":
                    tvDigitName.setText(getString(R.string.double_patti));
                    digitLimit = 3;
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Double Patti Dashboard", matkaGameInfo.getName()));
                    getDoublePattiDigits();
                    break;
                case "SINGLE_PATTI":
                    tvDigitName.setText(getString(R.string.single_patti));
                    digitLimit = 3;
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Single Patti Dashboard", matkaGameInfo.getName()));
                    getSinglePattiDigits();
                    break;
                default:
                    break;
            }
        }else {
            CommonUtils.showNoInternetDialog(this);
        }

    }

    /**
     * Fills the wallet text and both game choices from the passed game info. JODI takes the open
     * choice; other kinds take close only when default_bidding_game is "close", otherwise open.
     */
    private void getAllGameData() {
        txtWalletBalance.setText(matkaGameInfo.getWalletBalance());
        gameTypeArrayList.add(new GameType(matkaGameInfo.getC_open_id(), matkaGameInfo.getC_open_nm()));
        gameTypeArrayList.add(new GameType(matkaGameInfo.getC_close_id(), matkaGameInfo.getC_close_nm()));
        if (mGameType.equals("JODI")) {
            tvGameType.setText(matkaGameInfo.getC_open_nm());
            gameTypes.setId(matkaGameInfo.getC_open_id());
            gameTypes.setName(matkaGameInfo.getC_open_nm());

        } else {
            if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                tvGameType.setText(matkaGameInfo.getC_close_nm());
                gameTypes.setId(matkaGameInfo.getC_close_id());
                gameTypes.setName(matkaGameInfo.getC_close_nm());
            } else {
                tvGameType.setText(matkaGameInfo.getC_open_nm());
                gameTypes.setId(matkaGameInfo.getC_open_id());
                gameTypes.setName(matkaGameInfo.getC_open_nm());
            }
        }
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Every branch below writes getP_date, so the betting date is the game info's p_date
        // whatever the kind and defaults are.
        if (mGameType.equals("JODI")) {
            if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                tvBettingDate.setText(matkaGameInfo.getP_date());
            } else {
                if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                    tvBettingDate.setText(matkaGameInfo.getP_date());
                } else {
                    tvBettingDate.setText(matkaGameInfo.getP_date());
                }

            }
        } else {
            if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                tvBettingDate.setText(matkaGameInfo.getP_date());
            } else {
                tvBettingDate.setText(matkaGameInfo.getP_date());
            }
        }
    }

    /**
     * Fetches the balance from profile_details.php and then applies the same game choice rules as
     * getAllGameData. The date differs: it uses p_date for next_date or for JODI with a close
     * default, and otherwise today's date as dd/MM/yyyy.
     */
    private void getUserDetails() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        showProgressDialog();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("userid", mPrefManager.getUserId());
            requestObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"), requestObject, response -> {
            dismissProgressDialog();
            try {
                txtWalletBalance.setText(response.getString("balance"));
                // Appends both entries again, so each call adds another open and close pair to
                // gameTypeArrayList.
                gameTypeArrayList.add(new GameType(matkaGameInfo.getC_open_id(), matkaGameInfo.getC_open_nm()));
                gameTypeArrayList.add(new GameType(matkaGameInfo.getC_close_id(), matkaGameInfo.getC_close_nm()));
                if (mGameType.equals("JODI")) {
                    tvGameType.setText(matkaGameInfo.getC_open_nm());
                    gameTypes.setId(matkaGameInfo.getC_open_id());
                    gameTypes.setName(matkaGameInfo.getC_open_nm());
                } else {
                    if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                        tvGameType.setText(matkaGameInfo.getC_close_nm());
                        gameTypes.setId(matkaGameInfo.getC_close_id());
                        gameTypes.setName(matkaGameInfo.getC_close_nm());
                    } else {
                        tvGameType.setText(matkaGameInfo.getC_open_nm());
                        gameTypes.setId(matkaGameInfo.getC_open_id());
                        gameTypes.setName(matkaGameInfo.getC_open_nm());
                    }
                }
                Date c = Calendar.getInstance().getTime();
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                if (mGameType.equals("JODI")) {
                    if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                        tvBettingDate.setText(matkaGameInfo.getP_date());
                    } else {
                        if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                            tvBettingDate.setText(matkaGameInfo.getP_date());
                        } else {
                            String currentDate = df.format(c);
                            tvBettingDate.setText(currentDate);
                        }

                    }
                } else {
                    if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                        tvBettingDate.setText(matkaGameInfo.getP_date());
                    } else {
                        String currentDate = df.format(c);
                        tvBettingDate.setText(currentDate);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
    }

    /**
     * Reloads the game choices from main_games.php for this parent game and picks index 0 or 1
     * with the same rules as getAllGameData. It then chains getBettingDates, which reads
     * gameTypeArrayList.get(0).
     */
    private void getGameTypes() {
        showProgressDialog();
        gameTypeArrayList.clear();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("main_games.php?parent_id=") + matkaGameInfo.getId() + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            dismissProgressDialog();
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    GameType gameType = new GameType();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    gameType.setId(jsonObject.getString("id"));
                    gameType.setName(jsonObject.getString("name"));
                    gameType.setType(jsonObject.getString("type"));
                    gameTypeArrayList.add(gameType);
                }
                // For a non-JODI kind with a "close" default, fewer than two records make get(1)
                // throw. The catch below absorbs it, so getBettingDates is not called.
                if (gameTypeArrayList.size() > 0) {
                    if (mGameType.equals("JODI")) {
                        tvGameType.setText(gameTypeArrayList.get(0).getName());
                        gameTypes = gameTypeArrayList.get(0);
                    } else {
                        if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                            tvGameType.setText(gameTypeArrayList.get(1).getName());
                            gameTypes = gameTypeArrayList.get(1);
                        } else {
                            tvGameType.setText(gameTypeArrayList.get(0).getName());
                            gameTypes = gameTypeArrayList.get(0);
                        }
                    }
                }
                // Called only after the list is filled, because the dates request needs the id of
                // the first entry.
                getBettingDates();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
    }

    /**
     * Loads the betting dates for the first game entry and sets the shown date: the second
     * record's date1 for next_date (or JODI with a close default), otherwise today's date as
     * dd/MM/yyyy. Fewer than two records make get(1) throw, and the catch leaves the date
     * unchanged.
     */
    private void getBettingDates() {
        showProgressDialog();
        bettingDatesArrayList.clear();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("bidding_dates_test.php?game_id=") + gameTypeArrayList.get(0).getId() + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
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
                if (mGameType.equals("JODI")) {
                    if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                        tvBettingDate.setText(bettingDatesArrayList.get(1).getDate1());
                    } else {
                        if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                            tvBettingDate.setText(bettingDatesArrayList.get(1).getDate1());
                        } else {
                            String currentDate = df.format(c);
                            tvBettingDate.setText(currentDate);
                        }

                    }
                } else {
                    if (matkaGameInfo.getDefault_bidding_date().equals("next_date")) {
                        tvBettingDate.setText(bettingDatesArrayList.get(1).getDate1());
                    } else {
                        String currentDate = df.format(c);
                        tvBettingDate.setText(currentDate);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * When a suggestion is picked, the field is cleared and then set to that entry's digit, and
     * focus moves to points. This mirrors the typing path in the TextWatcher.
     */
    public void etDigitClick() {
        etDigits.setOnItemClickListener((adapterView, view, i, l) -> {
            if (adapterView != null && adapterView.getItemAtPosition(i) != null) {
                etDigits.setText("");
                Digits data = (Digits) adapterView.getItemAtPosition(i);
                etDigits.setText(data.getDigit());
                etPoints.requestFocus();
            }
        });
    }

    /**
     * Loads R.array.single_digits into both digit lists, using each position as the id, and
     * attaches a new suggestion adapter. A threshold of 1 shows suggestions after the first
     * character.
     */
    void getSingleDigits() {
        digitsArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Same steps as getSingleDigits, using R.array.jodi_digits.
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
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Same steps as getSingleDigits, using R.array.sp_digits.
     */
    void getSinglePattiDigits() {
        digitsArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.sp_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Same steps as getSingleDigits, using R.array.dp_digits.
     */
    void getDoublePattiDigits() {
        digitsArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.dp_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Same steps as getSingleDigits, using R.array.tp_digits.
     */
    void getTriplePattiDigits() {
        digitsArrayList.clear();
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.tp_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    /**
     * Replaces the current choice, re-stamps every existing bid with the new name so the list
     * keeps one game type, and closes the choice dialog.
     */
    @Override
    public void onGameTypeClick(GameType gameType) {
        gameTypes = gameType;
        tvGameType.setText(gameType.getName());
        gameTypeDialog.dismiss();
        if (biddingInfoArrayList.size() > 0) {
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                biddingInfoArrayList.get(i).setBiddingGameType(gameTypes.getName());
            }
            adapterBidding.notifyDataSetChanged();
        }
    }

    /**
     * The points are subtracted before removal because they are read from the entry being removed,
     * which is also why the label uses size()-1. With 3 bids totalling 80, deleting a 30 bid shows
     * Bids=2 and Points=50.
     */
    @Override
    public void onDeleteBidding(int position) {
        totalPoint=totalPoint-Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit)+" (Bids="+(biddingInfoArrayList.size()-1)+" Points="+totalPoint+")" );

        biddingInfoArrayList.remove(position);
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Toggles between the empty message and the list; it is called after each add and delete.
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
     * Refuses today's date when the default game is "close": for JODI whatever the choice, and for
     * other kinds only while the shown game name contains "OPEN". Today is the creation date
     * formatted dd/MM/yyyy, so date1 must use that format to match; any other date is shown and
     * the dialog closes.
     */
    @Override
    public void onGameDateClick(BettingDates gameDates) {
        if (mGameType.equals("JODI")) {
            if (matkaGameInfo.getDefault_bidding_game().equals("close") && gameDates.getDate1().equals(simpleDateFormat.format(date))) {
                CommonUtils.showBiddingClosedDialog(mActivity);
            } else {
                tvBettingDate.setText(gameDates.getDate1());
                gameDateDialog.dismiss();
            }
        } else {
            if (matkaGameInfo.getDefault_bidding_game().equals("close")&&tvGameType.getText().toString().contains("OPEN") && gameDates.getDate1().equals(simpleDateFormat.format(date))) {
                CommonUtils.showBiddingClosedDialog(mActivity);
            } else {
                tvBettingDate.setText(gameDates.getDate1());
                gameDateDialog.dismiss();
            }
        }
    }
}
