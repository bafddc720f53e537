package com.paytm.matka.model;

/**
 * One digit or panna offered in the digit drop-downs. toString returns the digit, because the
 * drop-down writes that text into the field when an entry is picked.
 */
public class Digits {
    String id;
    String digit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    @Override
    public String toString() {
        return digit;
    }
}
