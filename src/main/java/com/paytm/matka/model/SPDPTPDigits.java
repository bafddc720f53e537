/*
 * Mutable pair of a digit string and its type label, both null until their setters are called,
 * since the class has only the default constructor.
 */
package com.paytm.matka.model;

public class SPDPTPDigits {

    String digit;
    String digit_type;

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getDigit_type() {
        return digit_type;
    }

    public void setDigit_type(String digit_type) {
        this.digit_type = digit_type;
    }
}
