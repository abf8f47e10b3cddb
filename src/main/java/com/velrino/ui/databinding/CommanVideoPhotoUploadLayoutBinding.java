/*
 * Declares the typed view holder for the comman_video_photo_upload_layout layout. It is an
 * abstract data-binding class whose final fields expose sixteen views of that layout: buttons,
 * images, texts and containers. The static inflate overloads build the view tree and its binding
 * in one call, while bind wraps a view tree that is already inflated. The overloads without a
 * component argument pass DataBindingUtil's default component and forward to the deprecated ones,
 * and a subclass supplies the resolved views through the protected constructor.
 */
package com.velrino.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velrino.ui.R;

public abstract class CommanVideoPhotoUploadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final RelativeLayout relMainheading;

  @NonNull
  public final LinearLayout relNameDes;

  @NonNull
  public final RelativeLayout relPoints;

  @NonNull
  public final LinearLayout relQuestionDetail;

  @NonNull
  public final RelativeLayout relTakePhotoAgain;

  @NonNull
  public final RelativeLayout relTitleName;

  @NonNull
  public final Button submitAndSaveBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Button takeAgainBtn;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvPointsName;

  /**
   * Receives each view already resolved by the subclass; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected CommanVideoPhotoUploadLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, Button cancelBtn, ImageView imagePhoto,
      TextView pointsTextView, RelativeLayout relMainheading, LinearLayout relNameDes,
      RelativeLayout relPoints, LinearLayout relQuestionDetail, RelativeLayout relTakePhotoAgain,
      RelativeLayout relTitleName, Button submitAndSaveBtn, Button submitBtn, Button takeAgainBtn,
      TextView textName, TextView titleName, TextView tvPointsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cancelBtn = cancelBtn;
    this.imagePhoto = imagePhoto;
    this.pointsTextView = pointsTextView;
    this.relMainheading = relMainheading;
    this.relNameDes = relNameDes;
    this.relPoints = relPoints;
    this.relQuestionDetail = relQuestionDetail;
    this.relTakePhotoAgain = relTakePhotoAgain;
    this.relTitleName = relTitleName;
    this.submitAndSaveBtn = submitAndSaveBtn;
    this.submitBtn = submitBtn;
    this.takeAgainBtn = takeAgainBtn;
    this.textName = textName;
    this.titleName = titleName;
    this.tvPointsName = tvPointsName;
  }

  /**
   * When attachToRoot is true the new tree is added to root; otherwise root, if given, only
   * supplies layout parameters for the inflated root view.
   */
  @NonNull
  public static CommanVideoPhotoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommanVideoPhotoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<CommanVideoPhotoUploadLayoutBinding>inflateInternal(inflater, R.layout.comman_video_photo_upload_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommanVideoPhotoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommanVideoPhotoUploadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent and
    // gets no layout parameters from one.
    return ViewDataBinding.<CommanVideoPhotoUploadLayoutBinding>inflateInternal(inflater, R.layout.comman_video_photo_upload_layout, null, false, component);
  }

  public static CommanVideoPhotoUploadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommanVideoPhotoUploadLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for view using this layout id; the cast relies on that id
    // producing this class.
    return (CommanVideoPhotoUploadLayoutBinding)bind(component, view, R.layout.comman_video_photo_upload_layout);
  }
}
