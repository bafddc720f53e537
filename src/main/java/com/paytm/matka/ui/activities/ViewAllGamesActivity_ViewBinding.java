/*
 * Binds the two views of the activity's layout, a pull-to-refresh container and a list of games,
 * onto fields of the activity so its code can use them after setContentView.
 */
package com.paytm.matka.ui.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paytm.matka.R;

public class ViewAllGamesActivity_ViewBinding implements Unbinder {
    private ViewAllGamesActivity target;

    /**
     * Looks the views up from the window's decor view, which holds the whole content the activity
     * has set.
     */
    public ViewAllGamesActivity_ViewBinding(ViewAllGamesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ViewAllGamesActivity_ViewBinding(ViewAllGamesActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvMatkaGames = Utils.findRequiredViewAsType(source, R.id.rvMatkaGames, "field 'rvMatkaGames'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ViewAllGamesActivity target = this.target;
        // Clearing twice throws, so unbind may be called only once per binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvMatkaGames = null;
    }
}
