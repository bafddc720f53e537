// Stand-in for com.sambhavpay.TransactionProcess (SambhavPay payment SDK, not available to this
// build). No payment is ever taken: startTransaction always answers unpaid through
// listener.onFailStatus, posted on the main looper like an SDK callback. The merchant settings are
// not kept.
package com.sambhavpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionProcess {

    public TransactionProcess(Activity activity) {
    }

    public void setLatLong(double latitude, double longitude) {
    }

    public void setClientWebSiteURL(String url) {
    }

    public void setMerchantID(String merchantId) {
    }

    public void setSecretKey(String secretKey) {
    }

    public void setSaltKey(String saltKey) {
    }

    public void startTransaction(TransactionCallBackListener listener, String amount, String orderId,
                                 String email, String phone, OptionalData optionalData) {
        JSONObject response = new JSONObject();
        try {
            response.put("status", "FAILED");
            response.put("message", "Payment not completed");
            response.put("order_id", orderId);
            response.put("amount", amount);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailStatus(response));
    }
}
