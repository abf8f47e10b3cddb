/*
 * Binds the five views of HomeTutorialActivity by id into its package-visible fields and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given view.
 */
package com.velrino.ui.home_tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrino.ui.R;
import com.velrino.utils.ViewPagerIndicator;

public class HomeTutorialActivity_ViewBinding implements Unbinder {
  private HomeTutorialActivity target;

  public HomeTutorialActivity_ViewBinding(HomeTutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeTutorialActivity_ViewBinding(HomeTutorialActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name appears in that error message.
    target.viewpagerInpager = Utils.findRequiredViewAsType(source, R.id.viewpager_inpager, "field 'viewpagerInpager'", ViewPager.class);
    target.viewpagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpagerIndicator'", ViewPagerIndicator.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.nextTv, "field 'nextTv'", TextView.class);
    target.skipTv = Utils.findRequiredViewAsType(source, R.id.skipTv, "field 'skipTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTutorialActivity target = this.target;
    // unbind may run only once: the target is dropped first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerInpager = null;
    target.viewpagerIndicator = null;
    target.nextTv = null;
    target.skipTv = null;
    target.tvTitle = null;
  }
}
