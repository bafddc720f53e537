/*
 * Holds one bid as plain text. Each setter stores its argument as given and each getter returns
 * it, with no parsing, checks or copying, so null, empty or malformed values pass straight through
 * to whatever displays them.
 */
package com.paytm.matka.model;

/**
 * One placed bid as listed in the bidding, starline and jackpot histories. All fields are Strings
 * shown as received.
 */
public class BiddingHistory {
    /**
     * The fields are package-private, so code in this package can read or write them without the
     * accessors. Each field starts as null and stays null until its setter runs.
     */
    String id;
    String narration;
    String digit;
    String game_type;
    /**
     * amount is text, so any sum or comparison must parse it first. A non-numeric value such as
     * "ten" would make Integer.parseInt throw NumberFormatException.
     */
    String amount;
    String result;
    String bidTime;
    String bidOn;
    String playFor;
    String digitType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getBidOn() {
        return bidOn;
    }

    public void setBidOn(String bidOn) {
        this.bidOn = bidOn;
    }

    public String getPlayFor() {
        return playFor;
    }

    public void setPlayFor(String playFor) {
        this.playFor = playFor;
    }

    public String getDigitType() {
        return digitType;
    }

    public void setDigitType(String digitType) {
        this.digitType = digitType;
    }
}
