/*
 * Plain data holder for one account statement entry, with a getter and setter for each field and
 * no checks or conversions, so null and empty values pass through unchanged.
 */
package com.paytm.matka.model;

/**
 * One wallet ledger entry with the balance after it. All fields are Strings shown as received.
 */
public class AccountStatement {
    /**
     * Not shown by AdapterAccountStatement.
     */
    String id;
    String narration;
    /**
     * Not read by AdapterAccountStatement, whose rows show narration, type, amount, balance, date
     * and time.
     */
    String digit;
    String trans_type;
    String amount;
    /**
     * The balance after this entry, shown as received and never computed from amount.
     */
    String balance;
    /**
     * Shown with time as "date time", joined by a single space.
     */
    String date;
    String time;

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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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
