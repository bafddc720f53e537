/*
 * Shows the games in a two-column grid with pull-to-refresh, a toolbar wallet balance and per-game
 * play and info buttons. onResume, and a swipe after a 2 s delay, call getMatkaGameInformation.
 * That Retrofit request rebuilds the shared matkaGameInfoArrayList from the returned game records
 * on HTTP 200 and writes the balance into the toolbar view captured in onCreate. getMatkaGameInfo
 * and getUserDetails form a Volley chain that fills the same list from main_games.php and then
 * reads the balance from profile_details.php. The adapter reports taps back through
 * onButtonPlayClick, which opens an open or close game dashboard, and onButtonInfoClick, which
 * shows a bottom dialog with the game's times.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.RequestModel.MatkaGameReq;
import com.paytm.matka.adapters.AdapterMatkaGame;
import com.paytm.matka.api.APIClient;
import com.paytm.matka.api.APIInterface;
import com.paytm.matka.model.MatkaGameInfo;
import com.paytm.matka.responseModel.GameRecord;
import com.paytm.matka.responseModel.MatkaGameMainModel;
import com.paytm.matka.responseModel.UserDetails;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;
import com.paytm.matka.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewAllGamesActivity extends BaseAppCompactActivity implements AdapterMatkaGame.ButtonInfoClick,
        AdapterMatkaGame.ButtonPlayClick, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rvMatkaGames)
    RecyclerView rvMatkaGames;
    /**
     * Shared with the adapter. It is cleared and refilled in place on each successful load, so the
     * reference is never replaced.
     */
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;
    AdapterMatkaGame adapterMatkaGame;
    /**
     * Holds the most recently built info dialog. Its close and OK listeners read this field when
     * tapped and dismiss whatever it refers to then.
     */
    private AlertDialog gameInfoDialog;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The toolbar's balance view, handed over in the toolbar callback. Both the Retrofit response
     * and getUserDetails write the "₹"-prefixed balance into it.
     */
    TextView mTvWalletBalance;

    private String TAG = "ViewAllGamesActivity";

    UserDetails userDetails;
    /**
     * Replaced by the record list of each HTTP 200 response before it is copied into
     * matkaGameInfoArrayList.
     */
    public ArrayList<GameRecord> gameRecordList = new ArrayList<>();

    /* Retrofit */
    APIInterface apiInterface;
    private boolean isFirstLaunch = true;
    /**
     * Used only by getMatkaGameInformation, and only when its showLoader argument is true. The
     * Volley methods use the base class's progress dialog instead.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_all_games);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        // Replaces the inherited mPrefManager with one built on the application instance before
        // any request reads the user id, token or base URL from it.
        mPrefManager = new PreferenceUtils(App.getInstance());

        /* Retrofit login API */
        apiInterface = APIClient.getClientLogin().create(APIInterface.class);

        setUpToolbar(new ToolbarListener() {

            @Override
            public void onToolBarSetup(AppCompatImageView back_btn, TextView toolbar_title, RelativeLayout walletLayout, TextView mTvWalletBalance) {
                back_btn.setOnClickListener(v -> onBackPressed());
                toolbar_title.setText("Matka Games");
                // The qualified this is needed because the parameter has the same name as the
                // field it is copied into.
                ViewAllGamesActivity.this.mTvWalletBalance = mTvWalletBalance;

            }
        });

        /*initializing swipe refresh layout*/
        swipeRefreshLayout.setOnRefreshListener(this);
        // The swipe spinner cycles through these three colours while refreshing.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);

        /*initializing arraylist, adapter and recyclerview*/
        matkaGameInfoArrayList = new ArrayList<>();
        // The activity is passed twice, as both the info-click and the play-click listener.
        adapterMatkaGame = new AdapterMatkaGame(mActivity, matkaGameInfoArrayList, this, this);
        // Two columns: for example, 5 games fill 3 rows, with a single card in the last row.
        rvMatkaGames.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvMatkaGames.setAdapter(adapterMatkaGame);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen becomes visible, including on return from a dashboard, so
        // games and balance reload without a blocking dialog.
        if (CommonUtils.isConnected()) {
            getMatkaGameInformation(false);
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * method to get all the matka games information
     */
    private void getMatkaGameInformation(boolean showLoader) {

        // Only onRefresh passes true. onResume loads quietly.
        if (showLoader) {
            loadingDialog.show();
        }

        MatkaGameReq model = new MatkaGameReq();

        model.setUserid(mPrefManager.getUserId());
        model.setApi_access_token(mPrefManager.getAccessToken());
        // The request asks for type "parent", the same value main_games.php receives in
        // getMatkaGameInfo.
        model.setType("parent");

        Log.i("MatkaGameResponse", "Parameter" + new Gson().toJson(model));

        // Retrofit enqueue is asynchronous and delivers onResponse or onFailure on the Android
        // main thread, so views can be touched there.
        Call<MatkaGameMainModel> login = apiInterface.getMatkaGames(model);
        login.enqueue(new Callback<MatkaGameMainModel>() {
            @Override
            public void onResponse(Call<MatkaGameMainModel> call, Response<MatkaGameMainModel> response) {
                Log.i("MatkaGameResponse", "Response--" + new Gson().toJson(response.body()));
                // The dialog is hidden only when this call showed it.
                if (showLoader) {
                    loadingDialog.hide();
                }
                // Only HTTP 200 refills the grid. Any other code shows a toast, and the games
                // already shown stay.
                if (response.code() == 200) {
                    userDetails = new UserDetails();
                    userDetails = response.body().getUserDetails();

                    // The balance is shown with a rupee prefix: a balance of 250 becomes "₹250".
                    mTvWalletBalance.setText("₹" + userDetails.getBalance());

                    gameRecordList = (ArrayList<GameRecord>) response.body().getGameRecords();

                    /*clearing the list before adding new records to avoid duplicate values*/
                    matkaGameInfoArrayList.clear();
                    for (int i = 0; i < gameRecordList.size(); i++) {

                        GameRecord gameRecord = gameRecordList.get(i);

                        MatkaGameInfo matkaGameInfoModel = new MatkaGameInfo();
                        // id and bStatus go through String.valueOf so that the setters receive
                        // strings.
                        matkaGameInfoModel.setId(String.valueOf(gameRecord.getId()));
                        matkaGameInfoModel.setName(gameRecord.getName());
                        matkaGameInfoModel.setOpen_time(gameRecord.getOpenTime());
                        matkaGameInfoModel.setClose_time(gameRecord.getCloseTime());
                        matkaGameInfoModel.setResult_open_time(gameRecord.getResultOpenTime());
                        matkaGameInfoModel.setResult_close_time(gameRecord.getResultCloseTime());
                        matkaGameInfoModel.setResult(gameRecord.getResult());
                        matkaGameInfoModel.setMsg(gameRecord.getMsg());
                        matkaGameInfoModel.setDefault_bidding_date(gameRecord.getDfltDate());
                        matkaGameInfoModel.setDefault_bidding_game(gameRecord.getDfltGame());
                        matkaGameInfoModel.setBidding_status(String.valueOf(gameRecord.getbStatus()));
                        matkaGameInfoModel.setC_open_nm(gameRecord.getcOpenNm());
                        matkaGameInfoModel.setC_close_nm(gameRecord.getcCloseNm());
                        matkaGameInfoModel.setC_open_id(gameRecord.getcOpenId());
                        matkaGameInfoModel.setC_close_id(gameRecord.getcCloseId());
                        matkaGameInfoModel.setP_date(gameRecord.getpDate());
                        // Each game carries a copy of the current balance, so the dashboard gets
                        // it inside the serialized game info.
                        matkaGameInfoModel.setWalletBalance(String.valueOf(userDetails.getBalance()));

                        matkaGameInfoArrayList.add(matkaGameInfoModel);
                    }

                    /*passing arraylist to adapter class*/
                    adapterMatkaGame.setGameList(matkaGameInfoArrayList);

                } else {
                    Toast.makeText(ViewAllGamesActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<MatkaGameMainModel> call, Throwable t) {
                // The call is cancelled before the dialog (if this call showed one) is hidden and
                // the toast is shown.
                call.cancel();
                // On a network failure the dialog this call showed goes and a toast shows. The
                // games already shown stay.
                if (showLoader) {
                    loadingDialog.hide();
                }
                Toast.makeText(ViewAllGamesActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * method to get all the matka games information
     */
    private void getMatkaGameInfo() {

        // This chain uses the base class's progress dialog rather than loadingDialog.
        showProgressDialog();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        // A GET with no user credentials, only the type parameter.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("main_games.php?type=parent"), null,
                response -> {
                    dismissProgressDialog();
                    try {
                        // If "records" is missing, this throws before the clear, and the grid
                        // keeps its old games. A bad row later leaves the list cleared and partly
                        // filled, and the catch does not notify the adapter.
                        JSONArray dataArray = response.getJSONArray("records");
                        /*clearing the list before adding new records to avoid duplicate values*/
                        matkaGameInfoArrayList.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            MatkaGameInfo matkaGameInfo = new MatkaGameInfo();
                            JSONObject jsonObject = dataArray.getJSONObject(i);
                            matkaGameInfo.setId(jsonObject.getString("id"));
                            matkaGameInfo.setName(jsonObject.getString("name"));
                            matkaGameInfo.setOpen_time(jsonObject.getString("open_time"));
                            matkaGameInfo.setClose_time(jsonObject.getString("close_time"));
                            matkaGameInfo.setResult_open_time(jsonObject.getString("result_open_time"));
                            matkaGameInfo.setResult_close_time(jsonObject.getString("result_close_time"));
                            matkaGameInfo.setResult(jsonObject.getString("result"));
                            matkaGameInfo.setMsg(jsonObject.getString("msg"));
                            matkaGameInfo.setDefault_bidding_date(jsonObject.getString("default_bidding_date"));
                            matkaGameInfo.setDefault_bidding_game(jsonObject.getString("default_bidding_game"));
                            matkaGameInfo.setBidding_status(jsonObject.getString("bidding_status"));
                            // Only this path sets status. The Retrofit path sets the
                            // c_open/c_close names and ids and p_date instead.
                            matkaGameInfo.setStatus(jsonObject.getString("status"));

                            matkaGameInfoArrayList.add(matkaGameInfo);
                        }

                        /*notifying the adapter of the new records*/
                        adapterMatkaGame.notifyDataSetChanged();

                        // The balance is requested only after the games list has been parsed, and
                        // only while still connected.
                        if (CommonUtils.isConnected()) {
                            getUserDetails();
                        } else {
                            CommonUtils.showNoInternetDialog(this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.i(TAG, error.toString());
                });

        requestQueue.add(jsonObjectRequest);

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * method to get user details
     */
    private void getUserDetails() {
        //to show wallet balance on toolbar
        RequestQueue requestQueue = App.getInstance().getRequestQueue();

        // The previous dialog was dismissed at the top of the games response, so this shows a
        // fresh one for the balance request.
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            // Sent as a JSON body with keys userid and api_access_token, unlike the query-string
            // credentials of the winner screens.
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"), jsonObject,
                response -> {
                    dismissProgressDialog();
                    try {
                        /*setting the wallet balance*/
                        mTvWalletBalance.setText("₹" + response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });
        requestQueue.add(jsonObjectRequest);

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * method to be called on refresh of swipe layout
     */
    @Override
    public void onRefresh() {
        // After a 2000 ms pause the load starts. setRefreshing(false) runs as soon as it is
        // enqueued, so loadingDialog, not the spinner, covers the request itself.
        new Handler().postDelayed(() -> {
            if (CommonUtils.isConnected()) {
                getMatkaGameInformation(true);
            } else {
                // Inside the lambda, this still refers to the activity, because lambdas do not
                // rebind this.
                CommonUtils.showNoInternetDialog(this);
            }
            swipeRefreshLayout.setRefreshing(false);
        }, 2000);
    }

    /**
     * interface method to react on button play click
     *
     * @param matkaGameInfo holds the complete information of the game which is selected by user
     */
    @Override
    public void onButtonPlayClick(MatkaGameInfo matkaGameInfo) {
        /*checking status of default bidding to navigate user to close or open game*/
        if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
            /*navigate to close game dashboard*/
            Intent intent = new Intent(mActivity, CloseGameDashboardActivity.class);
            // The match is exact and case-sensitive: "close" opens CloseGameDashboardActivity,
            // while "open", "Close" or any other value opens OpenGameDashboardActivity.
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            // The game is nested: receivers must read the "bundle" extra first and then
            // "game_info" from it.
            intent.putExtra("bundle", bundle);
            startActivityOnTop(intent, false);
        } else {
            /*navigate to open game dashboard*/
            Intent intent = new Intent(mActivity, OpenGameDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            intent.putExtra("bundle", bundle);
            startActivityOnTop(intent, false);
        }
    }

    /**
     * interface method to react on button info click
     *
     * @param matkaGameInfo holds the complete information of the game which is selected by user
     */
    @Override
    public void onButtonInfoClick(MatkaGameInfo matkaGameInfo) {
        //create builder
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        /*inflate layout*/
        //get view
        View view = getLayoutInflater().inflate(R.layout.dialog_game_info, null);
        builder.setView(view);
        gameInfoDialog = builder.create();
        // Back presses and outside touches do not dismiss it. Only the close icon and the OK
        // button do.
        gameInfoDialog.setCancelable(false);
        // A transparent window background lets only the inflated layout's own background show.
        gameInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gameInfoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Anchors the dialog to the bottom of the screen, with the enter and exit animation taken
        // from DialogAnimation.
        gameInfoDialog.getWindow().setGravity(Gravity.BOTTOM);
        gameInfoDialog.show();

        /*initializing views*/
        TextView tvGameName = view.findViewById(R.id.tvGameName);
        ImageView ivClose = view.findViewById(R.id.btn_close_game_info_dialog);
        TextView tvOpenBidLastTime = view.findViewById(R.id.open_bid_last_time);
        TextView tvCloseBidLastTime = view.findViewById(R.id.close_bid_last_time);
        TextView tvOpenResultTime = view.findViewById(R.id.open_result_time);
        TextView tvCloseResultTime = view.findViewById(R.id.close_result_time);
        Button btnOkay = view.findViewById(R.id.btn_ok_game_info);

        tvGameName.setText(matkaGameInfo.getName());

        // set on click listener for close button
        ivClose.setOnClickListener(v -> gameInfoDialog.dismiss());

        /*setting values in textview*/
        tvOpenBidLastTime.setText(matkaGameInfo.getOpen_time());
        tvCloseBidLastTime.setText(matkaGameInfo.getClose_time());
        tvOpenResultTime.setText(matkaGameInfo.getResult_open_time());
        tvCloseResultTime.setText(matkaGameInfo.getResult_close_time());

        /*setting click listener on button okay*/
        btnOkay.setOnClickListener(view1 -> gameInfoDialog.dismiss());
    }
}
