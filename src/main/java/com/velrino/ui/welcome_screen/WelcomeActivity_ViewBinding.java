/*
 * Binds WelcomeActivity's views in the ButterKnife style. The constructor looks up the required
 * description TextView and start button under a root view and routes debounced start button clicks
 * to WelcomeActivity.onClick. unbind clears those references and the listener again.
 */
package com.velrino.ui.welcome_screen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View view7f0a00ba;

    public WelcomeActivity_ViewBinding(WelcomeActivity welcomeActivity) {
        // The window's decor view serves as the root, so both ids are searched across the whole
        // window content.
        this(welcomeActivity, welcomeActivity.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(final WelcomeActivity welcomeActivity, View view) {
        this.target = welcomeActivity;
        welcomeActivity.descriptionText = Utils.findRequiredViewAsType(view, R.id.desc_text, "field 'descriptionText'", TextView.class);
        // findRequiredView fails with the given description when the id is absent from the view
        // tree, instead of returning null.
        View startButton = Utils.findRequiredView(view, R.id.start_Button, "method 'onClick'");
        // The button is kept so unbind can detach its listener later.
        this.view7f0a00ba = startButton;
        // DebouncingOnClickListener drops extra clicks that arrive before the previous click has
        // been handled, so a double tap starts only one TaskListActivity.
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                welcomeActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity welcomeActivity = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (welcomeActivity != null) {
            this.target = null;
            welcomeActivity.descriptionText = null;
            this.view7f0a00ba.setOnClickListener(null);
            this.view7f0a00ba = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
