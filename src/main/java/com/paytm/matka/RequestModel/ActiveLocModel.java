package com.paytm.matka.RequestModel;

/**
 * Response of location_state.php: {"code": 200 | 404}. A missing code reads as 0.
 */
public class ActiveLocModel {
    private int code;

    public int getCode() {
        return code;
    }
}
