/*
 * Connects PhotoTaskActivity's annotated fields and its click method to the views of a layout. The
 * constructor looks up each required view, assigns it to the activity, and sends clicks on the
 * take-photo and back buttons to PhotoTaskActivity.onClick; unbind clears those fields and
 * listeners and may run only once.
 */
package com.velrino.ui.photo_task;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;
import com.velrino.utils.FontFitTextView;

public class PhotoTaskActivity_ViewBinding implements Unbinder {
  private PhotoTaskActivity target;

  /**
   * Both clickable views are kept so unbind can remove the listeners set on them.
   */
  private View view2131362142;

  private View view2131361830;

  public PhotoTaskActivity_ViewBinding(PhotoTaskActivity target) {
    // With no source given, the search starts at the window's decor view and so covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoTaskActivity_ViewBinding(final PhotoTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'nameText'", FontFitTextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_Type, "field 'typeText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_Status, "field 'statusText'", TextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_TextView, "field 'pointsText'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.mainQuestion_TextView, "field 'questionText'", TextView.class);
    target.flagthistask = Utils.findRequiredViewAsType(source, R.id.flagthistask, "field 'flagthistask'", Button.class);
    view = Utils.findRequiredView(source, R.id.takeCameraBtn, "field 'takeCameraBtn' and method 'onClick'");
    target.takeCameraBtn = Utils.castView(view, R.id.takeCameraBtn, "field 'takeCameraBtn'", Button.class);
    view2131362142 = view;
    // DebouncingOnClickListener ignores clicks until the current one has been handled and clicks
    // are re-enabled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // backBtn has no field in the activity; only its click is bound.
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
    PhotoTaskActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.typeText = null;
    target.statusText = null;
    target.pointsText = null;
    target.questionText = null;
    target.flagthistask = null;
    target.takeCameraBtn = null;

    view2131362142.setOnClickListener(null);
    view2131362142 = null;
    view2131361830.setOnClickListener(null);
    view2131361830 = null;
  }
}
