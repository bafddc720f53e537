/*
 * A read-only, Gson-filled slot with no setters. Apart from is_betting_on, the keys match the
 * field names, and an absent key leaves its field null.
 */
package com.paytm.matka.responseModel.starlineModel;

import com.google.gson.annotations.SerializedName;

/**
 * One slot in starline_games_v2.php's "starline_games". is_betting_on is "yes" or "no"; date is
 * dd/MM/yyyy.
 */
public class StarlineGame {
    /**
     * id is the only number here. If its key is missing, it stays a null Integer and throws
     * NullPointerException when unboxed.
     */
    private Integer id;
    private String name;
    private String time;
    private String msg;
    private String result;
    @SerializedName("is_betting_on")
    private String isBettingOn;
    private String date;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public String getIsBettingOn() {
        return isBettingOn;
    }

    public String getDate() {
        return date;
    }
}
