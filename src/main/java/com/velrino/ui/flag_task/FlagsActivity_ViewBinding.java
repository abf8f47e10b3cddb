/*
 * Connects FlagsActivity's annotated view fields and its back-button onClick to views found under
 * a root view, and unbind reverses both so the activity no longer holds those views.
 */
package com.velrino.ui.flag_task;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class FlagsActivity_ViewBinding implements Unbinder {
  private FlagsActivity target;

  /**
   * Keeps the back-button view so unbind can remove the listener set on it.
   */
  private View view2131361830;

  public FlagsActivity_ViewBinding(FlagsActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FlagsActivity_ViewBinding(final FlagsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rgFlagTask = Utils.findRequiredViewAsType(source, R.id.rg_flagtask, "field 'rgFlagTask'", RadioGroup.class);
    target.rbArea = Utils.findRequiredViewAsType(source, R.id.rb_area, "field 'rbArea'", RadioButton.class);
    target.rbItem = Utils.findRequiredViewAsType(source, R.id.rb_item, "field 'rbItem'", RadioButton.class);
    target.rbVenue = Utils.findRequiredViewAsType(source, R.id.rb_venue, "field 'rbVenue'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131361830 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FlagsActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgFlagTask = null;
    target.rbArea = null;
    target.rbItem = null;
    target.rbVenue = null;
    target.rbOther = null;

    // Removing the listener drops the click callback's reference to the activity.
    view2131361830.setOnClickListener(null);
    view2131361830 = null;
  }
}
