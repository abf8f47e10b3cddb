/*
 * Connects LogInActivity's fields and login button to views found under a source view. The
 * constructor looks up each required view by id, casts it and stores it on the activity, and it
 * wires the button to onClick through a DebouncingOnClickListener. unbind reverses all of this and
 * can run once per binding.
 */
package com.velrino.ui.login_screen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class LogInActivity_ViewBinding implements Unbinder {
  private LogInActivity target;

  private View view7f0a00b1;

  @UiThread
  public LogInActivity_ViewBinding(LogInActivity target) {
    // Uses the window's decor view as the source, so the ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    target.emailET = Utils.findRequiredViewAsType(source, R.id.user_editText, "field 'emailET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.password_editText, "field 'passwordET'", EditText.class);
    target.privacyPolicyTV = Utils.findRequiredViewAsType(source, R.id.text_privacyPolicy, "field 'privacyPolicyTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_Button, "method 'onClick'");
    view7f0a00b1 = view;
    // The debouncing listener forwards the click to target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailET = null;
    target.passwordET = null;
    target.privacyPolicyTV = null;

    view7f0a00b1.setOnClickListener(null);
    view7f0a00b1 = null;
  }
}
