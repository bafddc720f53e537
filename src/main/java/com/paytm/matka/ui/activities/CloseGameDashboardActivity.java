/*
 * Shows one game's dashboard and sends the player to BettingDashboardActivity with a chosen bet
 * type. The game details come either ready-made, as a serialized object in the intent's "bundle"
 * extra, or from a server request built from the "game_id" extra. Either way they end up in
 * matkaGameInfo. Each of the four click handlers forwards that object unchanged and then closes
 * this screen.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.model.MatkaGameInfo;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.LoadingDialog;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloseGameDashboardActivity extends BaseAppCompactActivity {

    /**
     * Shown only around the details request; the success and error callbacks both hide it.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Holds the game handed to every betting screen. On the bundle path it is whatever was stored
     * under game_info, and it may be null. On the game_id path it is a fresh empty object from the
     * start, so a click before the response arrives, or after a failed request, forwards an object
     * with no fields set.
     */
    MatkaGameInfo matkaGameInfo;
    private String gameId;
    /**
     * Kept from the toolbar callback so the network response can rewrite the title later.
     */
    private TextView toolbarTitle;
    private String TAG = "CloseGameDashboardActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_game_dashboard);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);

        Intent intent = getIntent();
        // A "bundle" extra wins: when it is present, any game_id extra is ignored and no request
        // is made.
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            // requireNonNull throws only if the bundle itself is null; a bundle without game_info
            // gives a null game here, not an exception.
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");

        } else {
            gameId = intent.getStringExtra("game_id");
            getMatkaGameInfo(gameId);
        }

        // The fallback title shows when there is no game name yet: the bundle held no game_info,
        // or on the game_id path the details response has not filled it (it replaces the title).
        setUpToolbar((navigationView, titleView, rightToolbarLayout, rightImageIcon) -> {
            toolbarTitle = titleView;
            rightToolbarLayout.setVisibility(View.GONE);

            if (matkaGameInfo != null && matkaGameInfo.getName() != null)
                toolbarTitle.setText(String.format("%s %s", matkaGameInfo.getName(), getString(R.string.dashboard)));
            else
                toolbarTitle.setText(getString(R.string.kuber_starline_dashboard));

            navigationView.setOnClickListener(mNavigationView -> onBackPressed());
        });
    }

    /**
     * Posts the game id and access token as query parameters with no request body, then copies the
     * fields of each entry in the response's records array into matkaGameInfo.
     */
    private void getMatkaGameInfo(String gameId) {
        loadingDialog.show();
        // The object is replaced before the request is sent, so on this path the click handlers
        // never see null, even if the request fails.
        matkaGameInfo = new MatkaGameInfo();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("parent_game_details.php?game_id=" + gameId + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            loadingDialog.hide();
            Log.d(TAG, response.toString());
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                // Every record overwrites the same object, so with several records the last one
                // wins; an empty array leaves all fields unset and the title unchanged.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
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
                    matkaGameInfo.setStatus(jsonObject.getString("status"));
                    // Relies on toolbarTitle having been captured by the toolbar callback in
                    // onCreate.
                    toolbarTitle.setText(String.format("%s %s", jsonObject.getString("name"), getString(R.string.dashboard)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            loadingDialog.hide();
            Log.d(TAG, error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        // 15 second initial timeout, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * The four handlers build the same intent and differ only in the game_type string: SINGLE,
     * SINGLE_PATTI, DOUBLE_PATTI or TRIPLE_PATTI. The game goes inside a nested Bundle under
     * game_info, the same shape this activity accepts in onCreate.
     */
    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);

        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE");
        startActivityOnTop(intent, false);
        // This screen closes after starting the betting screen, so it is not left on the back
        // stack behind it.
        finish();
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);

        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_double_patti)
    void onSingleDoublePatti() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);

        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_triple_patti)
    void onSingleTriplePatti() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);

        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "TRIPLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }
}
