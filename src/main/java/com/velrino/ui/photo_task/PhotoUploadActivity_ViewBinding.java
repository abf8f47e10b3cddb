/*
 * Binds a PhotoUploadActivity's views to its fields and sends clicks on five buttons to the
 * activity's onClick, then undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the search root. The two-argument constructor looks up each view by id
 * and fills the activity's fields. It keeps each button in a field of its own so that unbind can
 * later detach that button's listener. unbind can run only once per binding.
 */
package com.velrino.ui.photo_task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class PhotoUploadActivity_ViewBinding implements Unbinder {
  private PhotoUploadActivity target;

  private View view7f0a0026;

  private View view7f0a0031;

  private View view7f0a0151;

  private View view7f0a014e;

  private View view7f0a015d;

  public PhotoUploadActivity_ViewBinding(PhotoUploadActivity target) {
    // The decor view only contains the activity's layout once the content view is set, so this
    // must be constructed after that.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoUploadActivity_ViewBinding(final PhotoUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.imagePhoto = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'textName'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.points_TextView, "field 'pointsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    // The button is stored only so that unbind can reach it again to clear its listener.
    view7f0a0026 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five buttons share onClick, so the activity has to tell them apart by the clicked
        // view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'onClick'");
    view7f0a0031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    view7f0a0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitAndSaveBtn, "method 'onClick'");
    view7f0a014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.takeAgainBtn, "method 'onClick'");
    view7f0a015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoUploadActivity target = this.target;
    // Nulling target marks the binding as spent, so a second call fails here before it touches
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePhoto = null;
    target.textName = null;
    target.pointsTextView = null;

    // Removing each listener drops that anonymous listener's reference to the activity.
    view7f0a0026.setOnClickListener(null);
    view7f0a0026 = null;
    view7f0a0031.setOnClickListener(null);
    view7f0a0031 = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
    view7f0a014e.setOnClickListener(null);
    view7f0a014e = null;
    view7f0a015d.setOnClickListener(null);
    view7f0a015d = null;
  }
}
