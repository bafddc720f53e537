/*
 * Shows the user's referral code and a how-it-works text, both read from preferences. Tapping the
 * code copies it to the clipboard, and the button shares an invitation through the system share
 * sheet. The copy handler takes the code from the view's text, while the share handler reads it
 * again from preferences.
 */
package com.paytm.matka.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.paytm.matka.App;
import com.paytm.matka.R;
import com.paytm.matka.ui.BaseAppCompactActivity;

public class ActivityReferAndEarn extends BaseAppCompactActivity {

    @BindView(R.id.ic_copied_indicator)
    ImageView icCopiedIndicator;
    @BindView(R.id.tv_referral_code)
    TextView tvReferralCode;
    @BindView(R.id.tv_how_it_works_msg)
    TextView tvHowItWorksMsg;
    @BindView(R.id.btn_refer_now)
    Button btnReferNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        ButterKnife.bind(this);
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletBalance) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText("Refer and Earn");
            ivIcon.setOnClickListener(view -> onBackPressed());
        });

        tvReferralCode.setText(mPrefManager.getReferrerId());
        // Html.fromHtml renders the stored text, so markup in it appears as formatting rather than
        // literal tags.
        tvHowItWorksMsg.setText(Html.fromHtml(mPrefManager.getHowToReferText()));
        tvReferralCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", tvReferralCode.getText().toString());
                clipboard.setPrimaryClip(clip);
                App.showToast("Copied to clipboard", Toast.LENGTH_SHORT);
                // The check icon appears after copying and stays visible, since nothing on this
                // screen hides it again.
                icCopiedIndicator.setVisibility(View.VISIBLE);
            }
        });

        btnReferNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An implicit ACTION_SEND intent with plain text lets the user pick any app that
                // shares text. The message carries the referral code twice: once as text and once
                // as the id parameter of the link.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download LuckyStar app and win big money. \nPlay Matka Online. Fast And Secure.\n\n Click \"Register via referral code\" on registration page and insert referral code : "
                        + mPrefManager.getReferrerId() + "\n\nhttps://referral.example/refer.php?id=" + mPrefManager.getReferrerId());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }
}
