/*
 * Assigns TopStarlineWinnersActivity's two annotated view fields from its layout and nulls them
 * again on unbind.
 */
package com.paytm.matka.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class TopStarlineWinnersActivity_ViewBinding implements Unbinder {
  private TopStarlineWinnersActivity target;

  public TopStarlineWinnersActivity_ViewBinding(TopStarlineWinnersActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TopStarlineWinnersActivity_ViewBinding(TopStarlineWinnersActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.rvTopStarlineWinners = Utils.findRequiredViewAsType(source, R.id.rv_top_starline_winners, "field 'rvTopStarlineWinners'", RecyclerView.class);
    target.tvNoWinnerFound = Utils.findRequiredViewAsType(source, R.id.tv_no_winner_found, "field 'tvNoWinnerFound'", TextView.class);
  }

  @Override
  public void unbind() {
    TopStarlineWinnersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    this.target = null;

    target.rvTopStarlineWinners = null;
    target.tvNoWinnerFound = null;
  }
}
