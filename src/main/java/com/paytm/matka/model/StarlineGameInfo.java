/*
 * Carries one starline slot between screens as text, and JackpotGameInfo inherits all of it.
 * Setters store values unchanged and getters return them, and since no field is transient, all
 * eight fields are part of the serialized form.
 */
package com.paytm.matka.model;

import java.io.Serializable;

/**
 * One starline slot, handed to the starline game and betting screens under "game_info". It is
 * Serializable, and all of its fields are Strings.
 */
public class StarlineGameInfo implements Serializable {
    String id;
    String name;
    String time;
    String msg;
    String result;
    /**
     * is_betting_on is a String, and StarlineGame gives "yes" or "no", so test it with
     * "yes".equals(...). That test is false for "no", for null and for "YES".
     */
    String is_betting_on;
    String date;
    /**
     * ballance is text, unlike the Integer balance in UserDetails, so a balance of 300 is kept as
     * "300".
     */
    String ballance;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBallance() {
        return ballance;
    }

    public void setBallance(String ballance) {
        this.ballance = ballance;
    }
}
