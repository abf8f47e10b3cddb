/*
 * Connects QuizGameTaskActivity's annotated fields to the views in its layout and sends
 * back-button clicks to its onClick. The constructor looks up every view and attaches the
 * listener, and unbind clears the fields and the listener again. unbind can run only once.
 */
package com.velrino.ui.quize_game_task;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;
import com.velrino.utils.FontFitTextView;

public class QuizGameTaskActivity_ViewBinding implements Unbinder {
  private QuizGameTaskActivity target;

  private View view2131361830;

  public QuizGameTaskActivity_ViewBinding(QuizGameTaskActivity target) {
    // With no view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public QuizGameTaskActivity_ViewBinding(final QuizGameTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description names the field in that error.
    target.quizGameTtleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'quizGameTtleText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'nameText'", FontFitTextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.text_Type, "field 'typeText'", FontFitTextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.text_Status, "field 'statusText'", FontFitTextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_TextView, "field 'pointsText'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.mainQuestion_TextView, "field 'questionText'", TextView.class);
    target.flagthistask = Utils.findRequiredViewAsType(source, R.id.flagthistask, "field 'flagthistask'", Button.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.radioOption1 = Utils.findRequiredViewAsType(source, R.id.radioOption1, "field 'radioOption1'", RadioButton.class);
    target.radioOption2 = Utils.findRequiredViewAsType(source, R.id.radioOption2, "field 'radioOption2'", RadioButton.class);
    target.radioOption3 = Utils.findRequiredViewAsType(source, R.id.radioOption3, "field 'radioOption3'", RadioButton.class);
    target.radioOption4 = Utils.findRequiredViewAsType(source, R.id.radioOption4, "field 'radioOption4'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    // Kept so unbind can remove the back button's click listener.
    view2131361830 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession and
    // forwards the rest to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuizGameTaskActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.quizGameTtleText = null;
    target.nameText = null;
    target.typeText = null;
    target.statusText = null;
    target.pointsText = null;
    target.questionText = null;
    target.flagthistask = null;
    target.radioGroup = null;
    target.radioOption1 = null;
    target.radioOption2 = null;
    target.radioOption3 = null;
    target.radioOption4 = null;

    // Removing the listener means the back button no longer holds the activity through the
    // anonymous listener.
    view2131361830.setOnClickListener(null);
    view2131361830 = null;
  }
}
