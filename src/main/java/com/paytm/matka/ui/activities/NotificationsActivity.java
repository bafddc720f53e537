/*
 * Posts the user id and access token to notifications.php on base URL 1 through the app's Volley
 * queue. Each entry of the response's "records" array becomes a Notifications item, which is
 * appended to the list the adapter was given in onCreate. Because the adapter works on that same
 * list, the response only has to add items and call notifyDataSetChanged. A loading dialog covers
 * the request and is hidden on both the success path and the error path.
 */
package com.paytm.matka.ui.activities;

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
import com.paytm.matka.adapters.AdapterNotifications;
import com.paytm.matka.model.Notifications;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen listing the user's notifications, newest first as the server sends them. It loads once
 * in onCreate and shows a no-notification message instead of the list when nothing comes back.
 */
public class NotificationsActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_notifications)
    RecyclerView rvNotifications;

    @BindView(R.id.tv_no_notification_found)
    TextView tvNoNotificationFound;

    ArrayList<Notifications> notificationsArrayList;

    AdapterNotifications adapterNotifications;

    private String TAG = "NotificationsActivity";
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        // Must exist before getNotifications, which shows it at once.
        loadingDialog = new LoadingDialog(this);

        setUpToolbar((ivBackArrow, tvHeading, linearLayoutWallet, tvWalletBalance) -> {
            linearLayoutWallet.setVisibility(View.GONE);
            tvHeading.setText(getString(R.string.notifications));
            ivBackArrow.setOnClickListener(v -> onBackPressed());
        });

        notificationsArrayList = new ArrayList<>();
        // The same list object is the one the response handler fills below.
        adapterNotifications = new AdapterNotifications(mActivity, notificationsArrayList);
        rvNotifications.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvNotifications.setAdapter(adapterNotifications);

        getNotifications();
    }

    /**
     * Fetches the notifications of the logged-in user.
     */
    private void getNotifications() {
        loadingDialog.show();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JSONObject jsonBody = new JSONObject();
        // A JSONException from put is only printed, so the request is still sent with whatever
        // keys were added.
        try {
            jsonBody.put("user_id", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both callbacks on the main thread, so the list, the adapter and the
        // views can be changed directly inside them.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("notifications.php"), jsonBody,
                response -> {
                    loadingDialog.hide();
                    Log.d(TAG, response.toString());
                    try {
                        // A missing "records" key, or any item without a title, description or
                        // date, throws into the catch below. Items added before that point stay in
                        // the list.
                        JSONArray notificationArray = response.getJSONArray("records");
                        for (int i = 0; i < notificationArray.length(); i++) {
                            JSONObject jsonObject = notificationArray.getJSONObject(i);
                            Notifications notifications = new Notifications();
                            notifications.setTitle(jsonObject.getString("title"));
                            notifications.setDescription(jsonObject.getString("description"));
                            notifications.setDate(jsonObject.getString("date"));

                            notificationsArrayList.add(notifications);
                        }
                        adapterNotifications.notifyDataSetChanged();

                        // Called after filling, so zero records shows the no-notification text.
                        setNoNotificationsAvailable();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On a network or server error the dialog is hidden and the error is only
                    // logged. Nothing changes the list or the no-notification text.
                    loadingDialog.hide();
                    Log.d(TAG, error.toString());
                });
        requestQueue.add(jsonObjectRequest);

        // Under this policy the first attempt times out after 15000 ms, and the single retry gets
        // 15000 + 15000 × 1.0 = 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
    }

    /**
     * Chooses between the list and the no-notification text using only the list size. Both
     * visibilities are set on every call, so calling it again after items arrive brings the list
     * back.
     */
    void setNoNotificationsAvailable() {
        if (notificationsArrayList.size() == 0) {
            rvNotifications.setVisibility(View.GONE);
            tvNoNotificationFound.setVisibility(View.VISIBLE);
        } else {
            rvNotifications.setVisibility(View.VISIBLE);
            tvNoNotificationFound.setVisibility(View.GONE);
        }
    }
}
