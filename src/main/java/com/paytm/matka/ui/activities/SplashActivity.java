/*
 * Runs the launch screen. It sends first-time users to the permissions screen, asks for storage
 * permission (media and notifications on newer SDKs), optionally gathers a device location, then
 * posts a version check and routes to maintenance, forced update, dashboard or login. onResume and
 * onRequestPermissionsResult share one branch on the need_location flag, held in mPrefManager.
 * That branch either calls checkAppUpdate directly or first runs requestPermissionsAndFetch, and
 * most location paths also end in checkAppUpdate. If the server reports a different version, a
 * dialog starts DownloadFileFromURL, which writes into that dialog's progress views and then opens
 * the installer.
 */
package com.paytm.matka.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;
import com.paytm.matka.utils.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseAppCompactActivity {

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    // update app dialog
    static AlertDialog updateAppDialog;
    /**
     * Found inside the update dialog, so they are only set once showForceUpdateDialog has run;
     * DownloadFileFromURL updates both during a download.
     */
    TextView tvDownloadingProgressPercent;
    ProgressBar progressDownloading;

    private AlertDialog maintenanceModeDialog;
    /**
     * Matched in onRequestPermissionsResult to separate the storage request from any other
     * permission result.
     */
    private static final int STORAGE_PERMISSION_CODE = 100;
    /**
     * storagePermissionDialog is rebuilt on each requestStoragePermission call and dismissed when
     * the grant arrives.
     */
    private AlertDialog storagePermissionDialog,cameraPermissionDialog;

    @BindView(R.id.tvUpdateMessage) TextView tvUpdateMessage;

    private String TAG = "SplashActivity";

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Decimal strings, empty until a location callback fills them; the same values are written to
     * mPrefManager.
     */
    String lat="",lon="";
    boolean isLocationUpdateTrue=false;

    // Modern Activity Result Launcher for Permissions
    private final ActivityResultLauncher<String[]> locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        // The result maps each requested permission to whether it was granted; a key may be
        // missing and give null, hence the null checks below.
        Boolean fineLocationGranted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
        Boolean coarseLocationGranted = result.get(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either precise or approximate access is enough to continue; a refusal skips location and
        // goes straight to the version check.
        if ((fineLocationGranted != null && fineLocationGranted) || (coarseLocationGranted != null && coarseLocationGranted)) {
            checkGpsAndFetchLocation();
        } else {
            checkAppUpdate();
        }
    });

    private void requestPermissionsAndFetch() {
        // The system prompt is skipped only when both permissions are already held; otherwise both
        // are requested together and the launcher callback carries the flow on.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            checkGpsAndFetchLocation();
        } else {
            locationPermissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    private void checkGpsAndFetchLocation() {
        // With location off, the user is sent to system settings and nothing else happens here; on
        // return, onResume runs and goes through the same branch again.
        if (!isGpsEnabled()) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            getCurrentLocation();
        }
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on; a null LocationManager counts as
        // off.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private void getCurrentLocation() {
        // Either permission suffices here, while requestPermissionsAndFetch needs both; with
        // neither, this method returns and triggers nothing further.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The cached last location is tried first, and a fresh high-accuracy fix is
                // requested only when that comes back null.
                fusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        double currentLatitude = location.getLatitude();
                        double currentLongitude = location.getLongitude();
                        // Concatenation turns the doubles into strings, e.g. 12.5 becomes "12.5",
                        // before they are saved together with a "1" location flag.
                        lat = currentLatitude + "";
                        lon = currentLongitude + "";
                        mPrefManager.putlocationUpdate("1");
                        mPrefManager.updateLatitude(lat);
                        mPrefManager.updateLongitude(lon);
                        checkAppUpdate();
                    } else {
                        // Passing null as the cancellation token means the request cannot be
                        // cancelled from here.
                        fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                                .addOnSuccessListener(currentLoc -> {
                                    if (currentLoc != null) {
                                        double currentLatitude = currentLoc.getLatitude();
                                        double currentLongitude = currentLoc.getLongitude();
                                        lat = currentLatitude + "";
                                        lon = currentLongitude + "";
                                        mPrefManager.putlocationUpdate("1");
                                        mPrefManager.updateLatitude(lat);
                                        mPrefManager.updateLongitude(lon);
                                        checkAppUpdate();
                                    } else {
                                        // Even without any fix the version check still runs, so
                                        // launch does not depend on getting a location.
                                        checkAppUpdate();
                                    }
                                });
                    }
                });
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // First-time users go to PermissionsActivity before connectivity or anything else is
        // checked.
        if (mPermissionPrefManager.isFirstTimeLogin()) {
            startActivityOnTop(PermissionsActivity.class, true);
        } else if (CommonUtils.isConnected()) {
            // Without storage permission the rationale dialog appears, and the flow resumes from
            // onRequestPermissionsResult.
            if (CommonUtils.isStoragePermissionAllowed() ) {
                // The three remote config strings are saved again on every resume, before the
                // location flag is read below.
                mPrefManager.putBaseUrl(FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                        FirebaseRemoteConfig.getInstance().getString("base_url"),
                        FirebaseRemoteConfig.getInstance().getString("need_location"));
                final String isLocationUpdate=mPrefManager.getIsLocationNeed();
                Log.e("LocationNeed","-OnResume-"+isLocationUpdate);
                // Only "1", in any letter case, turns location on; null or any other value goes
                // straight to the version check.
                if(null!=isLocationUpdate && isLocationUpdate.equalsIgnoreCase("1")) {
                    // A non-null getUpdateLocation result skips collecting location again and goes
                    // directly to the version check.
                    if(mPrefManager.getUpdateLocation()!=null){
                        // Posting with a 10 ms delay lets onResume return before the work starts.
                        new Handler().postDelayed(this::checkAppUpdate, 10);
                        Log.e("FunctionCall","Location");

                    }else{
                        Log.e("FunctionCall","CheckUpdate");
                        new Handler().postDelayed(this::requestPermissionsAndFetch, 10);
                    }

                }else{
                    new Handler().postDelayed(this::checkAppUpdate, 10);
                }

            }else{
                requestStoragePermission();
            }
        } else {
            CommonUtils.showNoInternetDialog(SplashActivity.this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Created here so the client exists before any location call, all of which start from
        // onResume or a permission result.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        //Get The Fire base Tokens
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                    mPrefManager.setFirebaseToken(token);
                });
        // Saved here as well as in onResume and after a storage grant.
        mPrefManager.putBaseUrl(FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                FirebaseRemoteConfig.getInstance().getString("base_url"),
                FirebaseRemoteConfig.getInstance().getString("need_location"));
        // Typography
        setTypeface();
        //set int the app version
        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), "1.0.11"));

    }

    /**
     * Storage permissions are need to download the app.
     */
    @TargetApi(23)
    private void requestStoragePermission() {
        // A new dialog is built on every call, including after a refusal. It cannot be cancelled,
        // so the Allow button is the only way forward.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_storage_permission, null);
        builder.setView(view);

        // New AlertDialog instance
        storagePermissionDialog = builder.create();
        storagePermissionDialog.setCancelable(false);
        storagePermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        storagePermissionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        storagePermissionDialog.getWindow().setGravity(Gravity.BOTTOM);
        storagePermissionDialog.show();
        TextView txtPermissionView=view.findViewById(R.id.txtPermissionView);
        TextView txtDetails=view.findViewById(R.id.txtDetails);
        // From SDK 33 the text changes because the request below also covers notifications, not
        // just storage.
        if (Build.VERSION.SDK_INT >= 33) {
            txtPermissionView.setText("Permission");
            txtDetails.setText("This Permission is required for Notification and Downloading & Storing latest APK file to your Internal Storage");
        }


        Button btnAllow = view.findViewById(R.id.btn_allow_storage_permission);
        btnAllow.setOnClickListener(v -> {
            // SDK 33 and up asks for media and notification permissions, SDK 23 to 32 for legacy
            // storage, and below 23 there is no runtime request, so the version check runs at
            // once.
            if (android.os.Build.VERSION.SDK_INT >=33) {
                List<String> permList = new ArrayList<>();
                permList.add(Manifest.permission.READ_MEDIA_IMAGES);
                permList.add(Manifest.permission.READ_MEDIA_VIDEO);
                permList.add(Manifest.permission.READ_MEDIA_AUDIO);
                permList.add(Manifest.permission.POST_NOTIFICATIONS);
                ActivityCompat.requestPermissions(SplashActivity.this, permList.toArray(new String[0]),STORAGE_PERMISSION_CODE);
            }else if (android.os.Build.VERSION.SDK_INT >=23) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
            }else{
                checkAppUpdate();
            }
        });

    }


    /**
     * Validate the app version with device and server version
     */
    private void checkAppUpdate() {
        // Shows the status line while the request is in flight.
        tvUpdateMessage.setVisibility(View.VISIBLE);
        // setup the queue
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body always has version and package_name; lat and lon are added only when
            // location is needed, a stored location flag exists, and both a user id and a
            // location-API value are stored.
            jsonObject.put("version", "1.0.11");
            jsonObject.put("package_name", "com.paytm.matka");
            if ((mPrefManager.getIsLocationNeed()!=null) && (mPrefManager.getIsLocationNeed().equalsIgnoreCase("1"))){

                if(mPrefManager.getUpdateLocation()!=null){
                    if((mPrefManager.getUserId()!=null) && (mPrefManager.getLocationApiCall()!=null) ){
                        jsonObject.put("lat",mPrefManager.getLatitude());
                        jsonObject.put("lon",mPrefManager.getLongitude());
                        Log.e("Details","NotUpdate");
                    }else{
                        Log.e("Details","UserIdNotFound");
                    }

                }else{
                    Log.e("Details","Updateedd");
                }
            }

            Log.w("JOSN",jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // request
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("app-version.php"), jsonObject, response -> {
            try {
                Log.d(TAG, response.toString());
                mPrefManager.putInitialDetails(response.getString("popup_on_home"), response.getString("popup_only_once"), response.getString("popup_on_home_url"),response.getString("telegram"),response.getString("how_to_refer"),response.getString("starline_chart_page"));
                mPrefManager.putLiveSupport(response.getString("live_support"));
                mPrefManager.putCallNumber(response.getString("call"));
                mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                mPrefManager.putLorenNotice(response.getString("notice"));
                mPrefManager.putIcon(response.getString("icon"));
                mPrefManager.showWhatsAppStatus(response.getString("whatsapp_on_login_page"));
                mPrefManager.putChatSupportUrl(response.getString("support_url"));
                // Version strings must match exactly, so a server version that is higher or lower
                // both lead to the forced update dialog.
                if (response.getString("version").equals("1.0.11")) {
                    // With a matching version, maintenance mode "1" blocks entry; otherwise a
                    // logged-in user with MPIN enabled goes to the dashboard and everyone else
                    // goes to login.
                    if (response.getString("maintenance_mode").equals("1")) {
                        showMaintenanceModeDialog(response.getString("maintenance_mode_title"), response.getString("maintenance_mode_description"));
                    } else {
                                if (mPrefManager.checklogin()) {
                                    /* check the mpin login status if m pin login is enabled then navigate to the dashboard*/
                                    if (mPrefManager.isMPinLoginEnabled()) {
                                        startActivityOnTop(DashboardActivity.class, true);
                                    } else {
                                        startActivityOnTop(LoginActivity.class, true);
                                    }
                                } else {
                                    startActivityOnTop(LoginActivity.class, true);
                                }

                    }
                } else {
                    showForceUpdateDialog(response.getString("apk"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            // Network and HTTP failures only show a message; the check is not repeated here beyond
            // the retry policy.
            Log.e("Error ", error.toString());
            showWentWrongMessage();
        });
        //add the request to the queue
        queue.add(request);
        // 15 s initial timeout, one retry, backoff multiplier 1: Volley grows the timeout by
        // timeout×1, so the retry waits up to 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1));
    }


    /**
     * Maintenance Mode Dialog
     *
     * @param updateString  dialog master title
     * @param updateMessage dialog message
     */
    @SuppressLint("SetTextI18n")
    private void showMaintenanceModeDialog(String updateString, String updateMessage) {
        // Non-cancellable dialog shown at the bottom; its only button closes it and finishes this
        // activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_maintenance_mode, null);
        builder.setView(view);

        // New AlertDialog instance
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();

        TextView tvMaintenanceTitle = view.findViewById(R.id.tv_maintenance_title);
        tvMaintenanceTitle.setText(updateString);
        TextView tvMaintenanceDescription = view.findViewById(R.id.tv_maintenance_description);
        tvMaintenanceDescription.setText(updateMessage);


        Button btnTry = view.findViewById(R.id.btn_try_after_some_time);
        btnTry.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    /**
     * Update the app to avail latest features
     *
     * @param newApkURL Latest Apk Url
     */
    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    private void showForceUpdateDialog(String newApkURL) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Close only dismisses the dialog without finishing the activity, while Update starts the
        // download.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_new_version_available, null);
        builder.setView(view);

        // New AlertDialog instance
        updateAppDialog = builder.create();
        updateAppDialog.setCancelable(false);
        updateAppDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateAppDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        updateAppDialog.getWindow().setGravity(Gravity.BOTTOM);
        updateAppDialog.show();

        // Stored in fields so DownloadFileFromURL can reach them from onProgressUpdate.
        tvDownloadingProgressPercent = view.findViewById(R.id.tv_downloading_progress_percent);
        progressDownloading = view.findViewById(R.id.app_downloading_progress);

        ImageView btnClose=view.findViewById(R.id.btn_close_downloading);
        btnClose.setOnClickListener(v -> updateAppDialog.dismiss());
        Button btnUpdate = view.findViewById(R.id.btn_install_new_version_app);
        btnUpdate.setOnClickListener(v -> {
            // Each tap starts a new download task; the label change is the only feedback until
            // progress arrives.
            btnUpdate.setText(getString(R.string.please_wait));
            new SplashActivity.DownloadFileFromURL().execute(newApkURL);
        });
    }

    /**
     * Download the Latest Apk and after successful download prompt user to update the app.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                String path = Environment.getExternalStorageDirectory().toString();
                System.out.println("Downloading");
                URL url = new URL(f_url[0]);

                URLConnection conexion = url.openConnection();
                HttpURLConnection httpConnection = (HttpURLConnection) conexion;
                // Asking for identity encoding keeps Content-Length equal to the bytes actually
                // read, so the percentage matches; an unknown length of -1 turns progress updates
                // off.
                httpConnection.setRequestProperty("Accept-Encoding", "identity");
                int lenghtOfFile = httpConnection.getContentLength();

                conexion.connect();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Writes to a fixed file name in the Download folder of external storage,
                // truncating any earlier copy.
                OutputStream output = new FileOutputStream(path + "/Download/" + "paytm_matka_12" + ".apk");

                byte[] data = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    output.write(data, 0, count);
                    // Percent is total*100/length in long arithmetic, e.g. 512000 of 2048000 bytes
                    // gives 25; multiplying before dividing avoids integer division rounding every
                    // partial value to 0.
                    if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // Any exception becomes its text, so onPostExecute sees a non-null result.
                Log.e("Error: ", String.valueOf(e));
                return String.valueOf(e);
            }
            return null;
        }

        /**
         * Runs on the UI thread with the string from publishProgress, e.g. "25" sets the bar to 25
         * and the label to "25 %".
         */
        protected void onProgressUpdate(String... progress) {
            progressDownloading.setProgress(Integer.parseInt(progress[0]));
            tvDownloadingProgressPercent.setText(String.format("%s %%", progress[0]));
        }

        @Override
        protected void onPostExecute(String failure) {
            dismissProgressDialog();
            if (failure != null) {
                showWentWrongMessage();
                return;
            }
            String path = Environment.getExternalStorageDirectory().toString();
            // Up to SDK 23 a plain file URI is handed to the installer; from 24 the file goes
            // through the FileProvider authority with read access granted, because file URIs may
            // not be passed to other apps there.
            if (Build.VERSION.SDK_INT <= 23) {
                Intent promptInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE).setDataAndType(Uri.fromFile(new File(path + "/Download/" + "paytm_matka_12" + ".apk")), "application/vnd.android.package-archive");
                promptInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(promptInstall);
            } else {
                File file = new File(path + "/Download/" + "paytm_matka_12" + ".apk");
                Intent promptInstall = new Intent(Intent.ACTION_INSTALL_PACKAGE).setDataAndType(FileProvider.getUriForFile(mActivity, "com.paytm.matka.fileprovider", file), "application/*");
                promptInstall.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(promptInstall);
            }

        }
    }

    /**
     * Typography
     */
    private void setTypeface() {
        Typeface italic = ResourcesCompat.getFont(mActivity, R.font.poppins_italic);
        // Only the version label gets the italic font.
        tvAppVersion.setTypeface(italic);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled here; location results come back through
        // locationPermissionLauncher.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Only the first result decides; on SDK 33 that is READ_MEDIA_IMAGES, so the other
            // requested permissions can be refused and the flow still continues.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                storagePermissionDialog.dismiss();
                // Where the permission screen paused this one, onResume follows and checks the version itself.
                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) return;
                mPrefManager.putBaseUrl(FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                        FirebaseRemoteConfig.getInstance().getString("base_url"),
                        FirebaseRemoteConfig.getInstance().getString("need_location"));
                final String isLocationUpdate=mPrefManager.getIsLocationNeed();
                Log.e("LocationNeed","-PermissionRequest-"+isLocationUpdate);

                // Same branching as onResume: location is fetched only when the flag is "1" and
                // none has been stored yet.
                if(null!=isLocationUpdate && isLocationUpdate.equalsIgnoreCase("1")) {
                    if(mPrefManager.getUpdateLocation()!=null){
                        new Handler().postDelayed(this::checkAppUpdate, 10);
                        Log.e("FunctionCall","Location");

                    }else{
                        new Handler().postDelayed(this::requestPermissionsAndFetch, 10);
                        Log.e("FunctionCall","CheckUpdate");
                    }

                }else{
                    new Handler().postDelayed(this::checkAppUpdate, 10);
                    Log.e("FunctionCall","CheckUpdate");
                }
            } else {
                // A refusal shows the dialog again, so the screen cannot be passed without
                // granting.
                requestStoragePermission();
            }
        }

    }
}
