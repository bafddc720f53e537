package com.paytm.matka.responseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "user_details" object of main_games_v2.php. It is Serializable because it is passed to the
 * funds, profile and bank screens under "user_info". balance is a whole number.
 */
public class UserDetails implements Serializable {
    private Integer balance;
    private String username;
    private String mobile;
    @SerializedName("account_number")
    private String accountNumber;
    private String ifsc;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("account_holder_name")
    private String accountHolderName;

    public Integer getBalance() {
        return balance;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfsc() {
        return ifsc;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }
}
