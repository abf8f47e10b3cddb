/*
 * Binds WelcomeVideoActivity's views in the ButterKnife style. The constructor looks up the
 * required thumbnail ImageView and three clickable views, replay, continue and player area. All
 * three get debouncing listeners that call the same WelcomeVideoActivity.onClick, which tells them
 * apart by view id. unbind detaches every listener and drops every reference.
 */
package com.velrino.ui.welcome_video_screen;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrino.ui.R;

public class WelcomeVideoActivity_ViewBinding implements Unbinder {
    private WelcomeVideoActivity target;

    /**
     * Each clickable view is kept in a field so unbind can detach its listener.
     */
    private View view7f0a00a3;
    private View view7f0a00a2;
    private View view7f0a02fb;

    public WelcomeVideoActivity_ViewBinding(WelcomeVideoActivity welcomeVideoActivity) {
        // The decor view is the lookup root, so all ids are searched across the whole window.
        this(welcomeVideoActivity, welcomeVideoActivity.getWindow().getDecorView());
    }

    public WelcomeVideoActivity_ViewBinding(final WelcomeVideoActivity welcomeVideoActivity, View view) {
        this.target = welcomeVideoActivity;
        // A missing id fails at bind time with the quoted field description rather than leaving a
        // null field.
        welcomeVideoActivity.videoThumbNailImage = Utils.findRequiredViewAsType(view, R.id.video_ThumbNailImage, "field 'videoThumbNailImage'", ImageView.class);
        View replayButton = Utils.findRequiredView(view, R.id.replay_btn, "method 'onClick'");
        this.view7f0a02fb = replayButton;
        // Debouncing drops repeated taps before the first is handled, so a fast double tap does
        // not open the fullscreen player twice.
        replayButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                welcomeVideoActivity.onClick(view);
            }
        });
        View continueButton = Utils.findRequiredView(view, R.id.continue_btn, "method 'onClick'");
        this.view7f0a00a3 = continueButton;
        // A debounced Continue tap cannot start the next screen twice before finish takes effect.
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                welcomeVideoActivity.onClick(view);
            }
        });
        // The player area needs its own lookup even though onClick handles it the same way as
        // replay.
        View videoPlayer = Utils.findRequiredView(view, R.id.rel_videoPlayer, "method 'onClick'");
        this.view7f0a00a2 = videoPlayer;
        videoPlayer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                welcomeVideoActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeVideoActivity welcomeVideoActivity = this.target;
        // Calling unbind a second time finds target null and throws IllegalStateException.
        if (welcomeVideoActivity != null) {
            this.target = null;
            welcomeVideoActivity.videoThumbNailImage = null;
            // Listeners are detached before the fields are cleared so the views no longer hold the
            // activity through the anonymous listeners.
            this.view7f0a02fb.setOnClickListener(null);
            this.view7f0a02fb = null;
            this.view7f0a00a3.setOnClickListener(null);
            this.view7f0a00a3 = null;
            this.view7f0a00a2.setOnClickListener(null);
            this.view7f0a00a2 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
