/*
 * Connects TaskListActivity's fields to views found under one root view, and wires click listeners
 * that all call the activity's onClick. The two-argument constructor does every lookup; the
 * one-argument form passes the window's decor view as that root. Each view given a listener is
 * also kept in a private field, so that unbind can remove the listener again. unbind then nulls
 * the activity's fields and may run only once per binding.
 */
package com.velrino.ui.main_task_screen;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

/**
 * ButterKnife binding for TaskListActivity. It fills the activity's annotated views and routes
 * clicks on the nine buttons of the screen to onClick.
 */
public class TaskListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, which is how a second unbind is detected.
   */
  private TaskListActivity target;

  /**
   * These nine fields each hold a view whose click listener this binding set, kept only so unbind
   * can clear it. Four of them (quit, name, points, type) have no matching field on the activity.
   */
  private View checkmapsbtnView;

  private View finishTextView;

  private View quitButtonView;

  private View relNameView;

  private View relPointsView;

  private View relTimeView;

  private View relTypeView;

  private View viewButtonView;

  private View viewLeaderboardView;

  /**
   * Binding through the decor view requires the activity's content view to be set already, or the
   * required lookups fail.
   */
  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field where one
    // exists, kept in its private field and then given a listener.
    View view;
    target.taskListView = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'taskListView'", RecyclerView.class);
    target.msgNoListTV = Utils.findRequiredViewAsType(source, R.id.msgNoList, "field 'msgNoListTV'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped view is needed again for the listener and the private field.
    view = Utils.findRequiredView(source, R.id.checkmapsbtn, "field 'checkmap_btn' and method 'onClick'");
    target.checkmap_btn = Utils.castView(view, R.id.checkmapsbtn, "field 'checkmap_btn'", Button.class);
    checkmapsbtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset it posts to the main
    // thread has run. The flag is shared by all such listeners, so two quick taps on any of these
    // nine views call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick with the clicked view, so onClick has to tell
        // the views apart by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_leaderboard, "field 'leaderboard' and method 'onClick'");
    target.leaderboard = Utils.castView(view, R.id.view_leaderboard, "field 'leaderboard'", Button.class);
    viewLeaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_mainheading = Utils.findRequiredViewAsType(source, R.id.rel_mainheading, "field 'rel_mainheading'", RelativeLayout.class);
    target.tutorialIV = Utils.findRequiredViewAsType(source, R.id.tutorialIV, "field 'tutorialIV'", ImageView.class);
    target.checkPointTutorialIV = Utils.findRequiredViewAsType(source, R.id.checkPointTutorialIV, "field 'checkPointTutorialIV'", ImageView.class);
    target.tasksLL = Utils.findRequiredViewAsType(source, R.id.tasksLL, "field 'tasksLL'", LinearLayout.class);
    target.nestedScrollViewTaskList = Utils.findRequiredViewAsType(source, R.id.nestedScrollViewTaskList, "field 'nestedScrollViewTaskList'", NestedScrollView.class);
    target.selectedNameView = Utils.findRequiredViewAsType(source, R.id.selected_nameView, "field 'selectedNameView'", ImageView.class);
    target.selectedPointsView = Utils.findRequiredViewAsType(source, R.id.selected_pointsView, "field 'selectedPointsView'", ImageView.class);
    target.selectedTypeView = Utils.findRequiredViewAsType(source, R.id.selected_typeView, "field 'selectedTypeView'", ImageView.class);
    target.pointsSortImage = Utils.findRequiredViewAsType(source, R.id.ic_dropDown1, "field 'pointsSortImage'", ImageView.class);
    target.descSortImage = Utils.findRequiredViewAsType(source, R.id.ic_dropDown2, "field 'descSortImage'", ImageView.class);
    target.quesTypeImage = Utils.findRequiredViewAsType(source, R.id.ic_dropDown3, "field 'quesTypeImage'", ImageView.class);
    target.topBarNoList = Utils.findRequiredViewAsType(source, R.id.topBarNoList, "field 'topBarNoList'", RelativeLayout.class);
    target.topBarList = Utils.findRequiredViewAsType(source, R.id.ll_taskListTopBar, "field 'topBarList'", LinearLayout.class);
    target.titleHeadingText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleHeadingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finish_text, "field 'finishLocationText' and method 'onClick'");
    target.finishLocationText = Utils.castView(view, R.id.finish_text, "field 'finishLocationText'", TextView.class);
    finishTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_Button, "field 'viewComplteBtn' and method 'onClick'");
    target.viewComplteBtn = Utils.castView(view, R.id.view_Button, "field 'viewComplteBtn'", Button.class);
    viewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_time, "field 'timeRel' and method 'onClick'");
    target.timeRel = Utils.castView(view, R.id.rel_time, "field 'timeRel'", RelativeLayout.class);
    relTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quit, name, points and type views are bound only for their clicks. Apart from the layout
    // itself, only their private fields here keep a reference to them.
    view = Utils.findRequiredView(source, R.id.quit_Button, "method 'onClick'");
    quitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_name, "method 'onClick'");
    relNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_points, "method 'onClick'");
    relPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_type, "method 'onClick'");
    relTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call leaves target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even an unbind that fails partway through counts
    // as done.
    this.target = null;

    // After this point the activity must not use these fields, since all of them are null.
    target.taskListView = null;
    target.msgNoListTV = null;
    target.checkmap_btn = null;
    target.leaderboard = null;
    target.rel_mainheading = null;
    target.tutorialIV = null;
    target.checkPointTutorialIV = null;
    target.tasksLL = null;
    target.nestedScrollViewTaskList = null;
    target.selectedNameView = null;
    target.selectedPointsView = null;
    target.selectedTypeView = null;
    target.pointsSortImage = null;
    target.descSortImage = null;
    target.quesTypeImage = null;
    target.topBarNoList = null;
    target.topBarList = null;
    target.titleHeadingText = null;
    target.finishLocationText = null;
    target.viewComplteBtn = null;
    target.timeLeft = null;
    target.timeRel = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which reach
    // the activity through the captured target.
    checkmapsbtnView.setOnClickListener(null);
    checkmapsbtnView = null;
    finishTextView.setOnClickListener(null);
    finishTextView = null;
    quitButtonView.setOnClickListener(null);
    quitButtonView = null;
    relNameView.setOnClickListener(null);
    relNameView = null;
    relPointsView.setOnClickListener(null);
    relPointsView = null;
    relTimeView.setOnClickListener(null);
    relTimeView = null;
    relTypeView.setOnClickListener(null);
    relTypeView = null;
    viewButtonView.setOnClickListener(null);
    viewButtonView = null;
    viewLeaderboardView.setOnClickListener(null);
    viewLeaderboardView = null;
  }
}
