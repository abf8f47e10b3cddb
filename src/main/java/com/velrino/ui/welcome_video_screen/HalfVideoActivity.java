/*
 * Plays the welcome video inline in a VideoView, using the link from the "logindetail" extra. When
 * the player is prepared, the progress bar is hidden and playback starts. The fullscreen button
 * opens FullscreenActivity for a result, passing the current position in milliseconds and the URL.
 * If a positive "currenttime" comes back, onActivityResult resumes the inline video from that
 * position.
 */
package com.velrino.ui.welcome_video_screen;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.velrino.model.LoginDetailModel;
import com.velrino.ui.R;

public class HalfVideoActivity extends Activity {

    /**
     * The request code lets onActivityResult accept only results from the fullscreen launch.
     */
    final int REQUEST_CODE = 5000;



    Button fullScreenButton;
    VideoView videoView = null;

    private LoginDetailModel loginDetailModel;

    /**
     * videoToPlay stays "" if reading the link fails, and that empty string is what the fullscreen
     * button then sends.
     */
    String videoToPlay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_video);
        videoView = (VideoView) findViewById(R.id.VideoViewhalf);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        fullScreenButton = (Button) findViewById(R.id.btnfullScreen);

        loginDetailModel = (LoginDetailModel) getIntent().getSerializableExtra("logindetail");

        // A missing extra leaves loginDetailModel null, and the resulting NullPointerException is
        // caught and printed, so the VideoView has no source and the progress bar stays visible.
        try {
            videoToPlay = loginDetailModel.getWelcomeVideoLink();
            Uri uri = Uri.parse(videoToPlay);
            videoView.setVideoURI(uri);

        } catch (Exception e) {
            e.printStackTrace();
        }


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                videoView.requestFocus();
                videoView.start();
            }
        });

        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(HalfVideoActivity.this, FullscreenActivity.class);
                // getCurrentPosition gives milliseconds, so FullscreenActivity receives the
                // position the inline player has reached.
                i.putExtra("currenttime", videoView.getCurrentPosition());
                i.putExtra("Url", videoToPlay);
                startActivityForResult(i, REQUEST_CODE);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode,
                                    Intent data) {
        if (RESULT_OK == resultCode
                && REQUEST_CODE == requestCode && data.hasExtra("currenttime")) {
            Bundle extras = data.getExtras();
            // A missing value reads as 0.
            int currentTime = extras.getInt("currenttime", 0);
            // A position of 0 is treated as nothing to resume. For example, a returned 12000
            // starts playback and seeks to 12 seconds, while 0 leaves the view untouched.
            if (currentTime > 0 && videoView != null) {
                videoView.start();
                videoView.seekTo(currentTime);
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
                // The progress bar is shown again after the seek is requested.
                progressBar.setVisibility(View.VISIBLE);
            }

        }
    }


}
