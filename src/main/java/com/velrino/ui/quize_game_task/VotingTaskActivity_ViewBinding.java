/*
 * Connects VotingTaskActivity's annotated fields to views found under a root view, and routes
 * backBtn taps to the activity's onClick. The constructor assigns every field and the click
 * listener; unbind reverses this once and fails if it is called again.
 */
package com.velrino.ui.quize_game_task;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;
import com.velrino.utils.FontFitTextView;

public class VotingTaskActivity_ViewBinding implements Unbinder {
  private VotingTaskActivity target;

  /**
   * Kept so that unbind can detach the back button's listener.
   */
  private View view7f0a0026;

  @UiThread
  public VotingTaskActivity_ViewBinding(VotingTaskActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VotingTaskActivity_ViewBinding(final VotingTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has a
    // different type.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'nameText'", FontFitTextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_Type, "field 'typeText'", FontFitTextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_Status, "field 'statusText'", FontFitTextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_TextView, "field 'pointsText'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.mainQuestion_TextView, "field 'questionText'", TextView.class);
    target.flagthistask = Utils.findRequiredViewAsType(source, R.id.flagthistask, "field 'flagthistask'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioOption1 = Utils.findRequiredViewAsType(source, R.id.radioOption1, "field 'radioOption1'", RadioButton.class);
    target.radioOption2 = Utils.findRequiredViewAsType(source, R.id.radioOption2, "field 'radioOption2'", RadioButton.class);
    target.radioOption3 = Utils.findRequiredViewAsType(source, R.id.radioOption3, "field 'radioOption3'", RadioButton.class);
    target.radioOption4 = Utils.findRequiredViewAsType(source, R.id.radioOption4, "field 'radioOption4'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view7f0a0026 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VotingTaskActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, which is what makes a repeat call throw.
    this.target = null;

    target.nameText = null;
    target.typeText = null;
    target.statusText = null;
    target.pointsText = null;
    target.questionText = null;
    target.flagthistask = null;
    target.radioGroup = null;
    target.radioOption1 = null;
    target.radioOption2 = null;
    target.radioOption3 = null;
    target.radioOption4 = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view7f0a0026.setOnClickListener(null);
    view7f0a0026 = null;
  }
}
