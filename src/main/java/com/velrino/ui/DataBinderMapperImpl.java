/*
 * Maps layout resource ids to the data-binding classes that wrap inflated views. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 11. The root
 * view's tag is then checked against that layout's expected tag before the matching binding is
 * built. getLayoutId works the reverse way, from tag string to layout id, through
 * InnerLayoutIdLookup, and collectDependencies adds the base adapters mapper as a dependency.
 */
package com.velrino.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrino.ui.databinding.ActivityDashboardBindingImpl;
import com.velrino.ui.databinding.ActivityFinishLocationBindingImpl;
import com.velrino.ui.databinding.ActivityFlagTaskBindingImpl;
import com.velrino.ui.databinding.ActivityFlagsBindingImpl;
import com.velrino.ui.databinding.ActivityHomeBindingImpl;
import com.velrino.ui.databinding.ActivityLoginBindingImpl;
import com.velrino.ui.databinding.ActivityLoginSplashBindingImpl;
import com.velrino.ui.databinding.ActivityPhotoUploadBindingImpl;
import com.velrino.ui.databinding.ActivityVideoUploadBindingImpl;
import com.velrino.ui.databinding.ActivityWelcomeBindingImpl;
import com.velrino.ui.databinding.CommanVideoPhotoUploadLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers must stay distinct and above zero. SparseIntArray.get returns 0 for an unknown
   * key, and getDataBinder treats 0 as not a layout of this module.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYFINISHLOCATION = 2;

  private static final int LAYOUT_ACTIVITYFLAGTASK = 3;

  private static final int LAYOUT_ACTIVITYFLAGS = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYLOGINSPLASH = 7;

  private static final int LAYOUT_ACTIVITYPHOTOUPLOAD = 8;

  private static final int LAYOUT_ACTIVITYVIDEOUPLOAD = 9;

  private static final int LAYOUT_ACTIVITYWELCOME = 10;

  private static final int LAYOUT_COMMANVIDEOPHOTOUPLOADLAYOUT = 11;

  /**
   * The capacity of 11 matches the eleven layouts put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Adding a layout needs a new constant, an entry here, an entry in InnerLayoutIdLookup and a
    // case in getDataBinder. Missing any one of these makes that layout fail to bind.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finish_location, LAYOUT_ACTIVITYFINISHLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flag_task, LAYOUT_ACTIVITYFLAGTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flags, LAYOUT_ACTIVITYFLAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_splash, LAYOUT_ACTIVITYLOGINSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_upload, LAYOUT_ACTIVITYPHOTOUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_upload, LAYOUT_ACTIVITYVIDEOUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comman_video_photo_upload_layout, LAYOUT_COMMANVIDEOPHOTOUPLOADLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_home yields 5 and reaches the activity_home case. A layout id
    // not put in the table yields 0, skips the switch, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched, so the method fails fast
      // here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          // The tag must equal the string exactly. With R.layout.activity_dashboard, the tag
          // layout/activity_dashboard_0 builds ActivityDashboardBindingImpl, while any other
          // value, such as layout/activity_dashboard_1, throws IllegalArgumentException naming the
          // received tag.
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINISHLOCATION: {
          if ("layout/activity_finish_location_0".equals(tag)) {
            return new ActivityFinishLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_finish_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLAGTASK: {
          if ("layout/activity_flag_task_0".equals(tag)) {
            return new ActivityFlagTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flag_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFLAGS: {
          if ("layout/activity_flags_0".equals(tag)) {
            return new ActivityFlagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flags is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINSPLASH: {
          if ("layout/activity_login_splash_0".equals(tag)) {
            return new ActivityLoginSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOUPLOAD: {
          if ("layout/activity_photo_upload_0".equals(tag)) {
            return new ActivityPhotoUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOUPLOAD: {
          if ("layout/activity_video_upload_0".equals(tag)) {
            return new ActivityVideoUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMANVIDEOPHOTOUPLOADLAYOUT: {
          if ("layout/comman_video_photo_upload_layout_0".equals(tag)) {
            return new CommanVideoPhotoUploadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comman_video_photo_upload_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so no tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every layout id, known or not, this overload returns null once
      // the tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before HashMap.get is reached.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which is returned as 0, and 0 is never a valid resource
    // id.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to _all; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with exactly one entry is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The JVM initializes static nested holder classes on first use, so each table is filled once,
   * the first time its sKeys is read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // These tag strings must match the ones tested in getDataBinder, or getLayoutId and the
      // binding lookup will disagree for that layout.
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_finish_location_0", R.layout.activity_finish_location);
      sKeys.put("layout/activity_flag_task_0", R.layout.activity_flag_task);
      sKeys.put("layout/activity_flags_0", R.layout.activity_flags);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_splash_0", R.layout.activity_login_splash);
      sKeys.put("layout/activity_photo_upload_0", R.layout.activity_photo_upload);
      sKeys.put("layout/activity_video_upload_0", R.layout.activity_video_upload);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/comman_video_photo_upload_layout_0", R.layout.comman_video_photo_upload_layout);
    }
  }
}
