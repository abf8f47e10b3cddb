/*
 * Connects FinishLocationActivity's @BindView fields and its onClick method to views of its
 * layout, and undoes that in unbind. The constructor finds each view by id, casts it to the field
 * type, and gives the tutorial image, back button and quit button a click listener that forwards
 * to target.onClick. Those three views are kept in fields so unbind can remove their listeners
 * after it nulls the target and its fields.
 */
package com.velrino.ui.finish_loc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class FinishLocationActivity_ViewBinding implements Unbinder {
  private FinishLocationActivity target;

  private View tutorialIVView;

  private View backBtnView;

  private View quitButtonView;

  @UiThread
  public FinishLocationActivity_ViewBinding(FinishLocationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishLocationActivity_ViewBinding(final FinishLocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type.
    target.timeRemainsText = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeRemainsText'", TextView.class);
    target.finishText = Utils.findRequiredViewAsType(source, R.id.finish_text, "field 'finishText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tutorialIV, "field 'tutorialIV' and method 'onClick'");
    target.tutorialIV = Utils.castView(view, R.id.tutorialIV, "field 'tutorialIV'", ImageView.class);
    tutorialIVView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_mainheading = Utils.findRequiredViewAsType(source, R.id.rel_mainheading, "field 'rel_mainheading'", RelativeLayout.class);
    target.locationLL = Utils.findRequiredViewAsType(source, R.id.locationLL, "field 'locationLL'", LinearLayout.class);
    // The back and quit buttons have no fields in the activity; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_Button, "method 'onClick'");
    quitButtonView = view;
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
    FinishLocationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRemainsText = null;
    target.finishText = null;
    target.tutorialIV = null;
    target.rel_mainheading = null;
    target.locationLL = null;

    // Removing the listeners drops their references to the activity.
    tutorialIVView.setOnClickListener(null);
    tutorialIVView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    quitButtonView.setOnClickListener(null);
    quitButtonView = null;
  }
}
