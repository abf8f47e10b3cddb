/*
 * Binds LeaderBoardActivity's list field and back button to views under a root view, by default
 * the window's decor view, and routes back-button clicks through a debouncing listener to the
 * activity's onClick. unbind clears the field and the listener; a second unbind throws
 * IllegalStateException.
 */
package com.velrino.ui.leaderboard_task;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131361830;

  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaderBoardActivity_ViewBinding(final LeaderBoardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no leaderboardList view or it is not a ListView.
    target.leaderboardList = Utils.findRequiredViewAsType(source, R.id.leaderboardList, "field 'leaderboardList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131361830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderboardList = null;

    view2131361830.setOnClickListener(null);
    view2131361830 = null;
  }
}
