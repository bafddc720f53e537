/*
 * A read-only, Gson-filled view of one market. There are no setters, so Gson writes the private
 * fields by reflection. @SerializedName maps each snake_case key onto its camelCase field, while
 * id, name, result and msg match their keys by name. A key absent from the JSON leaves its field
 * null.
 */
package com.paytm.matka.responseModel;

import com.google.gson.annotations.SerializedName;

/**
 * One market in main_games_v2.php's "game_records". Ids of the open and close sessions are
 * Strings, the market id and b_status are numbers.
 */
public class GameRecord {
    /**
     * id is a wrapper Integer, so a missing key gives null, and unboxing it, as in int i =
     * getId(), throws NullPointerException.
     */
    private Integer id;
    private String name;
    @SerializedName("open_time")
    private String openTime;
    @SerializedName("close_time")
    private String closeTime;
    @SerializedName("result_open_time")
    private String resultOpenTime;
    @SerializedName("result_close_time")
    private String resultCloseTime;
    private String result;
    private String msg;
    @SerializedName("dflt_date")
    private String dfltDate;
    @SerializedName("dflt_game")
    private String dfltGame;
    /**
     * bStatus is also an Integer and is null when b_status is absent. Its getter is named
     * getbStatus, with a lower-case b.
     */
    @SerializedName("b_status")
    private Integer bStatus;
    @SerializedName("c_open_nm")
    private String cOpenNm;
    @SerializedName("c_close_nm")
    private String cCloseNm;
    /**
     * The session ids are Strings, unlike the Integer market id, so comparing one with the other
     * needs a conversion.
     */
    @SerializedName("c_open_id")
    private String cOpenId;
    @SerializedName("c_close_id")
    private String cCloseId;
    @SerializedName("p_date")
    private String pDate;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getResultOpenTime() {
        return resultOpenTime;
    }

    public String getResultCloseTime() {
        return resultCloseTime;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getDfltDate() {
        return dfltDate;
    }

    public String getDfltGame() {
        return dfltGame;
    }

    public Integer getbStatus() {
        return bStatus;
    }

    public String getcOpenNm() {
        return cOpenNm;
    }

    public String getcCloseNm() {
        return cCloseNm;
    }

    public String getcOpenId() {
        return cOpenId;
    }

    public String getcCloseId() {
        return cCloseId;
    }

    public String getpDate() {
        return pDate;
    }
}
