package com.paytm.matka.model;

/**
 * One date bids can be placed for. date1 is the dd/MM/yyyy form that is shown and sent.
 */
public class BettingDates {
    String id;
    String date;
    String date1;
    String day;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
