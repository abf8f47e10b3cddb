/*
 * Opens the welcome video full screen as soon as the screen is created. An AsyncTask extracts a
 * frame from the same link with MediaMetadataRetriever to use as this screen's thumbnail. Tapping
 * the player area or replay reopens the fullscreen player. Continue routes to WelcomeActivity or
 * TaskListActivity depending on the "show_welcome_text" extra, passing on the login detail,
 * "clientHunt" and "id", and then finishes.
 */
package com.velrino.ui.welcome_video_screen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.model.LoginDetailModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.welcome_screen.WelcomeActivity;

import java.util.HashMap;

public class WelcomeVideoActivity extends BaseActivity {

    private static final String TAG = "WelcomeVideoActivity";
    private Context context;

    private LoginDetailModel loginDetailModel;

    private String videoLink;
    /**
     * onCreate overwrites this with the extra, so it is null when the extra is absent.
     */
    private String show_welcome_text = "";

    @BindView(R.id.video_ThumbNailImage)
    ImageView videoThumbNailImage;
    Handler pauseHandler;


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_welcome_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        show_welcome_text = getIntent().getStringExtra("show_welcome_text");
        loginDetailModel = (LoginDetailModel) getIntent().getSerializableExtra("logindetail");


        getIntent().getExtras();

        // When the "logindetail" extra is missing, the NullPointerException is caught here and
        // neither the fullscreen player nor the thumbnail task starts.
        try {
            videoLink = loginDetailModel.getWelcomeVideoLink();
            Log.i(TAG, "Image File videos Path::" + videoLink);

            showVideoFullScreen();
            // The thumbnail task starts right after the fullscreen launch is requested, so the
            // frame loads while the player is in front.
            new LoadVideoThumbnail().execute(videoLink);


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog before extraction and dismisses it afterwards in every case. A
     * null bitmap leaves the ImageView's current image unchanged.
     */
    public class LoadVideoThumbnail extends AsyncTask<String, String, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                // Any failure is printed and swallowed, so the task returns null.
                bitmap = retriveVideoFrameFromVideo(strings[0]);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            dismissProgressDialog();
            if (bitmap != null) {
                videoThumbNailImage.setImageBitmap(bitmap);            }
            Log.e("TEST Robin", "====> End");
        }
    }

    //Get Video ThumbNails

    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        // The retriever is released in the finally block on both the success and failure paths,
        // and the method returns null only if getFrameAtTime yields none.
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From ICE_CREAM_SANDWICH on, the overload with a header map is used, which accepts
            // network URLs. Older versions fall back to the plain path overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                mediaMetadataRetriever.setDataSource(videoPath);
            // With no time argument, the retriever picks a representative frame at whatever
            // position it finds suitable.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is rethrown as a Throwable whose message has the original message
            // appended.
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)"
                    + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Only the URL is passed, with no start position, and no result is requested, unlike
     * HalfVideoActivity.
     */
    private void showVideoFullScreen() {
        Intent i = new Intent(context, FullscreenActivity.class);
        i.putExtra("Url", videoLink);
        startActivity(i);
    }


    @OnClick({R.id.continue_btn, R.id.rel_videoPlayer, R.id.replay_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_btn:
                // The dialog is dismissed in case the thumbnail task is still running when
                // Continue is tapped.
                dismissProgressDialog();

                Intent taskListIntent = new Intent();
                if (loginDetailModel != null) {
                    taskListIntent.putExtra("logindetail", loginDetailModel);
                }

                // For example, "enable" leads to WelcomeActivity, while null, "" or "disable" go
                // straight to TaskListActivity.
                if (show_welcome_text != null && !show_welcome_text.equals("") && !show_welcome_text.equals("disable")) {
                    taskListIntent.setClass(context, WelcomeActivity.class);
                } else {
                    taskListIntent.setClass(context, TaskListActivity.class);
                }

                // "clientHunt" and "id" are forwarded even when no login detail is present.
                taskListIntent.putExtra("clientHunt", getIntent().getStringExtra("clientHunt"));
                taskListIntent.putExtra("id", getIntent().getStringExtra("id"));
                startActivity(taskListIntent);
                // Finishing means Back from the next screen does not return to this video screen.
                finish();

                break;

            // Tapping the player area and tapping replay behave the same way, each reopening the
            // fullscreen player from the link.
            case R.id.rel_videoPlayer:
                showVideoFullScreen();
                break;

            case R.id.replay_btn:
                showVideoFullScreen();
                break;

        }
    }

}
