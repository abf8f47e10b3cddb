/*
 * Drives both flagging screens from choice to server. FlagsActivity is reached from a question,
 * photo or video task through its flag button; the older FlagTaskActivity is started directly with
 * hand-built extras. Each path checks a reason radio button, confirms it in the app's dialog, and
 * then inspects server.flags(), which holds one map of request fields per flag received. Helpers
 * from QuizVotingTest, PhotoTaskTest and SignInTest open screens, tap, and read dialogs. A closed
 * local port makes requests fail.
 */
package com.velrino.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.velrino.HuntTest;
import com.velrino.data.network.CallServer;
import com.velrino.ui.flag_task.FlagTaskActivity;
import com.velrino.ui.flag_task.FlagsActivity;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.photo_task.PhotoTaskActivity;
import com.velrino.ui.quize_game_task.VotingTaskActivity;
import com.velrino.ui.video_task.VideoTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.velrino.ui.PhotoTaskTest.click;
import static com.velrino.ui.QuizVotingTest.check;
import static com.velrino.ui.QuizVotingTest.dialog;
import static com.velrino.ui.QuizVotingTest.list;
import static com.velrino.ui.QuizVotingTest.open;
import static com.velrino.ui.QuizVotingTest.press;
import static com.velrino.ui.QuizVotingTest.text;
import static com.velrino.ui.SignInTest.alertMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlagTest extends HuntTest {

    /** Job 19: from the question screen a fixed reason is confirmed and sent; the server's answer shows and OK leaves both screens. */
    @Test
    public void flagWithFixedReason() throws Exception {
        signIn("redfoxes", "fox123");
        VotingTaskActivity question = open(list(false), "Statue Riddle", VotingTaskActivity.class);
        question.findViewById(R.id.flagthistask).performClick();
        FlagsActivity flags = follow(question, FlagsActivity.class);

        // Checking a reason opens the confirmation dialog at once, with a sentence built from that
        // reason.
        check(flags, R.id.rb_area);
        assertEquals("You are saying that the area is inaccessible.", text(dialog(flags), R.id.title_desc));
        press(flags, R.id.btn_yes);
        // The wait needs both conditions: the server having recorded the request, and the result
        // dialog's title having switched to Task flagged; either one can happen before the other.
        waitFor(() -> server.flags().size() == 1 && "Task flagged".equals(text(dialog(flags), R.id.tv_titleText)));
        assertEquals("Red Foxes flagged Statue Riddle: Area is not accessible", text(dialog(flags), R.id.title_desc));
        // The comparison depends on the map printing its keys alphabetically; comments is empty
        // because a fixed reason was chosen.
        assertEquals("{client_hunt_id=3, comments=, description=<p>A bronze figure keeps watch over the roses.</p>, hunt_id=102, "
                + "reason_flagged=Area is not accessible, task_location=The rose garden, task_name=Statue Riddle, task_type=1, team_id=11}",
                server.flags().get(0).toString());

        // OK on the result closes both the flag screen and the question screen it came from.
        press(flags, R.id.btn_ok);
        assertTrue(flags.isFinishing());
        assertTrue(question.isFinishing());
    }

    /** Job 19: the photo and video screens flag too; "other" refuses an empty comment with its notice, then sends the comment. */
    @Test
    public void flagFromPhotoAndVideoWithComment() throws Exception {
        signIn("redfoxes", "fox123");
        TaskListActivity list = list(false);
        VideoTaskActivity video = open(list, "Bird Song Video", VideoTaskActivity.class);
        video.findViewById(R.id.flagthistask).performClick();
        // The task's hunt_id reaches the flag screen as an intent extra; Bird Song Video is
        // expected to carry 106.
        assertEquals("106", follow(video, FlagsActivity.class).getIntent().getStringExtra("hunt_id"));
        PhotoTaskActivity photo = open(list, "Duck Pond Selfie", PhotoTaskActivity.class);
        photo.findViewById(R.id.flagthistask).performClick();
        FlagsActivity flags = follow(photo, FlagsActivity.class);

        check(flags, R.id.rb_other);
        // Choosing other makes the comment box inside the dialog visible.
        assertEquals(View.VISIBLE, dialog(flags).getView().findViewById(R.id.rel_commentDesc).getVisibility());
        assertEquals("Comment", press(flags, R.id.btn_yes));
        // An empty comment is refused with the please_provide_the_flag_reason notice instead of
        // the confirmation.
        assertEquals(flags.getString(R.string.please_provide_the_flag_reason), text(dialog(flags), R.id.title_desc));
        // OK dismisses the notice and brings the comment dialog back, so text can be typed into it
        // on the next line.
        press(flags, R.id.btn_ok);
        ((EditText) dialog(flags).getView().findViewById(R.id.comment_editText)).setText("The pond is drained");
        press(flags, R.id.btn_yes);
        // The confirmation quotes the typed comment after the words You are saying that.
        assertEquals("You are saying that The pond is drained", text(dialog(flags), R.id.title_desc));
        press(flags, R.id.btn_yes);
        waitFor(() -> server.flags().size() == 1 && "Task flagged".equals(text(dialog(flags), R.id.tv_titleText)));
        // Slash-joined: hunt_id 101 for Duck Pond Selfie, the typed comment, and an empty
        // reason_flagged, so an other flag sends its text only in comments.
        assertEquals("101/The pond is drained/", server.flags().get(0).get("hunt_id") + "/"
                + server.flags().get(0).get("comments") + "/" + server.flags().get(0).get("reason_flagged"));
    }

    /** Job 19: a comment with "&" arrives whole; a flag the server never gets shows the server error, not the last answer. */
    @Test
    public void flagCommentWithAmpersandThenNoServer() throws Exception {
        signIn("redfoxes", "fox123");
        VotingTaskActivity question = open(list(false), "Statue Riddle", VotingTaskActivity.class);
        // Two flag screens are opened from the same question before either is used, so the second
        // one can send later, after the server has become unreachable.
        click(question, R.id.flagthistask);
        FlagsActivity first = follow(question, FlagsActivity.class);
        click(question, R.id.flagthistask);
        FlagsActivity second = follow(question, FlagsActivity.class);

        check(first, R.id.rb_other);
        ((EditText) dialog(first).getView().findViewById(R.id.comment_editText)).setText("Gate & fence locked");
        // The first Yes accepts the comment; the second confirms the sentence built from it.
        press(first, R.id.btn_yes);
        press(first, R.id.btn_yes);
        waitFor(() -> server.flags().size() == 1 && "Task flagged".equals(text(dialog(first), R.id.tv_titleText)));
        assertEquals("Gate & fence locked", server.flags().get(0).get("comments"));

        // From here on, requests go to port 1 on the loopback address, where the connection is
        // expected to fail.
        System.setProperty("velrino.server", "http://127.0.0.1:1/");
        check(second, R.id.rb_area);
        press(second, R.id.btn_yes);
        // Waiting for either outcome lets a wrongly shown result dialog fail the assertion below
        // instead of running into a timeout.
        waitFor(() -> dialog(second) != null || CallServer.serverError.equals(alertMessage()));
        // No result dialog appears: the failure shows only the server error, not the first
        // screen's Task flagged answer.
        assertNull(dialog(second));
    }

    /** Job 20: the older flag screen sends a confirmed fixed reason by Volley, toasts and closes. */
    @Test
    public void olderFlagScreen() throws Exception {
        FlagTaskActivity flags = flagTaskActivity();
        ((RadioButton) flags.findViewById(R.id.rb_item)).setChecked(true);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You are saying that the Item is no longer there.", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The request goes through Volley, which answers asynchronously, so the test waits for the
        // screen to finish before reading the toast and the recorded flag.
        waitFor(flags::isFinishing);
        assertEquals("Task Flagged Successfully", ShadowToast.getTextOfLatestToast());
        // client_hunt_id 3 and hunt_id 102 come from the clientHuntId and hunt_id extras set in
        // flagTaskActivity.
        assertEquals("3/102/Item is no longer there", server.flags().get(0).get("client_hunt_id") + "/"
                + server.flags().get(0).get("hunt_id") + "/" + server.flags().get(0).get("reason_flagged"));
    }

    /** Job 20: "other" on the older screen: the text dialog refuses an empty text, then sends the comment. */
    @Test
    public void olderFlagScreenComment() throws Exception {
        FlagTaskActivity flags = flagTaskActivity();
        ((RadioButton) flags.findViewById(R.id.rb_other)).setChecked(true);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        // OK with empty text shows a toast and leaves the dialog showing, so the same dialog can
        // take the text next.
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        ((EditText) shadowOf(input).getView()).setText("Statue moved");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(flags::isFinishing);
        assertEquals("Task Flagged Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Statue moved", server.flags().get(0).get("comments"));
    }

    /** Job 20: on the older screen a comment the server cannot take says so and stops the spinner. */
    @Test
    public void olderFlagScreenCommentFails() throws Exception {
        FlagTaskActivity flags = flagTaskActivity();
        // Stopping the server before anything is sent makes the comment request fail.
        server.stop();
        ((RadioButton) flags.findViewById(R.id.rb_other)).setChecked(true);
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText("Statue moved");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "SomeThing went Wrong".equals(ShadowToast.getTextOfLatestToast()));
        // GONE shows that the progress bar is hidden on the failure path too.
        assertEquals(View.GONE, flags.findViewById(R.id.progress_bar).getVisibility());
    }

    /** The older flag screen, started with the extras the question screen gives FlagsActivity. */
    private static FlagTaskActivity flagTaskActivity() throws Exception {
        // The extras mirror those the question screen passes to FlagsActivity; description carries
        // HTML.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlagTaskActivity.class)
                .putExtra("nonphototype", "nonphototype").putExtra("taskName", "Statue Riddle")
                .putExtra("location", "The rose garden").putExtra("clientHuntId", "3").putExtra("taskType", "1")
                .putExtra("userId", "11").putExtra("hunt_id", "102").putExtra("description", "<p>A bronze figure</p>");
        // Fails the test unless the older screen is declared in the manifest.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        return Robolectric.buildActivity(FlagTaskActivity.class, intent).setup().get();
    }
}
