/*
 * Holds one funds request as plain text. Setters store their arguments unchanged and getters
 * return them, so nothing here checks the status, type or amount, and null passes through.
 */
package com.paytm.matka.model;

/**
 * One deposit or withdrawal request with its status. All fields are Strings shown as received.
 */
public class FundsHistory {
    /**
     * The fields are package-private, so code in this package can read them without the accessors.
     * Each one is null until it is set.
     */
    String id;
    String trans_type;
    /**
     * amount stays a String, so a caller adding amounts must first parse each one, turning "500"
     * into 500.
     */
    String amount;
    String type;
    String status;
    String remark;
    String date;
    String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
