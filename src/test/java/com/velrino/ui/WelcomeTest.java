/*
 * Robolectric tests walk the onboarding screens that follow sign-in. tutorial() signs the team in
 * and follows the splash to the tutorial, whose intent carries the hunt as a serialized
 * LoginDetailModel. Each test either clicks forward from there or builds a later screen directly
 * with that model. They check the slide pager and the screen Skip leads to, which depends on the
 * welcome video setting. They also check the extras handed on, the thumbnail drawn from a
 * registered frame, and the playback position passed between the inline and full-screen players.
 */
package com.velrino.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.velrino.HuntTest;
import com.velrino.model.LoginDetailModel;
import com.velrino.ui.home_tutorial.HomeTutorialActivity;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.welcome_screen.WelcomeActivity;
import com.velrino.ui.welcome_video_screen.FullscreenActivity;
import com.velrino.ui.welcome_video_screen.HalfVideoActivity;
import com.velrino.ui.welcome_video_screen.WelcomeVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends HuntTest {

    /** Job 4: Next through the seven slides, Back one, then Finish opens the welcome video. */
    @Test
    public void tutorialNextBackFinish() throws Exception {
        HomeTutorialActivity tutorial = tutorial();
        ViewPager pager = tutorial.findViewById(R.id.viewpager_inpager);
        TextView next = tutorial.findViewById(R.id.nextTv);
        TextView skip = tutorial.findViewById(R.id.skipTv);
        // On the first slide the left button reads Skip.
        assertEquals("Skip", skip.getText().toString());

        // Six Next clicks move the pager from page 0 to page 6, the seventh slide; idle runs
        // pending main-thread work so the page and labels are updated before each check.
        for (int page = 1; page <= 6; page++) {
            next.performClick();
            idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last slide Next turns into Finish.
        assertEquals("Finish", next.getText().toString());
        // The left button, now labelled Back, steps one slide back to page 5.
        skip.performClick();
        idle();
        assertEquals("Back", skip.getText().toString());
        assertEquals(5, pager.getCurrentItem());

        // The first click returns to page 6 and the second, as Finish, opens the welcome video.
        next.performClick();
        idle();
        next.performClick();
        idle();
        WelcomeVideoActivity video = follow(tutorial, WelcomeVideoActivity.class);
        assertEquals("enable", video.getIntent().getStringExtra("show_welcome_text"));
    }

    /** Job 4: Skip on the first slide leaves at once, handing on the hunt and the team; a hunt without the video skips it. */
    @Test
    public void tutorialSkip() throws Exception {
        HomeTutorialActivity tutorial = tutorial();
        tutorial.findViewById(R.id.skipTv).performClick();
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(WelcomeVideoActivity.class.getName(), next.getComponent().getClassName());
        // The hunt and team values the tutorial received are passed on as clientHunt and id.
        assertEquals("3", next.getStringExtra("clientHunt"));
        assertEquals("11", next.getStringExtra("id"));
        assertTrue(tutorial.isFinishing());

        LoginDetailModel hunt = (LoginDetailModel) tutorial.getIntent().getSerializableExtra("logindetail");
        // With the welcome video set to disable and the tutorial rebuilt from a copy of the same
        // intent, Skip goes straight to the welcome text.
        hunt.setShowWelcomeVideo("disable");
        HomeTutorialActivity textOnly = Robolectric.buildActivity(HomeTutorialActivity.class,
                new Intent(tutorial.getIntent()).putExtra("logindetail", hunt)).setup().get();
        textOnly.findViewById(R.id.skipTv).performClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(textOnly).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 5: the video plays full screen at once, its thumbnail shows, and Continue opens the welcome text. */
    @Test
    public void welcomeVideo() throws Exception {
        HomeTutorialActivity tutorial = tutorial();
        String link = ((LoginDetailModel) tutorial.getIntent().getSerializableExtra("logindetail")).getWelcomeVideoLink();
        // A red 8x8 frame is registered for the video link, so sameAs can prove the thumbnail came
        // from that video.
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        ShadowMediaMetadataRetriever.addFrame(link, 1, frame);
        tutorial.findViewById(R.id.skipTv).performClick();
        WelcomeVideoActivity video = follow(tutorial, WelcomeVideoActivity.class);

        // The full-screen player is started as soon as the video screen opens, without any click.
        FullscreenActivity player = follow(video, FullscreenActivity.class);
        assertEquals(link, player.getIntent().getStringExtra("Url"));
        ImageView thumbnail = video.findViewById(R.id.video_ThumbNailImage);
        // The thumbnail is set some time after the screen opens, so the test polls for a
        // BitmapDrawable.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        assertTrue(frame.sameAs(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));

        video.findViewById(R.id.replay_btn).performClick();
        assertEquals(FullscreenActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
        // Pending work from the replay start is run before Continue is pressed.
        idle();
        video.findViewById(R.id.continue_btn).performClick();
        WelcomeActivity welcome = follow(video, WelcomeActivity.class);
        assertEquals("3", welcome.getIntent().getStringExtra("clientHunt"));
    }

    /** Job 5: the inline player hands over to full screen and resumes where full screen stopped. */
    @Test
    public void halfVideoHandsOverToFullScreen() throws Exception {
        LoginDetailModel hunt = (LoginDetailModel) tutorial().getIntent().getSerializableExtra("logindetail");
        HalfVideoActivity half = Robolectric.buildActivity(HalfVideoActivity.class,
                new Intent().putExtra("logindetail", hunt)).setup().get();
        VideoView inline = half.findViewById(R.id.VideoViewhalf);
        assertEquals(hunt.getWelcomeVideoLink(), shadowOf(inline).getVideoURIString());
        // 1500 ms into the clip, the full-screen button must pass this position as currenttime.
        inline.seekTo(1500);

        half.findViewById(R.id.btnfullScreen).performClick();
        Intent toFullScreen = shadowOf(half).getNextStartedActivityForResult().intent;
        assertEquals(1500, toFullScreen.getIntExtra("currenttime", 0));
        FullscreenActivity player = Robolectric.buildActivity(FullscreenActivity.class, toFullScreen).setup().get();
        // The full-screen VideoView has no id in the check, so it is taken as the first child of
        // the content frame.
        VideoView fullScreen = (VideoView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1500, fullScreen.getCurrentPosition());
        fullScreen.seekTo(4000);
        // Back returns RESULT_OK with the position reached; delivering that result to the inline
        // screen seeks it to 4000 ms.
        player.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        shadowOf(half).receiveResult(toFullScreen, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        assertEquals(4000, inline.getCurrentPosition());
    }

    /** Job 6: the welcome text shows the hunt's description, and Start opens the task list. */
    @Test
    public void welcomeText() throws Exception {
        LoginDetailModel hunt = (LoginDetailModel) tutorial().getIntent().getSerializableExtra("logindetail");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("logindetail", hunt).putExtra("clientHunt", "3").putExtra("id", "11")).setup().get();
        // The description text shown is the hunt's own welcome text.
        assertTrue(((TextView) welcome.findViewById(R.id.desc_text)).getText().toString()
                .startsWith("Welcome to the Riverside Park scavenger hunt!"));

        welcome.findViewById(R.id.start_Button).performClick();
        TaskListActivity list = follow(welcome, TaskListActivity.class);
        // The task list receives the same hunt, checked by comparing descriptions.
        assertEquals(hunt.getDescription(), ((LoginDetailModel) list.getIntent().getSerializableExtra("logindetail")).getDescription());
    }

    /** The tutorial as the hunt splash opens it after the team signed in. */
    private HomeTutorialActivity tutorial() throws Exception {
        // The splash finishes after sign-in, and only then is the tutorial it started followed.
        Activity splash = signIn("redfoxes", "fox123");
        waitFor(splash::isFinishing);
        return follow(splash, HomeTutorialActivity.class);
    }
}
