/*
 * Shows a two-column grid of jackpot games loaded from the server, with the user's wallet balance
 * in the toolbar. On each resume when a connection exists, and on pull-to-refresh after a
 * two-second delay, getJackpotGames runs. Its success handler rebuilds the shared game list in
 * place and notifies the adapter. It then chains getUserDetails, which writes the balance into the
 * toolbar view captured in onCreate. Tapping a game's play button opens the betting dashboard for
 * that game, and the history link opens the result history for jackpots.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.paytm.matka.adapters.AdapterJackpotGames;
import com.paytm.matka.model.JackpotGameInfo;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KuberJackpotActivity extends BaseAppCompactActivity implements AdapterJackpotGames.JackpotButtonPlayClick, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_jackpot_games)
    RecyclerView rvJackpotGames;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The same list instance is handed to this adapter in onCreate, and the adapter is notified
     * after each refill of that list.
     */
    AdapterJackpotGames adapterJackpotGames;
    ArrayList<JackpotGameInfo> jackpotGameInfoArrayList;
    /**
     * Not bound by annotation: it is taken from the toolbar callback in onCreate, and
     * getUserDetails writes the fetched balance into it.
     */
    TextView tvWalletBalance;

    private String TAG="KuberJackpotActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuber_jackpot);
        ButterKnife.bind(this);
        // The wallet area is left visible here because this screen fills it with the balance
        // fetched after the games load.
        setUpToolbar((ivBackArrow, tvHeading, linearLayoutWallet, tvWalletBalance) -> {
            ivBackArrow.setOnClickListener(view -> onBackPressed());
            this.tvWalletBalance = tvWalletBalance;
            tvHeading.setText(getString(R.string.jackpot_dashboard));
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);

        // The list and adapter are created before any request, since the fetch started in onResume
        // fills this exact list. A GridLayoutManager with span count 2 puts two games on each row.
        jackpotGameInfoArrayList = new ArrayList<>();
        adapterJackpotGames = new AdapterJackpotGames(mActivity, jackpotGameInfoArrayList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        rvJackpotGames.setLayoutManager(gridLayoutManager);
        rvJackpotGames.setAdapter(adapterJackpotGames);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads both games and balance each time the
        // screen comes back to the front, for example on return from the betting dashboard.
        if (CommonUtils.isConnected()) {
            getJackpotGames();
        } else {
            CommonUtils.showNoInternetDialog(KuberJackpotActivity.this);
        }

    }

    @OnClick(R.id.tv_jackpot_view_history)
    void tvStarlineViewHistory() {
        // The jackpot history string is passed under the history_type extra.
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.jackpot_history));
        startActivityOnTop(intent, false);
    }

    //    _______________________________________
//              API CALLING & HANDLING
//    _______________________________________


    private void getJackpotGames() {
        // The progress dialog shown here is dismissed in both the success and the error listener.
        showProgressDialog();
        RequestQueue queue = App.getInstance().getRequestQueue();
        // The URL is base URL 1 plus jackpot_games.php, with the access token appended as a query
        // parameter.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("jackpot_games.php?api_access_token=" + mPrefManager.getAccessToken()), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgressDialog();
                try {
                    // getJSONArray throws if records is missing or is not an array. Control then
                    // goes to the catch below with the old rows still shown and no balance request
                    // made.
                    JSONArray jsonArray = response.getJSONArray("records");
                    // Cleared only here, so a successful response replaces the previous rows
                    // instead of appending to them, and a failed one leaves the shown rows as
                    // they are.
                    jackpotGameInfoArrayList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JackpotGameInfo jackpotGameInfo = new JackpotGameInfo();
                        // getString throws when any of these keys is absent, so one incomplete row
                        // ends the loop at the catch below.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        jackpotGameInfo.setId(jsonObject.getString("id"));
                        jackpotGameInfo.setName(jsonObject.getString("name"));
                        jackpotGameInfo.setTime(jsonObject.getString("time"));
                        jackpotGameInfo.setMsg(jsonObject.getString("msg"));
                        jackpotGameInfo.setResult(jsonObject.getString("result"));
                        // The server's is_bidding_on value is stored through the model's
                        // setIs_betting_on.
                        jackpotGameInfo.setIs_betting_on(jsonObject.getString("is_bidding_on"));
                        jackpotGameInfoArrayList.add(jackpotGameInfo);
                    }
                    adapterJackpotGames.notifyDataSetChanged();
                    // The balance is requested only after a game list has been applied. A failed
                    // or malformed game response therefore leaves the shown balance unchanged.
                    if (CommonUtils.isConnected()) {
                        getUserDetails();
                    } else {
                        CommonUtils.showNoInternetDialog(KuberJackpotActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // A network or server error only closes the dialog and logs; the rows already in
                // the grid stay.
                Log.i(TAG,error.toString());
            }
        });
        queue.add(jsonRequest);
        // Volley's DefaultRetryPolicy is set with a 15 s timeout, 1 retry and a backoff multiplier
        // of 1. The retry's timeout grows by 15 × 1, so the retry waits 30 s and the worst case is
        // about 45 s before the error listener runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000,
                1,
                1));
    }


    private void getUserDetails() {
        // The request POSTs a JSON body holding userid and api_access_token to profile_details.php
        // and shows the balance from the response.
        RequestQueue queue = App.getInstance().getRequestQueue();
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("profile_details.php"),
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgressDialog();
                try {
                    // The balance is prefixed with the rupee sign, so a balance of "250" shows as
                    // ₹250. A missing balance key throws and leaves the previous text in place.
                    tvWalletBalance.setText("\u20b9" + response.getString("balance"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                Log.e("Error", error.toString());
            }
        });
        queue.add(jsonRequest);
        // Same timing as the games request: 15 s for the first attempt, 30 s for the single retry.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000,
                1,
                1));
    }

    @Override
    public void onRefresh() {
        // The reload starts after a fixed 2000 ms on the main thread. The swipe spinner is cleared
        // as soon as the request is queued, not when it completes; from then on the progress
        // dialog shows the load.
        new Handler().postDelayed(() -> {
            if (CommonUtils.isConnected()) getJackpotGames();
            else CommonUtils.showNoInternetDialog(KuberJackpotActivity.this);
            swipeRefreshLayout.setRefreshing(false);
        }, 2000);
    }

    @Override
    public void onJackpotButtonPlayClick(JackpotGameInfo jackpotGameInfo) {
        Intent intent = new Intent(mActivity, JackpotBettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        // The game goes in as a Serializable under game_info inside a nested Bundle, which is
        // stored under the bundle extra. The receiver has to read both keys to get it back.
        bundle.putSerializable("game_info", jackpotGameInfo);
        intent.putExtra("bundle", bundle);
        startActivityOnTop(intent, false);
    }
}
