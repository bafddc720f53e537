/*
 * Serializable value object for one bid: the chosen panna or digit, the points staked, and
 * optionally the game type and patti. Callers pick the constructor matching the fields they have,
 * and unset fields stay null. The digit and panna accessors read and write the same field.
 */
package com.paytm.matka.model;

import java.io.Serializable;

public class BiddingInfo implements Serializable {
    /**
     * Holds both the panna and the digit, so only one of them can be stored per bid.
     */
    String biddingPanna;
    String biddingPoints;
    String biddingGameType;
    String biddingGamePatti;

    /**
     * Stores the digit in biddingPanna; biddingGamePatti stays null.
     */
    public BiddingInfo(String biddingDigit, String biddingPoints, String biddingGameType) {
        this.biddingPanna = biddingDigit;
        this.biddingPoints = biddingPoints;
        this.biddingGameType = biddingGameType;
    }

    /**
     * Only panna and points are set; game type and patti stay null.
     */
    public BiddingInfo(String biddingPanna, String biddingPoints) {
        this.biddingPanna = biddingPanna;
        this.biddingPoints = biddingPoints;
    }

    public BiddingInfo(String biddingPanna, String biddingPoints, String biddingGameType, String biddingGamePatti) {
        this.biddingPanna = biddingPanna;
        this.biddingPoints = biddingPoints;
        this.biddingGameType = biddingGameType;
        this.biddingGamePatti = biddingGamePatti;
    }

    public String getBiddingPanna() {
        return biddingPanna;
    }

    public void setBiddingPanna(String biddingPanna) {
        this.biddingPanna = biddingPanna;
    }

    public String getBiddingGamePatti() {
        return biddingGamePatti;
    }

    public void setBiddingGamePatti(String biddingGamePatti) {
        this.biddingGamePatti = biddingGamePatti;
    }

    /**
     * Returns the same field as getBiddingPanna, so setBiddingDigit and setBiddingPanna overwrite
     * each other.
     */
    public String getBiddingDigit() {
        return biddingPanna;
    }

    public void setBiddingDigit(String biddingDigit) {
        this.biddingPanna = biddingDigit;
    }

    public String getBiddingPoints() {
        return biddingPoints;
    }

    public void setBiddingPoints(String biddingPoints) {
        this.biddingPoints = biddingPoints;
    }

    public String getBiddingGameType() {
        return biddingGameType;
    }

    public void setBiddingGameType(String biddingGameType) {
        this.biddingGameType = biddingGameType;
    }
}
