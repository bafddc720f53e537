package com.paytm.matka.model;

import java.io.Serializable;

/**
 * One jackpot game, handed to the jackpot betting screen under "game_info". It is Serializable,
 * and all of its fields are Strings. is_betting_on holds the server's "is_bidding_on" value.
 */
public class JackpotGameInfo implements Serializable {
    String id;
    String name;
    String time;
    String msg;
    String result;
    String is_betting_on;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIs_betting_on() {
        return is_betting_on;
    }

    public void setIs_betting_on(String is_betting_on) {
        this.is_betting_on = is_betting_on;
    }
}
