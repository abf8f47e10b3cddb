/*
 * Binds AllertInputTypeDialog's annotated fields to views of the inflated layout and routes clicks
 * on its three buttons to the dialog's onClick. The constructor resolves each id as a required
 * view of the expected type, attaches debouncing click listeners to the buttons and remembers
 * those three views. unbind nulls every bound field, detaches the listeners and may run only once.
 */
package com.velrino.ui.base.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class AllertInputTypeDialog_ViewBinding implements Unbinder {
  private AllertInputTypeDialog target;

  /**
   * Kept so unbind can detach the listeners set in the constructor.
   */
  private View btnNoView;
  private View btnOkView;
  private View btnYesView;

  public AllertInputTypeDialog_ViewBinding(final AllertInputTypeDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type in castView, makes the lookup throw with a message
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'onClick'");
    target.btn_no = Utils.castView(view, R.id.btn_no, "field 'btn_no'", Button.class);
    btnNoView = view;
    // Debouncing drops a click posted before the previous one is handled, so a double tap does not
    // normally run onClick and its listener call twice.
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
    // comment_editText bound here is the field onClick reads the typed comment from; after unbind
    // it is null.
    target.rel_titleDesc = Utils.findRequiredViewAsType(source, R.id.rel_titleDesc, "field 'rel_titleDesc'", RelativeLayout.class);
    target.rel_commentDesc = Utils.findRequiredViewAsType(source, R.id.rel_commentDesc, "field 'rel_commentDesc'", RelativeLayout.class);
    target.ll_okCancel = Utils.findRequiredViewAsType(source, R.id.ll_okCancel, "field 'll_okCancel'", LinearLayout.class);
    target.ll_ok = Utils.findRequiredViewAsType(source, R.id.ll_ok, "field 'll_ok'", LinearLayout.class);
    target.comment_editText = Utils.findRequiredViewAsType(source, R.id.comment_editText, "field 'comment_editText'", EditText.class);
    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_titleText, "field 'tvtitle'", TextView.class);
    target.title_desc = Utils.findRequiredViewAsType(source, R.id.title_desc, "field 'title_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    AllertInputTypeDialog target = this.target;
    // A second unbind throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_no = null;
    target.btn_ok = null;
    target.btn_yes = null;
    target.rel_titleDesc = null;
    target.rel_commentDesc = null;
    target.ll_okCancel = null;
    target.ll_ok = null;
    target.comment_editText = null;
    target.tvtitle = null;
    target.title_desc = null;

    // Removing the listeners drops the anonymous classes that hold the dialog, so the button views
    // no longer refer to it.
    btnNoView.setOnClickListener(null);
    btnNoView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnYesView.setOnClickListener(null);
    btnYesView = null;
  }
}
