/*
 * Shows a paged list of the user's past bids of one kind, picked by the "history_type" intent
 * extra: bidding, starline or jackpot. onCreate sets up the toolbar and a RecyclerView whose
 * adapter shares biddingHistoryArrayList, then loads page 1. A scroll listener raises currentPage
 * and loads the next page once the last item is fully visible and currentPage is below totalPages.
 * Each of the three fetch methods sends a GET to report.php with user id, type, page and token.
 * Each one appends the parsed records to the shared list, stores totalPages from the response,
 * refreshes the adapter and switches between the list and the empty-state text. Pages pile up in
 * the list, since the shown code only ever adds to it.
 */
package com.paytm.matka.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.paytm.matka.adapters.AdapterBiddingHistory;
import com.paytm.matka.model.BiddingHistory;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class BiddingHistoryActivity extends BaseAppCompactActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate; null until then and after unbind.
     */
    @BindView(R.id.rv_bidding_history)
    RecyclerView rvBiddingHistory;
    @BindView(R.id.tv_no_history_available)
    TextView tvNoHistoryAvailable;

    /**
     * Holds the same list instance as biddingHistoryArrayList, so fetches change the list and then
     * only need to call notifyDataSetChanged.
     */
    AdapterBiddingHistory mAdapterBiddingHistory;
    ArrayList<BiddingHistory> biddingHistoryArrayList;
    /**
     * Assigned inside the setUpToolbar callback, and the switch below uses it right after
     * setUpToolbar returns, so it must be set by then.
     */
    TextView toolbarTitle;
    /**
     * Kept so the scroll listener can read history_type again for each later page.
     */
    Intent intent;
    private LoadingDialog loadingDialog;
    /**
     * currentPage is sent as the page parameter and starts at 1. totalPages stays 0 until the
     * first response, so no extra page loads before then. Example: with totalPages 3, reaching the
     * end on page 1 loads page 2, then page 3, and on page 3 the check 3 < 3 fails.
     */
    private int currentPage = 1, totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the views in
        // it.
        setContentView(R.layout.activity_bid_history);
        ButterKnife.bind(this);

        // One dialog for the whole activity; only first-page loads show it.
        loadingDialog = new LoadingDialog(this);

        intent = getIntent();

        setUpToolbar((backBtn, toolbar_title, btnWallet, message) -> {
            toolbarTitle = toolbar_title;
            backBtn.setOnClickListener(v -> onBackPressed());
            btnWallet.setVisibility(View.GONE);
        });

        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        biddingHistoryArrayList = new ArrayList<>();
        mAdapterBiddingHistory = new AdapterBiddingHistory(getApplicationContext(), biddingHistoryArrayList);
        rvBiddingHistory.setHasFixedSize(true);
        rvBiddingHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvBiddingHistory.setAdapter(mAdapterBiddingHistory);

        // requireNonNull throws if the extra is missing. A value that matches no case leaves the
        // title unset and sends no request.
        switch (Objects.requireNonNull(intent.getStringExtra("history_type"))) {
            case "Bidding History":
                toolbarTitle.setText(getString(R.string.bidding_history));
                // First loads pass true so the loading dialog covers the request.
                if (CommonUtils.isConnected())
                    getBiddingHistory(true);
                else
                    CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                break;
            case "Starline History":
                toolbarTitle.setText(getString(R.string.starline_history));
                if (CommonUtils.isConnected())
                    getStarlineHistory(true);
                else
                    CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                break;
            case "Jackpot History":
                toolbarTitle.setText(getString(R.string.jackpot_history));
                if (CommonUtils.isConnected())
                    getJackpotHistory(true);
                else
                    CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                break;
        }

        // Loads the next page once the list is scrolled to its last item
        rvBiddingHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change. currentPage is raised before the fetch so
                // that the request URL carries the new page number.
                if (isLastItemDisplaying(recyclerView) && currentPage < totalPages) {
                    currentPage++;
                    switch (Objects.requireNonNull(intent.getStringExtra("history_type"))) {
                        case "Bidding History":
                            toolbarTitle.setText(getString(R.string.bidding_history));
                            // Later pages pass false, so no loading dialog appears while they
                            // load.
                            if (CommonUtils.isConnected())
                                getBiddingHistory(false);
                            else
                                CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                            break;
                        case "Starline History":
                            toolbarTitle.setText(getString(R.string.starline_history));
                            if (CommonUtils.isConnected())
                                getStarlineHistory(false);
                            else
                                CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                            break;
                        case "Jackpot History":
                            toolbarTitle.setText(getString(R.string.jackpot_history));
                            if (CommonUtils.isConnected())
                                getJackpotHistory(false);
                            else
                                CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                            break;
                    }
                }
            }
        });
    }

    /**
     * True only when the adapter has items and the last fully visible position equals count minus
     * one. Example: with 10 items, position 9 gives true and 8 gives false. NO_POSITION (-1) means
     * no item is fully visible. The cast relies on the LinearLayoutManager set in onCreate.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            return lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1;
        }
        return false;
    }

    /**
     * Loads the currentPage page of type "bidding" and appends it to the shared list; the starline
     * and jackpot methods repeat this flow.
     */
    private void getBiddingHistory(boolean showLoader) {
        RequestQueue queue = App.getInstance().getRequestQueue();
        if (showLoader)
            loadingDialog.show();

        // currentPage is read when the URL is built, so the scroll listener has to raise it before
        // calling this method.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=bidding&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            // The dialog is hidden only when this call showed it.
            if (showLoader)
                loadingDialog.hide();
            try {
                // If "records" is missing, a JSONException skips straight to the catch, and
                // totalPages keeps its old value.
                JSONArray records = response.getJSONArray("records");
                // Overwritten by every response, so the last reply decides whether the scroll
                // listener asks for more.
                totalPages = response.getInt("totoalPages");
                // getString throws on a missing key. Records added before that point stay in the
                // list, and the catch below still notifies the adapter.
                for (int i = 0; i < records.length(); i++) {
                    BiddingHistory bean = new BiddingHistory();
                    JSONObject object = records.getJSONObject(i);
                    bean.setId(object.getString("id"));
                    bean.setNarration(object.getString("narration"));
                    bean.setDigit(object.getString("digit"));
                    bean.setGame_type(object.getString("game_type"));
                    bean.setAmount(object.getString("amount"));
                    bean.setResult(object.getString("result"));
                    bean.setBidTime(object.getString("bid_time"));
                    bean.setBidOn(object.getString("bid_on"));
                    bean.setPlayFor(object.getString("play_for"));
                    bean.setDigitType(object.getString("digit_type"));
                    biddingHistoryArrayList.add(bean);
                }
                // The adapter is refreshed first, then the empty-state toggle runs on the new list
                // size.
                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();
            } catch (Exception e) {
                e.printStackTrace();
                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();
            }
        }, error -> {
            // On a network error the dialog is hidden without checking showLoader, the failure is
            // logged, and the list and totalPages stay as they were.
            loadingDialog.hide();
            Log.e("Error", error.toString());
        });
        // 15 000 ms timeout, one retry and a backoff multiplier of 1. Volley adds timeout ×
        // multiplier per retry, so the retry waits 30 000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
        // Volley sends the request off the main thread and delivers the callbacks above back on
        // it.
        queue.add(request);
    }

    /**
     * Same flow as getBiddingHistory with type "starline_bidding". Its error path hides the dialog
     * only when it was shown.
     */
    private void getStarlineHistory(boolean showLoader) {
        RequestQueue queue = App.getInstance().getRequestQueue();
        if (showLoader)
            loadingDialog.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=starline_bidding&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            if (showLoader)
                loadingDialog.hide();
            try {
                JSONArray records = response.getJSONArray("records");
                totalPages = response.getInt("totoalPages");
                for (int i = 0; i < records.length(); i++) {
                    BiddingHistory bean = new BiddingHistory();
                    JSONObject object = records.getJSONObject(i);
                    bean.setId(object.getString("id"));
                    bean.setNarration(object.getString("narration"));
                    bean.setDigit(object.getString("digit"));
                    bean.setGame_type(object.getString("game_type"));
                    bean.setAmount(object.getString("amount"));
                    bean.setResult(object.getString("result"));
                    bean.setBidTime(object.getString("bid_time"));
                    bean.setBidOn(object.getString("bid_on"));
                    bean.setPlayFor(object.getString("play_for"));
                    bean.setDigitType(object.getString("digit_type"));
                    biddingHistoryArrayList.add(bean);
                }
                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();
            } catch (Exception e) {
                e.printStackTrace();
                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();
            }
        }, error -> {
            if (showLoader)
                loadingDialog.hide();
            Log.e("Error", error.toString());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
        queue.add(request);
    }

    /**
     * Same flow as getBiddingHistory, with type "jackpot_bidding".
     */
    private void getJackpotHistory(boolean showLoader) {
        RequestQueue queue = App.getInstance().getRequestQueue();
        if (showLoader)
            loadingDialog.show();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=jackpot_bidding&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            if (showLoader)
                loadingDialog.hide();
            try {
                JSONArray records = response.getJSONArray("records");
                totalPages = response.getInt("totoalPages");
                for (int i = 0; i < records.length(); i++) {
                    BiddingHistory bean = new BiddingHistory();
                    JSONObject object = records.getJSONObject(i);
                    bean.setId(object.getString("id"));
                    bean.setNarration(object.getString("narration"));
                    bean.setDigit(object.getString("digit"));
                    bean.setGame_type(object.getString("game_type"));
                    bean.setAmount(object.getString("amount"));
                    bean.setResult(object.getString("result"));
                    bean.setBidTime(object.getString("bid_time"));
                    bean.setBidOn(object.getString("bid_on"));
                    bean.setPlayFor(object.getString("play_for"));
                    bean.setDigitType(object.getString("digit_type"));
                    biddingHistoryArrayList.add(bean);
                }
                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();
            } catch (Exception e) {
                e.printStackTrace();
                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();
            }
        }, error -> {
            // As in getStarlineHistory, a network error hides the dialog only when this call
            // showed it.
            if (showLoader)
                loadingDialog.hide();
            Log.e("Error", error.toString());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1f));
        queue.add(request);
    }

    /**
     * Shows the empty-state text when the list is empty and the list otherwise. Only the response
     * callbacks call it, so a network error on the first page leaves both views as the layout
     * defines them.
     */
    private void showNoHistoryAvailable() {
        if (biddingHistoryArrayList.size() == 0) {
            tvNoHistoryAvailable.setVisibility(View.VISIBLE);
            rvBiddingHistory.setVisibility(View.GONE);
        } else {
            tvNoHistoryAvailable.setVisibility(View.GONE);
            rvBiddingHistory.setVisibility(View.VISIBLE);
        }
    }
}
