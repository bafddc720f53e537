/*
 * Shows the top five winners in a vertical list, loaded once when the screen is created. onCreate
 * hides the toolbar wallet, titles the toolbar and attaches an empty list to the adapter before
 * calling getTopFiveWinners. That method posts to top_5_winner.php with the user id and access
 * token in the query string. The Volley response callback appends each record to the shared list,
 * refreshes the adapter and then lets setNoWinnersAvailable toggle between the RecyclerView and
 * the no-winner text.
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

public class TopWinnersActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_top_five_winners)
    RecyclerView rvTopFiveWinners;

    @BindView(R.id.tv_no_winner_found)
    TextView tvNoWinnerFound;

    /**
     * The adapter is created with this very list, and parsed rows are added to it in place, so one
     * notifyDataSetChanged is enough for them to appear.
     */
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;

    AdapterTopFiveWinners adapterTopFiveWinners;

    private String TAG = "TopWinnersActivity";
    /**
     * Shown before the request and hidden in whichever callback Volley invokes.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_winners);
        ButterKnife.bind(this);
        // Must exist before getTopFiveWinners, which shows it immediately.
        loadingDialog = new LoadingDialog(this);


        setUpToolbar(new ToolbarListener() {
            @Override
            public void onToolBarSetup(AppCompatImageView back_btn, TextView toolbar_title, RelativeLayout walletLayout, TextView mTvWalletBalance) {
                // No balance is fetched here, so the toolbar wallet area is hidden.
                walletLayout.setVisibility(View.GONE);
                toolbar_title.setText("Top Winners");
                back_btn.setOnClickListener(v -> onBackPressed());

            }
        });

        /*initializing arraylist and setting it to recyclerview with adapter*/
        topFiveWinnersArrayList = new ArrayList<>();
        adapterTopFiveWinners = new AdapterTopFiveWinners(mActivity, topFiveWinnersArrayList);
        rvTopFiveWinners.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvTopFiveWinners.setAdapter(adapterTopFiveWinners);

        /*getting the top five winners*/
        getTopFiveWinners();
    }

    /**
     * method to get details of top five winners
     */
    private void getTopFiveWinners() {
        loadingDialog.show();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        // POST without a JSON body: credentials are passed as query parameters appended to the
        // base URL from mPrefManager.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("top_5_winner.php?user_id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken()), null,
                response -> {
                    // Hiding comes first so that a parse failure below cannot leave the dialog on
                    // screen.
                    loadingDialog.hide();
                    Log.d(TAG, response.toString());
                    try {
                        // If "records" or any field of a row is missing, JSONException jumps to the
                        // catch, which still notifies and checks the empty-state. Rows already added
                        // remain in the list.
                        JSONArray winnerArray = response.getJSONArray("records");
                        // The list is never cleared. Because getTopFiveWinners is private and
                        // called only from onCreate, the list holds a single response.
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

                        // Example: "records": [] leaves size 0, so the RecyclerView is hidden and
                        // the no-winner text is shown.
                        setNoWinnersAvailable();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapterTopFiveWinners.notifyDataSetChanged();
                        setNoWinnersAvailable();
                    }
                },
                error -> {
                    // A Volley error only hides the dialog and logs. The adapter is not notified
                    // and the empty-state toggle is skipped, leaving the layout's default
                    // visibility.
                    loadingDialog.hide();
                    Log.d(TAG, error.toString());
                });

        // Initial timeout 15000 ms with one retry. The 1.0 multiplier doubles the timeout, to
        // 30000 ms, for that retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * method to show the layout when no winners are available
     */
    void setNoWinnersAvailable() {
        // Called after each parse, complete or not. Any row shows the list and hides the text,
        // while an empty list does the opposite.
        if (topFiveWinnersArrayList.size() == 0) {
            rvTopFiveWinners.setVisibility(View.GONE);
            tvNoWinnerFound.setVisibility(View.VISIBLE);
        } else {
            rvTopFiveWinners.setVisibility(View.VISIBLE);
            tvNoWinnerFound.setVisibility(View.GONE);
        }
    }
}
