/*
 * Connects NewsFeedActivity's annotated fields and back-button handler to views found under a
 * source view, and releases them again in unbind.
 */
package com.velrino.ui.news_feed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class NewsFeedActivity_ViewBinding implements Unbinder {
  private NewsFeedActivity target;

  private View view7f0a0026;

  public NewsFeedActivity_ViewBinding(NewsFeedActivity target) {
    // With no source given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewsFeedActivity_ViewBinding(final NewsFeedActivity target, View source) {
    this.target = target;

    View view;
    target.titleTexgt = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTexgt'", TextView.class);
    target.leaderboardList = Utils.findRequiredViewAsType(source, R.id.leaderboardList, "field 'leaderboardList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view7f0a0026 = view;
    // Clicks pass through a debouncing listener before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewsFeedActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTexgt = null;
    target.leaderboardList = null;

    // The back button view is kept in a field only so that its listener can be removed here.
    view7f0a0026.setOnClickListener(null);
    view7f0a0026 = null;
  }
}
