/*
 * Wires AllertErrorDialog's bound fields to views of the inflated layout and routes clicks on its
 * three buttons to the dialog's onClick. The constructor looks up each required id, casts it to
 * the field's type, and keeps the button views so unbind can later detach their click listeners.
 * unbind clears every field the constructor set and may run once; a second call throws.
 */
package com.velrino.ui.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class AllertErrorDialog_ViewBinding implements Unbinder {
  private AllertErrorDialog target;

  /**
   * Held only so unbind can remove the click listeners the constructor attached.
   */
  private View btnNoView;
  private View btnOkView;
  private View btnYesView;

  public AllertErrorDialog_ViewBinding(final AllertErrorDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'onClick'");
    target.btn_no = Utils.castView(view, R.id.btn_no, "field 'btn_no'", Button.class);
    btnNoView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'onClick'");
    target.btn_yes = Utils.castView(view, R.id.btn_yes, "field 'btn_yes'", Button.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Containers and text views need no listener, so they are found and cast in one step.
    target.ll_bottomBar2 = Utils.findRequiredViewAsType(source, R.id.ll_bottomBar2, "field 'll_bottomBar2'", LinearLayout.class);
    target.ll_bottomBar1 = Utils.findRequiredViewAsType(source, R.id.ll_bottomBar1, "field 'll_bottomBar1'", LinearLayout.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvtitle'", TextView.class);
    target.titleDesc = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'titleDesc'", TextView.class);
    target.rel_bottomBar = Utils.findRequiredViewAsType(source, R.id.rel_bottomBar, "field 'rel_bottomBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllertErrorDialog target = this.target;
    // Clearing this.target first marks the binding as spent, which makes a repeated unbind throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_no = null;
    target.btn_ok = null;
    target.btn_yes = null;
    target.ll_bottomBar2 = null;
    target.ll_bottomBar1 = null;
    target.tvtitle = null;
    target.titleDesc = null;
    target.rel_bottomBar = null;

    // Detaching the anonymous listeners, which capture the dialog, stops the button views from
    // referring to it after unbind.
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
