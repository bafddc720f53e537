/*
 * Lists the starline games with the user's wallet balance and opens a game's screen when its play
 * button is tapped. Each resume and each pull-to-refresh asks the server through Retrofit for the
 * games and balance, maps every returned game into a StarlineGameInfo row in the list the adapter
 * shares, and writes the balance into the toolbar. Only the first connected resume and refreshes
 * show the loading dialog. Chart and history taps open other screens, and a chosen game travels
 * onward inside a Bundle.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.RequestModel.StarlineGameReq;
import com.paytm.matka.adapters.AdapterStarlineGames;
import com.paytm.matka.api.APIClient;
import com.paytm.matka.api.APIInterface;
import com.paytm.matka.model.StarlineGameInfo;
import com.paytm.matka.responseModel.starlineModel.StarlineGame;
import com.paytm.matka.responseModel.starlineModel.StarlineGameListModel;
import com.paytm.matka.responseModel.starlineModel.UserDetails;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarlineDashboardActivity extends BaseAppCompactActivity implements AdapterStarlineGames.StarlineButtonPlayClick, SwipeRefreshLayout.OnRefreshListener {

    private String TAG = "StarlineDashboardActivity";
    AdapterStarlineGames adapterStarlineGames;
    /**
     * The same list object the adapter received in onCreate; it is cleared and refilled in place
     * and never reassigned, so notifyDataSetChanged is enough to show new rows.
     */
    ArrayList<StarlineGameInfo> starlineGameInfoArrayList;
    protected LoadingDialog loadingDialog;
    /**
     * Stays true until the first resume that finds a connection, so only that load shows the
     * dialog; a resume without a connection leaves it true.
     */
    private boolean isFirstLaunch=true;

    @BindView(R.id.rv_starline_games)
    RecyclerView rvStarlineGames;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    APIInterface apiInterface;
    /**
     * Assigned only inside the setUpToolbar callback; the balance from each 200 reply is written
     * into it.
     */
    TextView tvWalletBalance;
    UserDetails userDetails;
    /**
     * Holds the raw server list from the last 200 reply; the rows the adapter shows are the mapped
     * copies in starlineGameInfoArrayList.
     */
    public ArrayList<StarlineGame> gameRecordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_dashboard);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // The game list call below goes through this Retrofit service, built from the login
        // client.
        apiInterface = APIClient.getClientLogin().create(APIInterface.class);
        setUpToolbar((back, title, rlUserWalletAmount, tvWalletAmt) -> {
            back.setOnClickListener(view -> onBackPressed());
            tvWalletBalance = tvWalletAmt;
            title.setText(getString(R.string.starlinne_dashboard));
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);

        starlineGameInfoArrayList = new ArrayList<>();
        // The adapter gets this activity as its play-click listener, so a tap on a row ends in
        // onStarlineButtonPlayClick.
        adapterStarlineGames = new AdapterStarlineGames(mActivity, starlineGameInfoArrayList, this);
        rvStarlineGames.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvStarlineGames.setAdapter(adapterStarlineGames);
    }

    @OnClick(R.id.tv_starline_chart)
    void onStarlineChartClick() {
        startActivityOnTop(StarlineChartActivity.class, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a game screen, so the list and balance
        // are fetched again each time.
        if (CommonUtils.isConnected()) {
            getMatkaGameInformation(isFirstLaunch);
            isFirstLaunch=false;
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    @OnClick(R.id.tv_starline_view_history)
    void tvStarlineViewHistory() {
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        // The history screen receives the starline label string under the history_type key.
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }


    /**
     * When showLoader is true, the dialog is shown before the call and hidden on the response or
     * failure. Only a 200 reply empties and refills the list, then tells the adapter, so a failed
     * call keeps the shown rows and overlapping calls do not add the games twice.
     */
    private void getMatkaGameInformation(boolean showLoader) {
        if(showLoader){
            loadingDialog.show();
        }


        // The request body carries the stored user id and access token.
        StarlineGameReq request = new StarlineGameReq();
        request.setUserid(mPrefManager.getUserId());
        request.setApi_access_token(mPrefManager.getAccessToken());
        // The access token is left out of the log
        Log.i("MatkaGameResponse","Parameter userid="+mPrefManager.getUserId());

        Call<StarlineGameListModel> call = apiInterface.getStarlineGames(request);
        call.enqueue(new Callback<StarlineGameListModel>() {
            @Override
            public void onResponse(Call<StarlineGameListModel> call, Response<StarlineGameListModel> response) {
                Log.i("MatkaGameResponse","Response--"+new Gson().toJson(response.body()));
                if(showLoader){
                    loadingDialog.hide();
                }
                // Any status other than 200 only shows a toast and leaves the rows and balance as
                // they were.
                if (response.code() == 200) {
                    userDetails = new UserDetails();
                    userDetails = response.body().getUserDetails();
                    // The balance is shown after a rupee sign, so a balance of 250 reads ₹250.
                    tvWalletBalance.setText("\u20b9" + userDetails.getBalance());
                    gameRecordList = (ArrayList<StarlineGame>) response.body().getStarlineGames();
                    // Cleared before mapping, so a reply with zero games leaves an empty list and
                    // the adapter shows no rows.
                    starlineGameInfoArrayList.clear();
                    if (gameRecordList.size() > 0) {

                        // Each server game becomes one row: the id is turned into text with
                        // String.valueOf, and every row gets the same balance text, "250" in the
                        // example above.
                        for (int ig = 0; ig < gameRecordList.size(); ig++) {
                            StarlineGame datum = gameRecordList.get(ig);
                            StarlineGameInfo starlineGameInfo = new StarlineGameInfo();
                            starlineGameInfo.setId(String.valueOf(datum.getId()));
                            starlineGameInfo.setName(datum.getName());
                            starlineGameInfo.setTime(datum.getTime());
                            starlineGameInfo.setMsg(datum.getMsg());
                            starlineGameInfo.setResult(datum.getResult());
                            starlineGameInfo.setIs_betting_on(datum.getIsBettingOn());
                            starlineGameInfo.setDate(datum.getDate());
                            starlineGameInfo.setBallance(String.valueOf(userDetails.getBalance()));
                            starlineGameInfoArrayList.add(starlineGameInfo);
                        }
                    }

                    adapterStarlineGames.notifyDataSetChanged();
                } else {
                    Toast.makeText(StarlineDashboardActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<StarlineGameListModel> call, Throwable t) {
                // On failure the call is cancelled, the dialog hidden only if this call showed it,
                // and the rows from the last good reply stay on screen.
                call.cancel();
                if(showLoader){
                    loadingDialog.hide();
                }
                Toast.makeText(StarlineDashboardActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getStarlineGames() {
        showProgressDialog();
        RequestQueue rp = App.getInstance().getRequestQueue();
        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1()
                        .concat("starline_games.php?api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            dismissProgressDialog();
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                starlineGameInfoArrayList.clear();
                for (int ig = 0; ig < jsonArray.length(); ig++) {
                    StarlineGameInfo starlineGameInfo = new StarlineGameInfo();
                    JSONObject gameObj = jsonArray.getJSONObject(ig);
                    starlineGameInfo.setId(gameObj.getString("id"));
                    starlineGameInfo.setName(gameObj.getString("name"));
                    starlineGameInfo.setTime(gameObj.getString("time"));
                    starlineGameInfo.setMsg(gameObj.getString("msg"));
                    starlineGameInfo.setResult(gameObj.getString("result"));
                    starlineGameInfo.setIs_betting_on(gameObj.getString("is_betting_on"));
                    starlineGameInfoArrayList.add(starlineGameInfo);
                }
                adapterStarlineGames.notifyDataSetChanged();

                if (CommonUtils.isConnected()) {
                    getUserDetails();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });
        rp.add(myRequest);
        myRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    private void getUserDetails() {
        RequestQueue rp = App.getInstance().getRequestQueue();
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1()
                        .concat("profile_details.php"), jsonObject, response -> {
            dismissProgressDialog();
            try {
                tvWalletBalance.setText("\u20b9" + response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.e("Error", error.toString());
        });
        rp.add(myRequest);
        myRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    @Override
    public void onStarlineButtonPlayClick(StarlineGameInfo starlineGameInfo) {
        Intent intent = new Intent(mActivity, StarlineGameDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        startActivityOnTop(intent, false);
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms, then fetches again with the dialog shown, and stops the spinner whether
        // or not a connection was found; the no-argument Handler posts to the calling thread's
        // looper.
        new Handler().postDelayed(() -> {
            if (CommonUtils.isConnected()) {
                getMatkaGameInformation(true);
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
            swipeRefreshLayout.setRefreshing(false);
        }, 2000);

    }
}
