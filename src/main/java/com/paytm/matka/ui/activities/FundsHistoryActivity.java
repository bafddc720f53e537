/*
 * Lists the user's fund transactions from the server one page at a time. onCreate prepares the
 * list and loads the first page if the device is online. A scroll listener then asks for later
 * pages when the last row is fully shown. currentPage, totalPages and isLoading are shared between
 * the listener and the request callbacks: the listener raises currentPage, the error callback
 * lowers it, and each successful response refreshes totalPages and appends its records to the list
 * the adapter was given.
 */
package com.paytm.matka.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.paytm.matka.adapters.AdapterFundsHistory;
import com.paytm.matka.model.FundsHistory;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundsHistoryActivity extends BaseAppCompactActivity {

    LoadingDialog loadingDialog;
    AdapterFundsHistory adapterFundsHistory;
    /**
     * Rows are only ever appended here, one page at a time, and its size decides whether the
     * empty-state text shows.
     */
    ArrayList<FundsHistory> fundsHistoryArrayList;
    @BindView(R.id.rv_funds_history)
    RecyclerView rvFundsHistory;

    @BindView(R.id.tv_no_fund_history_found)
    TextView tvNoFundHistoryFound;

    private String TAG = "FundsHistoryActivity";
    /**
     * currentPage counts from 1. totalPages starts at 0 and only a successful response sets it, so
     * until then the scroll check fails and no further page is asked for. For example, with
     * totalPages 3, pages 2 and 3 can follow, and at currentPage 3 scrolling does nothing.
     */
    private int currentPage = 1, totalPages;
    /** True while a page request is out, so scrolling does not ask for another one meanwhile. */
    private boolean isLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds_history);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);

        setUpToolbar((navigationView, titleView, rightToolbarLayout, rightImageIcon) -> {
            navigationView.setOnClickListener(mNavigationView -> onBackPressed());
            titleView.setText(getString(R.string.funds_history));
            rightToolbarLayout.setVisibility(View.GONE);
        });

        fundsHistoryArrayList = new ArrayList<>();
        adapterFundsHistory = new AdapterFundsHistory(getApplicationContext(), fundsHistoryArrayList);
        rvFundsHistory.setHasFixedSize(true);
        rvFundsHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvFundsHistory.setAdapter(adapterFundsHistory);

        // When the device is offline at start, nothing is requested and totalPages stays 0, so
        // scrolling never loads a page; only a new launch of this screen tries again.
        if (CommonUtils.isConnected())
            getFundsHistory();
        else
            CommonUtils.showNoInternetDialog(this);
        // loads the next page once the list is scrolled to its last item
        rvFundsHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only when the scroll state changes. The counter is raised before the
                // request and lowered again if that request fails. Nothing more is asked while a
                // page is still loading, nor past the last page.
                if (isLastItemDisplaying(recyclerView))
                    if (!isLoading && currentPage < totalPages) {
                        currentPage++;
                        getFundsHistory();
                    }
            }
        });
    }

    /**
     * Reports whether the last adapter item is completely on screen. An empty list gives false.
     * With 10 items it is true only when position 9 is the last completely visible one, not when
     * that row is partly cut off.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            // The cast holds because onCreate installs a LinearLayoutManager.
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Requests page currentPage for the user with type=fund, so the caller must set the page
     * number first, as the scroll listener does.
     */
    private void getFundsHistory() {
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        loadingDialog.show();
        // Set before the request is queued, so a scroll event in the meantime cannot start a
        // second request.
        isLoading = true;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=fund&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            loadingDialog.hide();
            isLoading = false;
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                // Read before any record is added, so if this key is missing the whole page is
                // dropped. It is read again on every page, so the newest total is the one the
                // scroll check uses.
                totalPages = response.getInt("totoalPages");
                for (int i = 0; i < jsonArray.length(); i++) {
                    FundsHistory fundsHistory = new FundsHistory();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    fundsHistory.setId(jsonObject.getString("id"));
                    fundsHistory.setTrans_type(jsonObject.getString("trans_type"));
                    fundsHistory.setAmount(jsonObject.getString("amount"));
                    fundsHistory.setType(jsonObject.getString("type"));
                    fundsHistory.setStatus(jsonObject.getString("status"));
                    fundsHistory.setRemark(jsonObject.getString("remark"));
                    fundsHistory.setDate(jsonObject.getString("date"));
                    fundsHistory.setTime(jsonObject.getString("time"));
                    fundsHistoryArrayList.add(fundsHistory);
                }
                // The empty-state check runs after each successful page; if the first page has no
                // records, the message shows in place of the list.
                adapterFundsHistory.notifyDataSetChanged();
                setNoTransactionAvailable();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            loadingDialog.hide();
            isLoading = false;
            // Undoes the scroll listener's increment, so the same page is asked for again at the
            // next scroll to the bottom. Page 1 is never lowered; a failed page 3, for example,
            // sets currentPage back to 2.
            if (currentPage > 1) currentPage--;
            Log.e(TAG, error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        // 15 second initial timeout, with Volley's default retries and backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Chooses between the list and the no-history text from the total count of rows loaded so far,
     * not from the latest page alone.
     */
    private void setNoTransactionAvailable() {
        if (fundsHistoryArrayList.size() == 0) {
            rvFundsHistory.setVisibility(View.GONE);
            tvNoFundHistoryFound.setVisibility(View.VISIBLE);
        } else {
            rvFundsHistory.setVisibility(View.VISIBLE);
            tvNoFundHistoryFound.setVisibility(View.GONE);
        }
    }
}
