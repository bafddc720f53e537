/*
 * Carries one market's details between screens as text. Setters store values unchanged and getters
 * return them, so times, dates and statuses are never parsed or checked here. Because the class is
 * Serializable, an instance can be put into an Intent extra as it stands.
 */
package com.paytm.matka.model;

import java.io.Serializable;

/**
 * One main market as shown on the dashboard and handed to the game and betting screens under
 * "game_info". It is Serializable, and all of its fields are Strings.
 */
public class MatkaGameInfo implements Serializable {
    /**
     * No field is transient, so default serialization writes all eighteen Strings, and a null
     * field is written and read back as null.
     */
    String id;
    String name;
    /**
     * open_time and close_time are kept as text, so comparing them with the clock requires parsing
     * them in whatever format they were set in.
     */
    String open_time;
    String close_time;
    String result_open_time;
    String result_close_time;
    String result;
    String msg;
    String default_bidding_date;
    String default_bidding_game;
    /**
     * bidding_status is text here while GameRecord's bStatus is an Integer, so filling it from a
     * GameRecord needs a conversion: String.valueOf(1) gives "1", and a null Integer gives "null"
     * that way.
     */
    String bidding_status;
    String status;
    String c_open_nm;
    String c_close_nm;
    String c_open_id;
    String c_close_id;
    String p_date;
    /**
     * walletBalance is a String, whereas UserDetails.getBalance returns an Integer, so a balance
     * of 250 would be stored as "250" and must be parsed again for arithmetic.
     */
    String walletBalance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getResult_open_time() {
        return result_open_time;
    }

    public void setResult_open_time(String result_open_time) {
        this.result_open_time = result_open_time;
    }

    public String getResult_close_time() {
        return result_close_time;
    }

    public void setResult_close_time(String result_close_time) {
        this.result_close_time = result_close_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDefault_bidding_date() {
        return default_bidding_date;
    }

    public void setDefault_bidding_date(String default_bidding_date) {
        this.default_bidding_date = default_bidding_date;
    }

    public String getDefault_bidding_game() {
        return default_bidding_game;
    }

    public void setDefault_bidding_game(String default_bidding_game) {
        this.default_bidding_game = default_bidding_game;
    }

    public String getBidding_status() {
        return bidding_status;
    }

    public void setBidding_status(String bidding_status) {
        this.bidding_status = bidding_status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getC_open_nm() {
        return c_open_nm;
    }

    public void setC_open_nm(String c_open_nm) {
        this.c_open_nm = c_open_nm;
    }

    public String getC_close_nm() {
        return c_close_nm;
    }

    public void setC_close_nm(String c_close_nm) {
        this.c_close_nm = c_close_nm;
    }

    public String getC_open_id() {
        return c_open_id;
    }

    public void setC_open_id(String c_open_id) {
        this.c_open_id = c_open_id;
    }

    public String getC_close_id() {
        return c_close_id;
    }

    public void setC_close_id(String c_close_id) {
        this.c_close_id = c_close_id;
    }

    public String getP_date() {
        return p_date;
    }

    public void setP_date(String p_date) {
        this.p_date = p_date;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }
}
