/*
 * Shared app-wide constants: date pattern strings, millisecond units, game-type and bundle key
 * strings, request codes and a minimum points value. It also has a helper that returns the
 * Firebase Realtime Database reference for the "Userschat" node.
 */
package com.paytm.matka.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public interface AppConstants {
    String DATE_PATTERN_FORMAT = "yyyy-MM-dd";
    String DATE_PATTERN = "dd/MM/yyyy";
    int SECOND_MILLIS = 1000;
    int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    /**
     * Works out to 3,600,000 ms, built from the minute and second units above.
     */
    int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    String FIREBASE_ADMIN_CHATID = "+910000000000";

    String SINGLE_PATTI = "SINGLE_PATTI";
    String DOUBLE_PATTI = "DOUBLE_PATTI";
    String TRIPLE_PATTI = "TRIPLE_PATTI";
    String HALF_SANGAM = "HALF_SANGAM";
    String FULL_SANGAM = "FULL_SANGAM";
    String SINGLE = "SINGLE";
    String JODI = "JODI";
    String SP_DP_TP = "SP_DP_TP";

    String BUNDLE = "bundle";
    String GAME_TYPE = "game_type";
    String OPEN = "open";
    String CLOSE = "close";

    String GAME_INFO = "game_info";

    String POST_PARAMS = "POST_PARAMS";

    String PAYMENT_RESPONSE = "paymentResponse";

    int REQUEST_CODE = 11111;
    int REQ_USER_CONSENT = 200;
    int MINIMUM_POINTS = 5;

    /**
     * A static interface method, so callers must use AppConstants.userref(); implementing classes
     * do not inherit it. Each call fetches the reference from the default FirebaseDatabase
     * instance.
     */
    static DatabaseReference userref(){
        return FirebaseDatabase.getInstance().getReference("Userschat");
    }
}
