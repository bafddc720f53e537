/*
 * Shows the user's transaction statement as a paged list. onCreate binds views, sets up the
 * toolbar, connects an empty list to the adapter and fetches page 1 when online. After that, the
 * scroll listener fetches later pages once the last row is fully visible. The request, the scroll
 * listener and the error handler share currentPage, totalPages and isLoading: the request reads
 * currentPage, the response sets totalPages, and isLoading covers the time from sending to the
 * reply. Each response appends its rows and then switches between the list and the empty message.
 */
package com.paytm.matka.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.paytm.matka.adapters.AdapterAccountStatement;
import com.paytm.matka.model.AccountStatement;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;
import com.paytm.matka.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountStatementActivity extends BaseAppCompactActivity {
    private String TAG = "AccountStatementActivity";
    @BindView(R.id.rv_account_statement)
    RecyclerView rvAccountStatement;
    @BindView(R.id.tv_no_statement_found)
    TextView tvNoStatementFound;

    /**
     * The same list instance is held by the adapter. Pages are only appended, never cleared, so
     * rows build up across pages.
     */
    ArrayList<AccountStatement> accountStatementArrayList;
    AdapterAccountStatement adapterAccountStatement;
    protected LoadingDialog loadingDialog;
    /**
     * currentPage starts at 1, the first page requested. totalPages stays 0 until a response
     * arrives, so before that the scroll check 1 < 0 fails and nothing more is fetched.
     */
    private int currentPage = 1, totalPages;
    /** True while a page request is out, so scrolling does not ask for another one meanwhile. */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);

        // Statement screens hide the wallet balance, set their own title and use the icon as a
        // back button.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.account_statement));
            ivIcon.setOnClickListener(view -> onBackPressed());
        });

        accountStatementArrayList = new ArrayList<>();
        adapterAccountStatement = new AdapterAccountStatement(getApplicationContext(), accountStatementArrayList);
        rvAccountStatement.setHasFixedSize(true);
        rvAccountStatement.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvAccountStatement.setAdapter(adapterAccountStatement);

        // Offline, only the dialog is shown. Scrolling cannot fetch either, since totalPages is
        // still 0.
        if (CommonUtils.isConnected()) {
            getAccountStatementDetails();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }

        // Loads the next page once the list is scrolled to its last item
        rvAccountStatement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLastItemDisplaying(recyclerView)) {
                    // currentPage is advanced before the request, so the new number is the one
                    // placed in the URL. Nothing more is asked while a page is still loading,
                    // nor past the last page.
                    if (!isLoading && currentPage < totalPages) {
                        currentPage++;
                        getAccountStatementDetails();
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the adapter has rows and the final row is completely visible. For
     * example, with 20 rows the last fully visible position must be 19. A partly visible last row
     * does not count, and an empty list returns false.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            int lastVisibleItemPosition =
                    ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION &&
                    lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }


    /**
     * Shows the loading dialog, sets isLoading and queues a GET for currentPage using the stored
     * user id and access token. The reply handler clears the flag, stores the page count and
     * appends one AccountStatement per record.
     */
    private void getAccountStatementDetails() {
        loadingDialog.show();
        isLoading = true;
        RequestQueue queue = App.getInstance().getRequestQueue();
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() +
                        "&type=transaction&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            loadingDialog.hide();
            isLoading = false;
            Log.d("AccountStmtResponse", response.toString());
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                // The page count is read right after the records array and before any row is
                // parsed. A malformed record therefore still leaves totalPages current, while a
                // missing records array skips both.
                totalPages = response.getInt("totoalPages");
                // A record missing any field throws out of the loop. Rows added before it stay in
                // the list, but the notify and empty-state calls after the loop are skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    AccountStatement accountStatement = new AccountStatement();
                    JSONObject object = jsonArray.getJSONObject(i);
                    accountStatement.setId(object.getString("id"));
                    accountStatement.setNarration(object.getString("narration"));
                    accountStatement.setDigit(object.getString("digit"));
                    accountStatement.setTrans_type(object.getString("trans_type"));
                    accountStatement.setAmount(object.getString("amount"));
                    accountStatement.setBalance(object.getString("balance"));
                    accountStatement.setDate(object.getString("date"));
                    accountStatement.setTime(object.getString("time"));
                    accountStatementArrayList.add(accountStatement);
                }
                adapterAccountStatement.notifyDataSetChanged();
                setNoTransactionAvailable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // Errors are only logged. The list and empty-state views are left unchanged, and the
            // page counter steps back so the next scroll asks for the failed page again.
            loadingDialog.hide();
            isLoading = false;
            if (currentPage > 1) currentPage--;
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        // Each attempt waits up to 15 seconds, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Visibility depends on the whole accumulated list, not the latest page. An empty later page
     * keeps earlier rows visible, and only an empty first page shows the message.
     */
    void setNoTransactionAvailable() {
        if (accountStatementArrayList.size() == 0) {
            rvAccountStatement.setVisibility(View.GONE);
            tvNoStatementFound.setVisibility(View.VISIBLE);
        } else {
            rvAccountStatement.setVisibility(View.VISIBLE);
            tvNoStatementFound.setVisibility(View.GONE);
        }
    }
}
