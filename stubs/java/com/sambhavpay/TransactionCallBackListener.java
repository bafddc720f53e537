// Stand-in for com.sambhavpay.TransactionCallBackListener (SambhavPay payment SDK, not available
// to this build).
package com.sambhavpay;

import org.json.JSONObject;

public interface TransactionCallBackListener {

    void onSuccessStatus(JSONObject jsonObject);

    void onFailStatus(JSONObject jsonObject);
}
