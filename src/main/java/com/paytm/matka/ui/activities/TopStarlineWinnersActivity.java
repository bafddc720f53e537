/*
 * Shows a vertical list of top starline winners, fetched once when the screen opens. onCreate
 * binds the views, hides the toolbar's wallet area and attaches an empty list to the adapter, then
 * calls getTopStarlineWinners. That method posts to top_winner_starline.php with the stored user
 * id and access token. Its Volley callback appends parsed rows to the same list, notifies the
 * adapter and calls setNoWinnersAvailable to choose between the list and the no-winner text. The
 * list and adapter must be set up before the request is sent, because the callback writes into
 * that list.
 */
package com.paytm.matka.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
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
import com.paytm.matka.adapters.AdapterTopFiveWinners;
import com.paytm.matka.model.TopFiveWinners;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopStarlineWinnersActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_top_starline_winners)
    RecyclerView rvTopStarlineWinners;

    @BindView(R.id.tv_no_winner_found)
    TextView tvNoWinnerFound;

    /**
     * The adapter is built around this list in onCreate, and the response callback fills this same
     * instance in place before notifying the adapter.
     */
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;

    AdapterTopFiveWinners adapterTopFiveWinners;

    private String TAG = "TopStarlineWinnersActivity";
    /**
     * Shown when the request starts and hidden in both the success and the error callback.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_starline_winners);

        ButterKnife.bind(this);
        // Created before getTopStarlineWinners runs, because that method calls show on it straight
        // away.
        loadingDialog = new LoadingDialog(this);

        setUpToolbar(new ToolbarListener() {
            @Override
            public void onToolBarSetup(AppCompatImageView back_btn, TextView toolbar_title, RelativeLayout walletLayout, TextView mTvWalletBalance) {
                // The wallet area is hidden because this screen never loads a balance.
                walletLayout.setVisibility(View.GONE);
                toolbar_title.setText("Top Starline Winners");
                back_btn.setOnClickListener(v -> onBackPressed());

            }
        });

        /*initializing arraylist and setting it to recyclerview with adapter*/
        topFiveWinnersArrayList = new ArrayList<>();
        adapterTopFiveWinners = new AdapterTopFiveWinners(mActivity, topFiveWinnersArrayList);
        rvTopStarlineWinners.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvTopStarlineWinners.setAdapter(adapterTopFiveWinners);

        /*getting the top starline winners*/
        getTopStarlineWinners();
    }

    /**
     * method to get details of top starline winners
     */
    private void getTopStarlineWinners() {
        loadingDialog.show();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        // A POST with no JSON body: the user id and token travel as query parameters on the base
        // URL that mPrefManager returns.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("top_winner_starline.php?user_id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken()), null,
                response -> {
                    // Hidden before parsing, so the dialog closes even when the JSON turns out to
                    // be malformed.
                    loadingDialog.hide();
                    Log.d(TAG, response.toString());
                    try {
                        // A missing "records" array or a missing field in any row throws
                        // JSONException. Rows parsed before that stay in the list, and the catch
                        // still notifies the adapter and runs the empty-state check.
                        JSONArray winnerArray = response.getJSONArray("records");
                        // Rows are appended without clearing first. Since this private method runs
                        // only from onCreate, each activity instance shows one server response.
                        for (int i = 0; i < winnerArray.length(); i++) {
                            JSONObject jsonObject = winnerArray.getJSONObject(i);
                            TopFiveWinners topFiveWinners = new TopFiveWinners();
                            topFiveWinners.setUserId(jsonObject.getString("id"));
                            topFiveWinners.setUserName(jsonObject.getString("username"));
                            topFiveWinners.setWinningAmount(jsonObject.getString("amount"));
                            topFiveWinners.setOpenDays(jsonObject.getString("open_days"));
                            topFiveWinners.setGameName(jsonObject.getString("game_name"));
                            topFiveWinners.setDigit(jsonObject.getString("digit"));

                            topFiveWinnersArrayList.add(topFiveWinners);
                        }
                        adapterTopFiveWinners.notifyDataSetChanged();

                        // With an empty "records" array the loop adds nothing, size stays 0, and
                        // the no-winner text replaces the list.
                        setNoWinnersAvailable();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapterTopFiveWinners.notifyDataSetChanged();
                        setNoWinnersAvailable();
                    }
                },
                error -> {
                    // On a Volley error only the dialog is hidden. Neither the adapter nor the
                    // empty-state check runs, so both views keep the visibility set in the layout.
                    loadingDialog.hide();
                    Log.d(TAG, error.toString());
                });

        // 15000 ms initial timeout and one retry. With a backoff multiplier of 1.0, Volley grows
        // the timeout by itself, so the retry waits up to 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * method to show the layout when no winners are available
     */
    void setNoWinnersAvailable() {
        // Runs after every parsed response, partial ones included. Zero rows hides the
        // RecyclerView and shows the text. One or more rows does the reverse.
        if (topFiveWinnersArrayList.size() == 0) {
            rvTopStarlineWinners.setVisibility(View.GONE);
            tvNoWinnerFound.setVisibility(View.VISIBLE);
        } else {
            rvTopStarlineWinners.setVisibility(View.VISIBLE);
            tvNoWinnerFound.setVisibility(View.GONE);
        }
    }
}
