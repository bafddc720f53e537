/*
 * Lists jackpot or starline results for one chosen day. The intent's "history_type" extra selects
 * the mode: "Jackpot History" or "Starline History" picks the title, topic label and endpoint, and
 * any other value sets no title and fetches nothing. Both fetch methods clear the shared list and
 * GET the records for a date formatted as yyyy-MM-dd. They append one ResultHistory per record,
 * then switch between the list and the empty message. The day starts as today and changes through
 * a DatePickerDialog that edits calendarToday in place; each change re-reads "history_type" and
 * fetches again.
 */
package com.paytm.matka.ui.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.adapters.AdapterResultHistory;
import com.paytm.matka.model.ResultHistory;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultHistoryActivity extends BaseAppCompactActivity {

    private String TAG = "ResultHistoryActivity";
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.rv_result_history)
    RecyclerView rvResultHistory;
    @BindView(R.id.tv_selected_history_topic)
    TextView tv_selected_history_topic;
    @BindView(R.id.tv_no_result_history_found)
    TextView tvNoResultHistoryFound;
    @BindView(R.id.btn_select_result_date)
    CardView btnSelectResultDate;

    protected LoadingDialog loadingDialog;

    /**
     * The adapter is built on this exact instance. The list is therefore cleared and refilled in
     * place, never replaced; a new list would leave the adapter showing the old one.
     */
    ArrayList<ResultHistory> resultHistoryArrayList;

    AdapterResultHistory adapterResultHistory;

    TextView toolbarTitle;

    /**
     * Holds the selected day, not only today. The picker writes the chosen date into it, and later
     * fetches read it.
     */
    Calendar calendarToday;

    /**
     * Formats the date for the query string. The on-screen label uses dd/MM/yyyy instead.
     */
    private SimpleDateFormat sdf;
    /**
     * Kept so that updateLabel can re-read "history_type" after each date change.
     */
    Intent intent ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        intent = getIntent();
        // Keeps the toolbar title for the switch below and hides the wallet amount block on this
        // screen.
        setUpToolbar((backButton, toolbarTitle,rlUserWalletAmount, tvWalletBalance) -> {
            this.toolbarTitle = toolbarTitle;
            backButton.setOnClickListener(view -> onBackPressed());
            rlUserWalletAmount.setVisibility(View.GONE);
        });

        resultHistoryArrayList = new ArrayList<>();
        adapterResultHistory = new AdapterResultHistory(getApplicationContext(), resultHistoryArrayList);

        //setting up the recycler view
        rvResultHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvResultHistory.setAdapter(adapterResultHistory);

        calendarToday = Calendar.getInstance();
        Date date = calendarToday.getTime();
        // The same date is formatted twice: as yyyy-MM-dd for the server and as dd/MM/yyyy for the
        // label below.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        tvSelectedDate.setText(spf.format(date));


        // requireNonNull throws if the extra is missing. A value matching neither case falls
        // through, leaving the title unset and the list empty.
        switch (Objects.requireNonNull(intent.getStringExtra("history_type"))){
            case "Jackpot History": {
                toolbarTitle.setText(getString(R.string.jackpot_result_history));
                tv_selected_history_topic.setText(getString(R.string.andar_bahar_result_by_date));

                // When offline, only the dialog is shown. No request is made, and neither the list
                // nor the empty message is toggled.
                if (CommonUtils.isConnected()) {
                    getJackpotResultHistory(date);
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            }
            case "Starline History": {
                toolbarTitle.setText(getString(R.string.starline_result_history));
                tv_selected_history_topic.setText(getString(R.string.starline_result_result_by_date));

                if (CommonUtils.isConnected()) {
                    getStarlineResultHistory(date);
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            }
        }

        btnSelectResultDate.setOnClickListener(view -> onSelectResultDate());
    }

    private void getJackpotResultHistory(Date date)
    {
        // The list is emptied, and the adapter told, before the request.
        resultHistoryArrayList.clear();
        adapterResultHistory.notifyDataSetChanged();
        loadingDialog.show();
        String strDate = sdf.format(date);
        RequestQueue queue = App.getInstance().getRequestQueue();
        // The query is the base URL plus jackpot_result.php, with the formatted date and the
        // access token as the date and api_access_token parameters.
        String resultUrl = mPrefManager.getBaseUrl1().concat("jackpot_result.php?date=" + strDate) + "&api_access_token=" +
                mPrefManager.getAccessToken() ;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, resultUrl, null,

                response -> {
                    // Hidden on both the success and error paths, so the loading dialog never
                    // outlives the request.
                    loadingDialog.hide();
                    try {
                        // A missing "records" key, or a record without "result" or "time", throws
                        // JSONException. Records already added stay in the list, and the catch
                        // still updates the adapter and empty-state.
                        JSONArray jsonArray = response.getJSONArray("records");


                        for (int i = 0; i < jsonArray.length(); i++) {
                            ResultHistory resultHistory = new ResultHistory();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            resultHistory.setResult(jsonObject.getString("result"));
                            resultHistory.setTime(jsonObject.getString("time"));

                            // Records are appended in server order. Three records give three rows,
                            // and an empty "records" array leaves the list empty, which shows the
                            // no-history message.
                            resultHistoryArrayList.add(resultHistory);
                        }

                        adapterResultHistory.notifyDataSetChanged();
                        setNoHistoryAvailable();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapterResultHistory.notifyDataSetChanged();
                        setNoHistoryAvailable();
                    }
                }, error -> {
                    // On a network error only the dialog is hidden. The list was already cleared,
                    // but the visibility of the list and the empty message is left as it was.
                    loadingDialog.hide();
                    Log.i(TAG, error.toString());

                });

        // Each attempt times out after 15000 ms, with Volley's default retry count and backoff.
        // The policy is set before the request is queued.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * Same flow as the jackpot fetch, including the clearing and the empty-state rules, but
     * queried against starline_result.php.
     */
    private void getStarlineResultHistory(Date date)
    {
        resultHistoryArrayList.clear();
        adapterResultHistory.notifyDataSetChanged();
        loadingDialog.show();
        String strDate = sdf.format(date);
        RequestQueue queue = App.getInstance().getRequestQueue();
        String resultUrl = mPrefManager.getBaseUrl1().concat("starline_result.php?date=" + strDate) + "&api_access_token=" +
                mPrefManager.getAccessToken() ;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, resultUrl, null,

                response -> {
                    loadingDialog.hide();
                    try {
                        JSONArray jsonArray = response.getJSONArray("records");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            ResultHistory resultHistory = new ResultHistory();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            resultHistory.setResult(jsonObject.getString("result"));
                            resultHistory.setTime(jsonObject.getString("time"));

                            resultHistoryArrayList.add(resultHistory);
                        }

                        adapterResultHistory.notifyDataSetChanged();
                        setNoHistoryAvailable();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapterResultHistory.notifyDataSetChanged();
                        setNoHistoryAvailable();
                    }
                }, error -> {
                    loadingDialog.hide();
                    Log.i(TAG, error.toString());

                });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    void onSelectResultDate() {
        setDateTimeField();
    }

    private void setDateTimeField() {
        // DatePickerDialog gives zero-based months, the same as Calendar.MONTH, so the picked
        // values are written straight into calendarToday. The time of day is left unchanged.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            calendarToday.set(Calendar.YEAR, year);
            calendarToday.set(Calendar.MONTH, monthOfYear);
            calendarToday.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateLabel();
        };

        // The picker opens on the day currently selected, not always on today.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, date, calendarToday
                .get(Calendar.YEAR), calendarToday.get(Calendar.MONTH),
                calendarToday.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    private void updateLabel() {
        // This local formatter shadows the yyyy-MM-dd field only to build the label. The fetch
        // below still formats with the field.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        tvSelectedDate.setText(sdf.format(calendarToday.getTime()));


        // Dispatches on "history_type" again with the same two cases as onCreate, this time
        // passing the newly picked day.
        switch (Objects.requireNonNull(intent.getStringExtra("history_type"))){
            case "Jackpot History": {
                if (CommonUtils.isConnected()) {
                    getJackpotResultHistory(calendarToday.getTime());
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            }
            case "Starline History": {
                if (CommonUtils.isConnected()) {
                    getStarlineResultHistory(calendarToday.getTime());
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            }
        }
    }

    private void setNoHistoryAvailable() {
        // The empty message replaces the list exactly when the list holds zero records; otherwise
        // the list is shown and the message hidden.
        if (resultHistoryArrayList.size() == 0) {
            rvResultHistory.setVisibility(View.GONE);
            tvNoResultHistoryFound.setVisibility(View.VISIBLE);
        } else {
            rvResultHistory.setVisibility(View.VISIBLE);
            tvNoResultHistoryFound.setVisibility(View.GONE);
        }
    }
}
