/*
 * Looks up TopWinnersActivity's RecyclerView and no-winner TextView in its layout, assigns them,
 * and nulls them on unbind.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class TopWinnersActivity_ViewBinding implements Unbinder {
  private TopWinnersActivity target;

  public TopWinnersActivity_ViewBinding(TopWinnersActivity target) {
    // Uses the decor view as search root, which needs the content view set first, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TopWinnersActivity_ViewBinding(TopWinnersActivity target, View source) {
    this.target = target;

    // Fails with an exception when the id is absent or the view has another type. The field name
    // string only labels that error.
    target.rvTopFiveWinners = Utils.findRequiredViewAsType(source, R.id.rv_top_five_winners, "field 'rvTopFiveWinners'", RecyclerView.class);
    target.tvNoWinnerFound = Utils.findRequiredViewAsType(source, R.id.tv_no_winner_found, "field 'tvNoWinnerFound'", TextView.class);
  }

  @Override
  public void unbind() {
    TopWinnersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw rather than run again.
    this.target = null;

    target.rvTopFiveWinners = null;
    target.tvNoWinnerFound = null;
  }
}
