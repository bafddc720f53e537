package com.paytm.matka.ui.activities;

import android.os.Bundle;
import android.text.InputFilter;

import com.paytm.matka.R;
import com.paytm.matka.adapters.AdapterDigits;
import com.paytm.matka.model.Digits;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The starline betting screen with the one game type jackpot (andar bahar) has: two-digit jodi
 * bids, sent to jackpot_markets_bid.php. Jackpot games carry neither a date nor the balance, so
 * bids are for today and the balance comes from profile_details.php.
 */
public class JackpotBettingDashboardActivity extends StarlineBettingDasboardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGameType = "JODI";
        digitLimit = 2;
        tvBettingDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        getUserDetails();
        tvDigitName.setText(getString(R.string.jodi_digits));
        etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        txtToolbarTitle.setText(String.format("%s Jodi Dashboard", starlineGameInfo.getName()));
        getJodiDigits();
    }

    /**
     * Loaded once, like the starline loaders: ids are list positions, digitsArrayList is what a
     * bid is checked against and digitsFilterArrayList backs the dropdown.
     */
    void getJodiDigits() {
        List<String> digitsList = Arrays.asList(getResources().getStringArray(R.array.jodi_digits));
        for (int i = 0; i < digitsList.size(); i++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(i));
            digits.setDigit(digitsList.get(i));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
        etDigitClick();
    }

    @Override
    String bidEndpoint() {
        return "jackpot_markets_bid.php";
    }

    @Override
    String bidGameType() {
        return "jackpot";
    }
}
