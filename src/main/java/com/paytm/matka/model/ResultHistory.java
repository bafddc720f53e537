package com.paytm.matka.model;

/**
 * One declared result and the time of its slot.
 */
public class ResultHistory {
    String result;
    String time;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
