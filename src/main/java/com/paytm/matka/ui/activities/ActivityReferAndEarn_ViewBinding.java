/*
 * Looks up the refer screen's four views, the copy indicator, code text, explanation text and
 * share button, by id and assigns them to its fields. Each lookup fails when its view is missing
 * or has another type.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class ActivityReferAndEarn_ViewBinding implements Unbinder {
  private ActivityReferAndEarn target;

  public ActivityReferAndEarn_ViewBinding(ActivityReferAndEarn target) {
    // Binds against the window's decor view, which holds everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityReferAndEarn_ViewBinding(ActivityReferAndEarn target, View source) {
    this.target = target;

    target.icCopiedIndicator = Utils.findRequiredViewAsType(source, R.id.ic_copied_indicator, "field 'icCopiedIndicator'", ImageView.class);
    target.tvReferralCode = Utils.findRequiredViewAsType(source, R.id.tv_referral_code, "field 'tvReferralCode'", TextView.class);
    target.tvHowItWorksMsg = Utils.findRequiredViewAsType(source, R.id.tv_how_it_works_msg, "field 'tvHowItWorksMsg'", TextView.class);
    target.btnReferNow = Utils.findRequiredViewAsType(source, R.id.btn_refer_now, "field 'btnReferNow'", Button.class);
  }

  @Override
  public void unbind() {
    ActivityReferAndEarn target = this.target;
    // Works only once: the first call nulls target, so a repeated unbind throws
    // IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even while the activity object is still
    // referenced.
    target.icCopiedIndicator = null;
    target.tvReferralCode = null;
    target.tvHowItWorksMsg = null;
    target.btnReferNow = null;
  }
}
