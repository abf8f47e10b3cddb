/*
 * Shows one video full screen in a VideoView built in code rather than from a layout, with the
 * standard media controls. It hands the playback position back to its caller, which must have
 * started it for a result to receive that position.
 */
package com.velrino.ui.welcome_video_screen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at "Url" over the whole screen from "currenttime" (ms); going back returns the
 * position reached as "currenttime".
 */
public class FullscreenActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar, and it is set before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("Url")));
        // A missing "currenttime" extra gives 0, so playback starts at the beginning. Seeking
        // happens before start.
        videoView.seekTo(getIntent().getIntExtra("currenttime", 0));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        // Only the back key sets RESULT_OK with the position. Any other way of leaving leaves the
        // default result, RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("currenttime", videoView.getCurrentPosition()));
        super.onBackPressed();
    }
}
