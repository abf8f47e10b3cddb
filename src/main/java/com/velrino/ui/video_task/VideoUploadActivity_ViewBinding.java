/*
 * Connects VideoUploadActivity's ButterKnife fields to eight views in its layout. Nothing here
 * attaches a click listener, so these buttons react only to listeners set elsewhere on the fields.
 */
package com.velrino.ui.video_task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class VideoUploadActivity_ViewBinding implements Unbinder {
  private VideoUploadActivity target;

  @UiThread
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target) {
    // The lookups start from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The message names the
    // field, for example 'photoView'.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'photoView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'nameTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.points_TextView, "field 'pointsTextView'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    target.submitAndSaveVideoBtn = Utils.findRequiredViewAsType(source, R.id.submitAndSaveBtn, "field 'submitAndSaveVideoBtn'", Button.class);
    target.submitVideoBtn = Utils.findRequiredViewAsType(source, R.id.submitBtn, "field 'submitVideoBtn'", Button.class);
    target.takeVideoAgainBtn = Utils.findRequiredViewAsType(source, R.id.takeAgainBtn, "field 'takeVideoAgainBtn'", Button.class);
    // backBtn is cast to ImageView here, so the layout's backBtn must be an ImageView.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUploadActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops this binding's view references, so any later use of them in the
    // activity fails.
    target.photoView = null;
    target.nameTextView = null;
    target.pointsTextView = null;
    target.cancelBtn = null;
    target.submitAndSaveVideoBtn = null;
    target.submitVideoBtn = null;
    target.takeVideoAgainBtn = null;
    target.backBtn = null;
  }
}
