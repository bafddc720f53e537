/*
 * Static helpers shared across screens: network status from the application's ConnectivityManager,
 * runtime-permission checks against the application context, timestamp labels for chat and
 * last-seen text, and builders for fixed alert dialogs and an unshown progress dialog. The two
 * label methods treat inputs as seconds or milliseconds, pick a label by elapsed time and build it
 * from getTime and getDate, which slice one formatted string. Each show*Dialog method inflates its
 * layout, stores the dialog in its own static field and wires the close and OK buttons to dismiss
 * it.
 */
package com.paytm.matka.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.paytm.matka.App;
import com.paytm.matka.R;

import java.util.Date;
import java.util.Objects;

public class CommonUtils {

    public static String SERVER_KEY = "YOUR_FCM_SERVER_KEY";
    public static String DEVICE_TOKEN = "";

    /**
     * Each field holds the dialog most recently built by its show method; the button listeners
     * read the field at click time, so they dismiss whichever dialog of that kind was created
     * last.
     */
    private static AlertDialog invalidMPinDialog;
    private static AlertDialog invalidOTPDialog;
    private static AlertDialog invalidBiddingDialog;
    private static AlertDialog noInternetDialog;

    /**
     * Returns null when there is no active network; isConnected handles that case.
     */
    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * Labels use elapsed time, not calendar days, and inputs below 10^12 are treated as seconds.
     * Under one minute gives "just now", including future times whose difference is negative.
     * Under two minutes gives "a minute ago", under 24 hours "today at" plus the time, under 48
     * hours "yesterday at", and anything older the date and time. For example, a difference of 30
     * minutes yields "today at 09:05 PM" for that clock time.
     */
    public static String getTimeAgoLastSeen(long time, Context ctx) {
        // Timestamps given in seconds are converted to milliseconds
        if (time < 1000000000000L) {
            time *= 1000;
        }

        long now = System.currentTimeMillis();

        final long diff = now - time;
        long MINUTE_MILLIS = 60 * 1000;
        long HOUR_MILLIS = 60 * 60 * 1000;

        // Thresholds are tested in ascending order, so the first limit the difference falls under
        // picks the label.
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return "today at " + getTime(time);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "today at " + getTime(time);
        } else if (diff < 24 * HOUR_MILLIS) {
            return "today at " + getTime(time);
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday at " + getTime(time);
        } else {
            return getDate(time) + " " + getTime(time);
        }
    }



    /**
     * Times in the future or not positive skip the elapsed check and show only the clock time.
     * Anything under 24 hours also shows only the time, 24 to 48 hours adds the prefix "yesterday
     * ", and older messages show the date, two spaces, then the time. For example, a message 30
     * hours old gives "yesterday 09:05 PM".
     */
    public static String getMessageTime(long time) {
        // Timestamps given in seconds are converted to milliseconds
        if (time < 1000000000000L) {
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return getTime(time);
        }

        final long diff = now - time;
        long MINUTE_MILLIS = 60 * 1000;
        long HOUR_MILLIS = 60 * 60 * 1000;

        if (diff < MINUTE_MILLIS) {
            return getTime(time);
        } else if (diff < 2 * MINUTE_MILLIS) {
            return getTime(time);
        } else if (diff < 50 * MINUTE_MILLIS) {
            return getTime(time);
        } else if (diff < 90 * MINUTE_MILLIS) {
            return getTime(time);
        } else if (diff < 24 * HOUR_MILLIS) {
            return getTime(time);
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday " + getTime(time);
        } else {
            return getDate(time) + "  " + getTime(time);
        }
    }

    /**
     * The pattern yields ten date characters, a space at index 10, then "hh:mm a". substring(11)
     * keeps the 12-hour time with its AM/PM marker, e.g. "09:05 PM". Both slicing methods depend
     * on this fixed layout.
     */
    public static String getTime(long timeMillis) {
        String date = DateFormat.format("MM-dd-yyyy hh:mm a", new Date(timeMillis)).toString();
        return date.substring(11);
    }

    /**
     * Keeps the first ten characters, the MM-dd-yyyy part of the shared pattern.
     */
    public static String getDate(long timeMillis) {
        String date = DateFormat.format("MM-dd-yyyy hh:mm a", new Date(timeMillis)).toString();
        return date.substring(0,10);
    }



    /**
     * True only when an active network exists and reports itself connected.
     */
    public static boolean isConnected() {
        NetworkInfo networkInfo = getNetworkInfo();
        if (networkInfo != null && (networkInfo.isConnected())) {
            return true;
        }
        return false;
    }

    public static boolean isLocationPermissionAllowed() {
        return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns a combined media and notification permission result whose rules differ by API level.
     */
    public static boolean isStoragePermissionAllowed() {
        boolean PermissionGranted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // False only when images, video and audio permissions are all denied; any one granted
            // counts.
            PermissionGranted = ((ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED)) ? false : true;
            // On API 33 and above, notification permission is also required. For example, images
            // granted but notifications denied returns false.
            return PermissionGranted && (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
        } else {
            // API 23 to 32 check only external storage read. Below 23, permissions are granted at
            // install, so the result is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            } else {
                PermissionGranted = true;
            }
        }
        return PermissionGranted;
    }

    public static boolean isRecordPermissionEnabled() {
        return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The dialog is non-cancelable, so a back press or outside tap does not close it; only the
     * close icon or OK button does. The window is made transparent so the layout's own background
     * shows, and requireNonNull throws if the dialog has no window.
     */
    public static void showInvalidOTPDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_invalid_otp, null);
        builder.setView(dialogView);

        invalidOTPDialog = builder.create();
        invalidOTPDialog.setCancelable(false);

        Objects.requireNonNull(invalidOTPDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        invalidOTPDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_invalid_otp);
        Button btnOk = dialogView.findViewById(R.id.btn_invalid_otp_ok);

        btnClose.setOnClickListener(view -> invalidOTPDialog.dismiss());
        btnOk.setOnClickListener(view -> invalidOTPDialog.dismiss());
    }

    /**
     * Same flow as the OTP dialog, using the MPIN layout and its own static field.
     */
    public static void showInvalidMpinDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_invalid_mpin, null);
        builder.setView(dialogView);

        invalidMPinDialog = builder.create();
        invalidMPinDialog.setCancelable(false);

        Objects.requireNonNull(invalidMPinDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        invalidMPinDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_invalid_mpin);
        Button btnOk = dialogView.findViewById(R.id.btn_invalid_mpin_ok);

        btnClose.setOnClickListener(view -> invalidMPinDialog.dismiss());
        btnOk.setOnClickListener(view -> invalidMPinDialog.dismiss());
    }

    public static void showNoInternetDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_no_internet_connection, null);
        builder.setView(dialogView);

        noInternetDialog = builder.create();
        // Unlike the other dialogs this one is cancelable, so a back press or outside tap also
        // closes it.
        noInternetDialog.setCancelable(true);

        Objects.requireNonNull(noInternetDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        noInternetDialog.show();

        ImageView close = dialogView.findViewById(R.id.btn_close_no_internet);
        Button okButton = dialogView.findViewById(R.id.btn_no_internet_ok);

        close.setOnClickListener(view -> noInternetDialog.dismiss());
        okButton.setOnClickListener(view -> noInternetDialog.dismiss());
    }

    /**
     * Same non-cancelable flow, stored in invalidBiddingDialog.
     */
    public static void showBiddingClosedDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_bid_close_for_today, null);
        builder.setView(dialogView);

        invalidBiddingDialog = builder.create();
        invalidBiddingDialog.setCancelable(false);

        Objects.requireNonNull(invalidBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        invalidBiddingDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_bidding_close);
        Button btnOk = dialogView.findViewById(R.id.btn_invalid_bidding_ok);

        btnClose.setOnClickListener(view -> invalidBiddingDialog.dismiss());
        btnOk.setOnClickListener(view -> invalidBiddingDialog.dismiss());
    }


    /**
     * Returns the dialog without showing it; the caller must show and dismiss it.
     */
    public static Dialog getProgressDialog(Activity activity, boolean isCancelable) {
        Dialog lDialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or Android throws.
        lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(lDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lDialog.setContentView(R.layout.progress_bar);
        lDialog.setCancelable(isCancelable);
        return lDialog;
    }

}
