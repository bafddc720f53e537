/*
 * Shows the main game board: a two-column grid of games loaded from the server, the wallet
 * balance, and buttons that open the fund, profile, history and other screens. Each resume
 * subscribes to push topics, may run a location flow (permission, GPS check, one fix with a 60
 * second limit, then a report of the stored coordinates to the server), and reloads the games. A
 * successful games reply replaces the shared list in place, updates the balance and the user
 * details passed to child screens, and may open a full-screen web popup according to stored
 * preference flags. Taps that the adapter reports open the matching game screen or a dialog with
 * the game's times.
 */
package com.paytm.matka.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.RequestModel.ActiveLocModel;
import com.paytm.matka.RequestModel.MatkaGameReq;
import com.paytm.matka.RequestModel.StarlineGameReq;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends BaseAppCompactActivity implements AdapterMatkaGame.ButtonInfoClick,
        AdapterMatkaGame.ButtonPlayClick, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag used in onCreate and in the Volley error path.
     */
    private String TAG = "DashboardActivity";
    @BindView(R.id.rvMatkaGames)
    RecyclerView rvMatkaGames;
    /**
     * Backing list handed to the adapter in onCreate; the load methods clear and refill this same
     * instance instead of replacing it.
     */
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;
    AdapterMatkaGame adapterMatkaGame;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Raw records from the last successful games reply, replaced as a whole on each one.
     */
    public ArrayList<GameRecord> gameRecordList = new ArrayList<>();
    @BindView(R.id.tvWalletBalance)
    TextView tvWalletBalance;
    /**
     * Set from the games reply; the fund and profile screens receive it under "user_info", so a
     * tap before the first reply passes a null entry.
     */
    UserDetails userDetails;
    protected LoadingDialog loadingDialog;
    /**
     * popupDialog is also dismissed from the page through the JavaScript bridge.
     */
    private AlertDialog gameInfoDialog, popupDialog;
    private AlertDialog callOrWhatsAppDialog;
    TextView tvUserProfileName, tvUserProfileMobileNumber;
    private boolean isFirstLaunch = true;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * String copies of the last fix; the same values are also written to preferences, which
     * getAppActive reads.
     */
    String lat = "";
    String lon = "";
    /**
     * Captured once in onCreate, so dateToday keeps the day the activity was created even if it
     * stays open past midnight.
     */
    Date todaysDate;
    String dateToday;
    /**
     * Pattern dd/MM/yyyy, used both to format dateToday and to parse the stored popup day, so the
     * two must keep the same pattern.
     */
    SimpleDateFormat dateFormat;
    private static int isFirstTime = 0;
    /** Set when the user refuses the location permission, so later resumes do not ask again. */
    private boolean locationDenied;
    /**
     * Retrofit service built from APIClient.getClientLogin and used for the games and location
     * calls.
     */
    APIInterface apiInterface;
    protected PreferenceUtils mPrefManager;

    /**
     * Binds views, wires the balance tap, creates helpers and the grid; the first data load waits
     * for onResume, with a shimmer shown meanwhile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Must run before any bound field is read; the next lines use tvWalletBalance, and
        // swipeRefreshLayout and rvMatkaGames are used further down.
        ButterKnife.bind(this);
        findViewById(R.id.btn_kuber_jackpot).setOnClickListener(v -> startActivityOnTop(KuberJackpotActivity.class, false));
        // userDetails is read when the tap happens, not now, so the funds screen gets whatever the
        // latest games reply set.
        tvWalletBalance.setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, FundsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user_info", userDetails);
            intent.putExtra("bundle", bundle);
            startActivityOnTop(intent, false);
        });

        loadingDialog = new LoadingDialog(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Built on the application context, so the preferences outlive this activity; it must
        // exist before the log line and onResume read from it.
        mPrefManager = new PreferenceUtils(App.getInstance());
        Log.d(TAG, mPrefManager.getFirebaseToken());
        apiInterface = APIClient.getClientLogin().create(APIInterface.class);
        // This activity is the refresh listener; see onRefresh for the delayed reload.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);
        todaysDate = Calendar.getInstance().getTime();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Today's date as two-digit day, two-digit month and four-digit year separated by slashes,
        // the same form the stored popup day uses.
        dateToday = dateFormat.format(todaysDate);

        matkaGameInfoArrayList = new ArrayList<>();
        adapterMatkaGame = new AdapterMatkaGame(mActivity, matkaGameInfoArrayList, this, this);
        // Two columns, so games appear in pairs per row.
        rvMatkaGames.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvMatkaGames.setAdapter(adapterMatkaGame);
        // Placeholder rows stay until the first successful reply calls setGameList.
        adapterMatkaGame.showShimmer();
    }


    /**
     * Registered as a field initializer so registration happens while the activity is being
     * constructed, before it is started, which registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> locationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // The map holds only the permissions that were asked for, so a missing key
                        // gives null; Boolean.TRUE.equals treats null as not granted.
                        Boolean fineLocationGranted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                        Boolean coarseLocationGranted = result.get(Manifest.permission.ACCESS_COARSE_LOCATION);

                        // Check if any of the permissions were granted
                        if (Boolean.TRUE.equals(fineLocationGranted) || Boolean.TRUE.equals(coarseLocationGranted)) {
                            // Check for GPS and fetch location
                            checkGpsAndFetchLocation();
                        } else {
                            // Permission denied
                            locationDenied = true;
                            // The flag lives only in this instance, so a new instance of the
                            // screen asks again.
                            Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
                        }
                    });

    // Requests the location permissions, showing a rationale first when needed
    private void requestPermissionsAndFetch() {
        // The rationale branch launches the request only after OK, and the dialog cannot be
        // dismissed another way.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Show rationale for permission requests
            new AlertDialog.Builder(this)
                    .setTitle("Location Permission Needed")
                    .setMessage("This app needs location permission to function properly.")
                    .setPositiveButton("OK", (dialog, which) -> {
                        // Launch the permissions request
                        locationPermissionLauncher.launch(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        });
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // If permissions have not been granted, launch the request
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Both permissions are requested together even when one of them is already
                // granted.
                locationPermissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                });
            } else {
                // Permissions are already granted, fetch location
                checkGpsAndFetchLocation();
            }
        }
    }


    /**
     * With no location provider on, the system settings screen opens and the flow stops; it
     * restarts from onResume on return, because the stored location is still unset.
     */
    private void checkGpsAndFetchLocation() {
        if (!isGpsEnabled()) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else {
            // Get current location, then report it to the server
            getCurrentLocation((latitude, longitude) -> {
                // The coordinates passed in are not used here; getAppActive reads the preferences
                // that getCurrentLocation wrote just before calling back.
                getAppActive();
            });
        }
    }

    // Method to check if GPS is enabled
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Returns true when either GPS or the network provider is enabled, so a network-only
        // device passes.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    // Define a callback interface to handle location after it's fetched
    public interface MyLocationCallback {
        /**
         * Invoked at most once per request, on the main looper, after the coordinates have been
         * saved to preferences.
         */
        void onLocationAvailable(double latitude, double longitude);
    }

    // Method to get the current location
    private void getCurrentLocation(MyLocationCallback callback) {
        // Create a FusedLocationProviderClient
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Create location request
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(1000)  // 1 second
                .setFastestInterval(500); // 0.5 second

        // Set a timeout for the location request
        final Handler handler = new Handler(Looper.getMainLooper());
        // Removes itself on the first result, so only one fix is taken, and clears the handler,
        // which holds only this request's timeout.
        final LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Remove location updates
                fusedLocationClient.removeLocationUpdates(this);

                // Stop the handler
                handler.removeCallbacksAndMessages(null);

                // An empty result shows a toast and skips the callback; updates are already
                // removed, so nothing retries until the next resume.
                if (locationResult != null && !locationResult.getLocations().isEmpty()) {
                    Location location = locationResult.getLastLocation();
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // Concatenation with an empty string stores the double's default text form,
                    // for example 12.5 becomes "12.5".
                    lat = "" + location.getLatitude();
                    lon = "" + location.getLongitude();
                    // These writes come before the callback so the server report reads the fresh
                    // values.
                    mPrefManager.putlocationUpdate("1");
                    mPrefManager.updateLatitude(lat);
                    mPrefManager.updateLongitude(lon);

                    callback.onLocationAvailable(latitude, longitude); // Call the callback with location data
                } else {
                    Toast.makeText(DashboardActivity.this, "Unable to get location", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Start a timeout for location request (60 seconds)
        handler.postDelayed(() -> {
            // After 60000 ms with no result, updates stop and a toast shows; a result that arrives
            // first removes this task, so only one of the two runs.
            fusedLocationClient.removeLocationUpdates(locationCallback); // Remove updates
            Toast.makeText(this, "Location request timed out", Toast.LENGTH_SHORT).show();
        }, 60000); // 60 seconds

        // Request location updates
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * The click handlers below open other screens through startActivityOnTop with false.
     */
    @OnClick(R.id.id_toolbar_notification)
    void onToolbarNotificationClick() {
        startActivityOnTop(NotificationsActivity.class, false);
    }

    /**
     * Passes userDetails under "user_info" inside an extra named "bundle"; the withdraw and
     * profile handlers below use the same layout.
     */
    @OnClick(R.id.btn_add_fund)
    void onAddFundClick() {
        Intent intent = new Intent(mActivity, AddFundsViaUpiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", userDetails);
        intent.putExtra("bundle", bundle);
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_withdraw_fund)
    void onWithdrawFundClick() {
        Intent intent = new Intent(mActivity, WithdrawFundsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", userDetails);
        intent.putExtra("bundle", bundle);
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.iv_btn_view_all_click)
    void onBtnViewAllClick() {
        startActivityOnTop(ViewAllGamesActivity.class, false);
    }

    @OnClick(R.id.btn_account_statement)
    void onAccountStatementClick() {
        startActivityOnTop(AccountStatementActivity.class, false);
    }

    @OnClick(R.id.btn_profile)
    void onBtnProfileClick() {
        Intent intent = new Intent(mActivity, ProfileDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", userDetails);
        intent.putExtra("bundle", bundle);
        startActivityOnTop(intent, false);
    }

    /**
     * Opens the history screen.
     */
    @OnClick(R.id.btn_all_history)
    void onBtnChatSupportClick() {
        startActivityOnTop(HistoryActivity.class, false);
    }

    @OnClick(R.id.btn_more_items)
    void onBtnMoreItemsClick() {
        startActivityOnTop(MoreItemsActivity.class, false);
    }

    /**
     * Opens the starline dashboard screen.
     */
    @OnClick(R.id.btn_kuber_starline)
    void onStarlineClick() {
        startActivityOnTop(StarlineDashboardActivity.class, false);
    }

    /**
     * Builds a new bottom dialog on every tap and keeps the latest one in callOrWhatsAppDialog,
     * which its buttons dismiss.
     */
    @OnClick(R.id.ll_user_mobile_no)
    void onUserMobileNoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_call_or_whatsapp, null);
        builder.setView(dialog);
        callOrWhatsAppDialog = builder.create();
        callOrWhatsAppDialog.setCancelable(false);
        // Transparent window background lets the layout's own shape show; the window is available
        // once create has run.
        callOrWhatsAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        callOrWhatsAppDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        callOrWhatsAppDialog.getWindow().setGravity(Gravity.BOTTOM);
        callOrWhatsAppDialog.show();
        // These views are found on the inflated view itself, so the lookup does not depend on
        // show().
        ImageView ibClose = dialog.findViewById(R.id.btn_close_call_or_whatsapp);
        ibClose.setOnClickListener(view -> callOrWhatsAppDialog.dismiss());
        RelativeLayout btnCall = dialog.findViewById(R.id.btn_call);
        btnCall.setOnClickListener(view -> {
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with a tel: URI opens the dialer with the stored number filled in; no
            // call is placed and no call permission is needed.
            callIntent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            startActivity(callIntent);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = dialog.findViewById(R.id.btn_whatsapp);
        btnWhatsApp.setOnClickListener(view -> {
            // Both the btn_whatsapp and btn_telegram buttons go through openWhatsApp, which opens
            // any link string it is given.
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnTelegram = dialog.findViewById(R.id.btn_telegram);
        btnTelegram.setOnClickListener(view -> {
            openWhatsApp(mPrefManager.getTelegramLink());
            callOrWhatsAppDialog.dismiss();
        });
    }

    private void openWhatsApp(String  whatsappUrl) {
        // Whichever installed app claims the parsed URI opens it.
        Intent openWhatsApp = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl));
        startActivity(openWhatsApp);
    }

    /**
     * Runs on every return to the screen: topic subscriptions, the optional location flow, then a
     * silent reload of the games.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Topics are only subscribed here; this method never unsubscribes, so switching a
        // preference off does not remove a topic here.
        FirebaseMessaging.getInstance().subscribeToTopic("test_1212");
        if (mPrefManager.isMainNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("main_notification");
        }
        if (mPrefManager.isGameNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("game_notification");
        }
        if (mPrefManager.isStarlineNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("starline_notification");
        }
        if (mPrefManager.isJackpotNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("jackpot_notification");
        }
        // Offline resumes skip the location flow without a message; the dialog comes from the
        // second check below.
        if (CommonUtils.isConnected()) {
            String LocationNeed = mPrefManager.getIsLocationNeed();
            Log.e("LocationNeed", "-OnResume-" + LocationNeed);
            // Location is handled only when connected and the flag is exactly "1"
            // (case-insensitive). A null getUpdateLocation starts the permission and fetch flow,
            // unless the user refused the permission on this screen already. Otherwise the stored
            // coordinates are reported directly.
            if (LocationNeed != null) {
                if (LocationNeed.equalsIgnoreCase("1")) {
                    if (mPrefManager.getUpdateLocation() == null) {
                        if (!locationDenied) requestPermissionsAndFetch();
                    } else {
                        // Reports coordinates already stored, without a new fix.
                        getAppActive();
                    }

                }
            }
        }
        // Checked again so the games load on each online resume; no loading dialog is shown
        // because the shimmer or the current list stays visible.
        if (CommonUtils.isConnected()) {
            getMatkaGameInformation(false);
            isFirstLaunch = false;
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * showLoader decides whether the loading dialog shows.
     * onResume passes false, leaving the shimmer to cover the load, and refresh passes true.
     */
    private void getMatkaGameInformation(boolean showLoader) {
        if (showLoader)
            loadingDialog.show();
        // Request body holds the stored user id, access token and type "parent".
        MatkaGameReq matkaGameReq = new MatkaGameReq();
        matkaGameReq.setUserid(mPrefManager.getUserId());
        matkaGameReq.setApi_access_token(mPrefManager.getAccessToken());
        matkaGameReq.setType("parent");

        Log.i("MatkaGameResponse", "Parameter userid=" + mPrefManager.getUserId());

        Call<MatkaGameMainModel> call = apiInterface.getMatkaGames(matkaGameReq);
        // Retrofit on Android delivers these callbacks on the main thread, so views are updated
        // directly.
        call.enqueue(new Callback<MatkaGameMainModel>() {
            @Override
            public void onResponse(Call<MatkaGameMainModel> call, Response<MatkaGameMainModel> response) {
                Log.i("MatkaGameResponse", "Response--" + new Gson().toJson(response.body()));
                // Hidden only when this call showed it, matching the flag passed in.
                if (showLoader)
                    loadingDialog.hide();

                // Only HTTP 200 counts; any other status, for example 500, hides the dialog, shows
                // a toast and keeps the current list.
                if (response.code() == 200) {
                    userDetails = new UserDetails();
                    // The empty object is replaced at once by the reply's own user details.
                    userDetails = response.body().getUserDetails();
                    // Balance is shown with a rupee sign in front, for example a balance of 250
                    // shows as ₹250.
                    tvWalletBalance.setText("₹" + userDetails.getBalance());
                    gameRecordList = (ArrayList<GameRecord>) response.body().getGameRecords();

                    // The list is rebuilt from scratch on every successful reply, so repeated
                    // resumes and refreshes do not duplicate games, and a failed call keeps the
                    // games already shown.
                    matkaGameInfoArrayList.clear();
                    // Each record is copied field by field; numeric id and bidding status become
                    // strings, and the current balance is copied into every game so game screens
                    // carry it.
                    for (int i = 0; i < gameRecordList.size(); i++) {
                        GameRecord gameRecord = gameRecordList.get(i);
                        MatkaGameInfo matkaGameInfo = new MatkaGameInfo();
                        matkaGameInfo.setId(String.valueOf(gameRecord.getId()));
                        matkaGameInfo.setName(gameRecord.getName());
                        matkaGameInfo.setOpen_time(gameRecord.getOpenTime());
                        matkaGameInfo.setClose_time(gameRecord.getCloseTime());
                        matkaGameInfo.setResult_open_time(gameRecord.getResultOpenTime());
                        matkaGameInfo.setResult_close_time(gameRecord.getResultCloseTime());
                        matkaGameInfo.setResult(gameRecord.getResult());
                        matkaGameInfo.setMsg(gameRecord.getMsg());
                        matkaGameInfo.setDefault_bidding_date(gameRecord.getDfltDate());
                        matkaGameInfo.setDefault_bidding_game(gameRecord.getDfltGame());
                        matkaGameInfo.setBidding_status(String.valueOf(gameRecord.getbStatus()));
                        matkaGameInfo.setC_open_nm(gameRecord.getcOpenNm());
                        matkaGameInfo.setC_close_nm(gameRecord.getcCloseNm());
                        matkaGameInfo.setC_open_id(gameRecord.getcOpenId());
                        matkaGameInfo.setC_close_id(gameRecord.getcCloseId());
                        matkaGameInfo.setP_date(gameRecord.getpDate());
                        matkaGameInfo.setWalletBalance(String.valueOf(userDetails.getBalance()));
                        matkaGameInfoArrayList.add(matkaGameInfo);
                    }

                    // Passes the refilled list to the adapter, which replaces the shimmer
                    // placeholders.
                    adapterMatkaGame.setGameList(matkaGameInfoArrayList);

                    // A null PopOnHome skips the popup logic entirely.
                    if (mPrefManager.getPopOnHome() != null) {
                        // Popup rules. With PopOnHome "1" and PopupOnlyOnce "0", every successful
                        // load shows it. With PopupOnlyOnce "1" and nothing recorded yet, it shows
                        // and records today. Once recorded, it shows again, recording today, when the
                        // recorded day is before today. A recorded day of today shows nothing.
                        if (mPrefManager.getPopOnHome().equals("1") && (mPrefManager.getPopupOnlyOnce()).equals("0")) {
                            showPopupDialog();
                        } else if (mPrefManager.getPopOnHome().equals("1") && (mPrefManager.getPopupOnlyOnce()).equals("1")) {
                            if (mPrefManager.getPopUpShown().equals("1")) {
                                try {
                                    // The stored day is parsed with the same dd/MM/yyyy pattern;
                                    // one that does not parse is rethrown as an unchecked
                                    // exception out of this callback.
                                    Date popupShownDate = dateFormat.parse(mPrefManager.getDay());
                                    // A stored day one day earlier than today is before it, so the
                                    // popup shows and today overwrites the stored day; a stored
                                    // day equal to today is not before it, so nothing shows.
                                    if (popupShownDate.before(dateFormat.parse(dateToday))) {
                                        showPopupDialog();
                                        mPrefManager.setPopUpShownData(dateToday, "1");
                                    }
                                } catch (ParseException e) {
                                    throw new RuntimeException(e);
                                }
                            } else {
                                showPopupDialog();
                                mPrefManager.setPopUpShownData(dateToday, "1");
                            }
                        }
                    }
                } else {
                    // Hidden here whether or not this call showed it.
                    loadingDialog.hide();
                    Toast.makeText(DashboardActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MatkaGameMainModel> call, Throwable t) {
                // Failure toast only; nothing retries until the next resume or refresh.
                call.cancel();
                loadingDialog.hide();
                Toast.makeText(DashboardActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getAppActive() {
        // Only used for logging the request parameters
        StarlineGameReq starlineGameReq = new StarlineGameReq();
        starlineGameReq.setUserid(mPrefManager.getUserId());
        starlineGameReq.setLat(mPrefManager.getLatitude());
        starlineGameReq.setLon(mPrefManager.getLongitude());

        // Fields are read from preferences at call time, so the coordinates come from the latest
        // saved fix, possibly from an earlier session.
        Map<String, String> fields = new HashMap<>();
        fields.put("userid", mPrefManager.getUserId());
        fields.put("api_access_token", mPrefManager.getAccessToken());
        fields.put("lat", mPrefManager.getLatitude());
        fields.put("lon", mPrefManager.getLongitude());

        Log.i("UpdateLocation", "Parameter" + new Gson().toJson(starlineGameReq));

        Call<ActiveLocModel> call = apiInterface.getActiveLocation(fields);
        call.enqueue(new Callback<ActiveLocModel>() {
            @Override
            public void onResponse(Call<ActiveLocModel> call, Response<ActiveLocModel> response) {
                Log.i("UpdateLocation", "Response--" + new Gson().toJson(response.body()));
                // Written on any reply, including one with no body, before the code checks.
                mPrefManager.putlocationAPI("1");
                // The code checked here is the one inside the response body. An HTTP error status
                // leaves no body, and is shown like a failed call.
                if (response.body() == null) {
                    Toast.makeText(DashboardActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
                } else if (response.body().getCode() == 200) {
                    Log.i("UpdateLocation", "Response--" + response.body());
                } else if (response.body().getCode() == 404) {
                    Log.i("UpdateLocation", "Response--" + response.code());
                    // A body code of 404 opens the splash screen with true; any other body code
                    // does nothing.
                    startActivityOnTop(SplashActivity.class, true);
                }
            }

            @Override
            public void onFailure(Call<ActiveLocModel> call, Throwable t) {
                // Failure shows a toast only; the location flag above is not written on this path.
                call.cancel();
                Toast.makeText(DashboardActivity.this, "Something went wrong..", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Volley version of the games load: GET main_games.php?type=parent on the stored base URL,
     * parse "records" by key names, then chain to getUserDetails.
     */
    private void getMatkaGameInfo() {
        showProgressDialog();
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JsonObjectRequest indianGameRequest = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1().concat("main_games.php?type=parent"),
                null, response -> {
            dismissProgressDialog();
            try {
                // A missing key throws JSONException, which ends parsing at that record; the
                // cleared list then holds only the records read before it and notifyDataSetChanged
                // is skipped.
                JSONArray resultArray = response.getJSONArray("records");
                matkaGameInfoArrayList.clear();
                for (int i = 0; i < resultArray.length(); i++) {
                    MatkaGameInfo matkaGameInfo = new MatkaGameInfo();
                    JSONObject jsonObject = resultArray.getJSONObject(i);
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
                    // Unlike the Retrofit path, this one also fills status, and it leaves the
                    // wallet balance and the c_ and p_ fields unset.
                    matkaGameInfo.setStatus(jsonObject.getString("status"));
                    matkaGameInfoArrayList.add(matkaGameInfo);
                }

                // Tells the adapter the shared list changed in place.
                adapterMatkaGame.notifyDataSetChanged();   // update game info
                // User details are fetched only after the games parse, so the balance and popup
                // follow the game list.
                if (CommonUtils.isConnected()) {
                    getUserDetails();                      // fetch user details and wallet balance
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

        requestQueue.add(indianGameRequest);
        // 15000 ms timeout with one retry; with the default backoff multiplier of 1 the retry
        // waits 15000 + 15000 × 1 = 30000 ms.
        indianGameRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
    }

    /**
     * POSTs the stored user id and token as JSON to profile_details.php, then sets the balance and
     * applies the same popup rules as the Retrofit path.
     */
    private void getUserDetails() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        showProgressDialog();
        JSONObject jsonObjectBody = new JSONObject();
        try {
            jsonObjectBody.put("userid", mPrefManager.getUserId());
            jsonObjectBody.put("api_access_token", mPrefManager.getAccessToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("profile_details.php"),
                jsonObjectBody,
                profileResponse -> {
                    dismissProgressDialog();
                    try {
                        // Reads "balance" as a string; a reply without that key ends here with a
                        // logged JSONException and no popup check.
                        tvWalletBalance.setText("₹" + profileResponse.getString("balance"));

                        if (mPrefManager.getPopOnHome() != null) {
                            if (mPrefManager.getPopOnHome().equals("1") && (mPrefManager.getPopupOnlyOnce()).equals("0")) {
                                showPopupDialog();
                            } else if (mPrefManager.getPopOnHome().equals("1") && (mPrefManager.getPopupOnlyOnce()).equals("1")) {
                                if (mPrefManager.getPopUpShown().equals("1")) {
                                    // Same dd/MM/yyyy parse and before-today comparison as the
                                    // Retrofit path; a parse failure is rethrown unchecked.
                                    Date popupShownDate = dateFormat.parse(mPrefManager.getDay());
                                    if (popupShownDate.before(dateFormat.parse(dateToday))) {
                                        showPopupDialog();
                                        mPrefManager.setPopUpShownData(dateToday, "1");

                                    }
                                } else {
                                    showPopupDialog();
                                    mPrefManager.setPopUpShownData(dateToday, "1");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                },
                error -> {
                    dismissProgressDialog();
                    // Both the progress dialog and the loading dialog are closed on error.
                    loadingDialog.hide();
                    Log.e("Error", error.toString());
                })
                ;

        queue.add(request);
        // Same timeout and retry settings as the games request: 15000 ms, then one retry at 30000
        // ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                15000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
    }

    /**
     * True when the date plus one day falls on today in the device's time zone, so any moment
     * during the previous calendar day returns true.
     */
    public static boolean isYesterday(Date d) {
        return DateUtils.isToday(d.getTime() + DateUtils.DAY_IN_MILLIS);
    }

    /**
     * Builds a new non-cancelable popup each call; only its close icon or the page's bridge call
     * can dismiss it.
     */
    private void showPopupDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_popup, null);
        builder.setView(dialog);
        popupDialog = builder.create();
        popupDialog.setCancelable(false);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sized to 90% of the screen, for example 1080 × 2340 pixels gives 972 × 2106.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
        popupDialog.getWindow().setLayout(width, height);
        popupDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        popupDialog.getWindow().setGravity(Gravity.BOTTOM);
        popupDialog.show();
        isFirstTime = 1;

        WebView webView = dialog.findViewById(R.id.web_view);
        // Finding the close icon through the dialog relies on show() having installed the content,
        // which is why this lookup follows show().
        ImageView ibClose = popupDialog.findViewById(R.id.btn_close_popup_dialog);

        ibClose.setOnClickListener(view -> popupDialog.dismiss());

        // No cache, so the popup page is fetched fresh each time; JavaScript is needed both by the
        // page and by the "app" bridge added below.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Sets the hardware-accelerated flag on the whole activity window, not just the popup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Every request from this WebView sends this fixed user agent string.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");
        webView.getSettings().setDomStorageEnabled(true);
        // The page can call app.close_popup() to dismiss the dialog.
        webView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors show their description in a toast; the dialog stays open.
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                // Every navigation the page starts is handed to an external app, or a toast shows
                // when no app takes it. Returning true keeps the WebView on the first page.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    App.showToast(R.string.something_went_wrong);
                }
                // Returning true stops the WebView from loading the link itself.
                return true;
            }
        });

        // The page URL comes from preferences.
        webView.loadUrl(mPrefManager.getPopupOnHomeUrl());
    }

    public class MyJavaScriptInterface {
        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void close_popup() {
            // Dismisses whichever popup dialog was created last.
            popupDialog.dismiss();
        }
    }

    /**
     * A default bidding game of exactly "close" (case-sensitive) opens the close-game screen; any
     * other value opens the open-game screen, each with the game under "game_info" inside
     * "bundle".
     */
    @Override
    public void onButtonPlayClick(MatkaGameInfo matkaGameInfo) {
        if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
            Intent intent = new Intent(mActivity, CloseGameDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            intent.putExtra("bundle", bundle);
            startActivityOnTop(intent, false);
        } else {
            Intent intent = new Intent(mActivity, OpenGameDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            intent.putExtra("bundle", bundle);
            startActivityOnTop(intent, false);
        }
    }

    /**
     * Shows a bottom dialog with the game name and its four times: open and close bid cutoffs, and
     * open and close result times.
     */
    @Override
    public void onButtonInfoClick(MatkaGameInfo matkaGameInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_game_info, null);
        builder.setView(dialog);
        gameInfoDialog = builder.create();
        gameInfoDialog.setCancelable(false);
        gameInfoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gameInfoDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        gameInfoDialog.getWindow().setGravity(Gravity.BOTTOM);
        gameInfoDialog.show();

        TextView tvGameName = dialog.findViewById(R.id.tvGameName);
        tvGameName.setText(matkaGameInfo.getName());

        ImageView ibClose = dialog.findViewById(R.id.btn_close_game_info_dialog);
        // The close icon and the OK button both just dismiss the dialog.
        ibClose.setOnClickListener(view -> {
            gameInfoDialog.dismiss();
        });

        TextView openLastTime = dialog.findViewById(R.id.open_bid_last_time);
        openLastTime.setText(matkaGameInfo.getOpen_time());

        TextView closeLastTime = dialog.findViewById(R.id.close_bid_last_time);
        closeLastTime.setText(matkaGameInfo.getClose_time());

        TextView openResultTime = dialog.findViewById(R.id.open_result_time);
        openResultTime.setText(matkaGameInfo.getResult_open_time());

        TextView closeResultTime = dialog.findViewById(R.id.close_result_time);
        closeResultTime.setText(matkaGameInfo.getResult_close_time());

        Button btnOkGameInfo = dialog.findViewById(R.id.btn_ok_game_info);
        btnOkGameInfo.setOnClickListener(view -> {
            gameInfoDialog.dismiss();
        });
    }

    /**
     * Waits 2000 ms on a Handler bound to the calling thread's looper, then reloads with the
     * loading dialog.
     */
    @Override
    public void onRefresh() {
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (CommonUtils.isConnected()) {
                getMatkaGameInformation(true);
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
            // The spinner stops right after the request is sent, not when it returns; the loading
            // dialog covers the wait from then on.
            swipeRefreshLayout.setRefreshing(false);
        }, 2000);
    }
}
