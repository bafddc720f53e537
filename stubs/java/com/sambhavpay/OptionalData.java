// Stand-in for com.sambhavpay.OptionalData (SambhavPay payment SDK, not available to this build).
// The billing stand-in sends nothing anywhere, so the fields are not kept.
package com.sambhavpay;

public class OptionalData {

    public void setAddField3(String value) {
    }

    public void setAddField4(String value) {
    }

    public void setAddField5(String value) {
    }

    public void setAddField6(String value) {
    }

    public void setAddField7(String value) {
    }
}
