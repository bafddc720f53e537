// Stand-in for com.switchpay.android.SwitchPayActivity (SwitchPay payment SDK, not available to
// this build). No payment is ever taken: it finishes at once with RESULT_CANCELED.
package com.switchpay.android;

import android.app.Activity;
import android.os.Bundle;

public class SwitchPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
