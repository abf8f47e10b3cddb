/*
 * Connects VideoTaskActivity's ButterKnife fields to the views in its layout and routes clicks on
 * takeCameraBtn and backBtn to its onClick, which switches on the view id. The two-argument
 * constructor does the lookups, and unbind reverses them.
 */
package com.velrino.ui.video_task;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;
import com.velrino.utils.FontFitTextView;

public class VideoTaskActivity_ViewBinding implements Unbinder {
    /**
     * This is nulled by unbind, which is how a second unbind call is detected.
     */
    private VideoTaskActivity target;

    /**
     * These keep the clicked views so unbind can remove their listeners after the target's fields
     * are cleared.
     */
    private View view7f0a015e;
    private View view7f0a0026;

    @UiThread
    public VideoTaskActivity_ViewBinding(VideoTaskActivity target) {
        // The activity's decor view is used as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoTaskActivity_ViewBinding(final VideoTaskActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type. The
        // message names the field, for example 'nameText'.
        target.nameText = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'nameText'", FontFitTextView.class);
        target.typeText = Utils.findRequiredViewAsType(source, R.id.text_Type, "field 'typeText'", FontFitTextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.text_Status, "field 'statusText'", FontFitTextView.class);
        target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_TextView, "field 'pointsText'", TextView.class);
        target.questionText = Utils.findRequiredViewAsType(source, R.id.mainQuestion_TextView, "field 'questionText'", TextView.class);
        target.flagthistask = Utils.findRequiredViewAsType(source, R.id.flagthistask, "field 'flagthistask'", Button.class);
        view = Utils.findRequiredView(source, R.id.takeCameraBtn, "field 'takeCameraBtn' and method 'onClick'");
        target.takeCameraBtn = Utils.castView(view, R.id.takeCameraBtn, "field 'takeCameraBtn'", Button.class);
        view7f0a015e = view;
        // A DebouncingOnClickListener drops further clicks until the main thread's next frame, so
        // a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // backBtn gets a listener but no field, so it is only kept locally in view7f0a0026.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        view7f0a0026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        VideoTaskActivity target = this.target;
        // Calling unbind a second time fails here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.nameText = null;
        target.typeText = null;
        target.statusText = null;
        target.pointsText = null;
        target.questionText = null;
        target.flagthistask = null;
        target.takeCameraBtn = null;

        // Removing the listeners drops their references to the activity.
        view7f0a015e.setOnClickListener(null);
        view7f0a015e = null;
        view7f0a0026.setOnClickListener(null);
        view7f0a0026 = null;

    }
}
