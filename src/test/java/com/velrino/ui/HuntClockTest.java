/*
 * Follows the hunt's clock: the task list's countdown from the server's start time, the leader's
 * pause and resume, the two-minute warning, and the end. It then covers the finish-location screen
 * with its own countdown, its quit question and its end-of-hunt prompts. startHuntAt moves the
 * hunt's start into the past so that the two-hour hunt (7200 seconds) is near its end. idleFor
 * advances scheduled time so that the app's polls and timers run. seconds turns the displayed HH :
 * MM : SS text into a count for arithmetic.
 */
package com.velrino.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.velrino.HuntTest;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.TimeLeftModel;
import com.velrino.ui.finish_loc.FinishLocationActivity;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.photo_task.PhotoTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static com.velrino.ui.TaskListTest.assertMessage;
import static com.velrino.ui.TaskListTest.click;
import static com.velrino.ui.TaskListTest.dialog;
import static com.velrino.ui.TaskListTest.openList;
import static com.velrino.ui.TaskListTest.press;
import static com.velrino.ui.TaskListTest.tap;
import static com.velrino.ui.TaskListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HuntClockTest extends HuntTest {

    /**
     * Three two-digit fields separated by space-colon-space, as in 01 : 59 : 58.
     */
    private static final String CLOCK = "\\d\\d : \\d\\d : \\d\\d";

    /** Job 9: countdown from the server, the leader's pause and resume, the two-minute warning, the end. */
    @Test
    public void huntClock() throws Exception {
        TaskListActivity list = openList();
        // A freshly started hunt shows 02 : 00 : 00, or a value a few seconds below it, depending
        // on when the first tick lands.
        waitFor(() -> text(list, R.id.time).matches("02 : 00 : 00|01 : 5\\d : \\d\\d"));
        idleFor(Duration.ofSeconds(5));
        server.pause();
        // The pause is seen only after the app polls the server again, hence ten seconds before
        // waiting for the Pause! prefix.
        idleFor(Duration.ofSeconds(10));
        waitFor(() -> text(list, R.id.time).startsWith("Pause!"));
        String paused = text(list, R.id.time);
        assertTrue(paused.matches("Pause!\\s+" + CLOCK));
        // While paused, tapping a task starts no screen and shows a Hunt Paused dialog instead.
        tap(list, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        AlertDialog hold = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hunt Paused", shadowOf(hold).getTitle().toString());
        hold.dismiss();
        // the duration poll (every 20 s) during the pause leaves the frozen time showing
        String frozen = String.valueOf(seconds(paused.substring(6).trim()));
        idleFor(Duration.ofSeconds(5));
        // The preference holds a plain second count, so its match with frozen shows that the poll
        // kept the paused time.
        waitFor(() -> frozen.equals(AppPreferenceClass.getInstance().getString("last_15_minut_leaderboard_timer_value")));
        assertEquals(paused, text(list, R.id.time));

        server.resume();
        idleFor(Duration.ofSeconds(10));
        waitFor(() -> text(list, R.id.time).matches(CLOCK));
        String resumed = text(list, R.id.time);
        // After the resume, the clock continues from the frozen value, at most one second lower.
        assertTrue(Long.parseLong(frozen) - seconds(resumed) <= 1);
        idleFor(Duration.ofSeconds(5));
        // Five seconds of idled time take exactly five seconds off the display, so the countdown
        // follows scheduled time.
        assertEquals(seconds(resumed) - 5, seconds(text(list, R.id.time)));
        tap(list, 1);
        // Once resumed, tapping the second row opens the photo task.
        assertEquals(PhotoTaskActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A start 7200 − 121 = 7079 seconds ago leaves 121 seconds, so the display reaches 00 :
        // 02, and one more second brings the left_minut_allert_msg warning.
        server.startHuntAt(System.currentTimeMillis() - (7200 - 121) * 1000L);
        idleFor(Duration.ofSeconds(5));
        waitFor(() -> text(list, R.id.time).startsWith("00 : 02"));
        idleFor(Duration.ofSeconds(1));
        assertMessage(list, R.string.left_minut_allert_msg);
        press(list, R.id.btn_ok);

        // A start exactly 7200 seconds ago leaves no time; after the next poll the list shows
        // done! and the finish-location notice.
        server.startHuntAt(System.currentTimeMillis() - 7200 * 1000L);
        idleFor(Duration.ofSeconds(20));
        waitFor(() -> text(list, R.id.time).equals("done!"));
        assertMessage(list, R.string.finish_location_allert_msg);
        press(list, R.id.btn_ok);
        FinishLocationActivity finish = follow(list, FinishLocationActivity.class);
        Intent intent = finish.getIntent();
        // TimeLeftModel travels as a Serializable extra carrying the finish location; status is
        // resume and timer is 0 once time has run out.
        assertEquals("The fountain at the park's main gate", ((TimeLeftModel) intent.getSerializableExtra("timeleft")).getFinishLocation());
        assertEquals("resume", intent.getStringExtra("status"));
        assertEquals("0", intent.getStringExtra("timer"));
        assertEquals("The fountain at the park's main gate", text(finish, R.id.finish_text));
    }

    /** Job 10: finish location, first-visit tutorial, own countdown, quit asked, then once only enjoying? and the feedback mail. */
    @Test
    public void finishLocation() throws Exception {
        TaskListActivity list = openList();
        // With about five seconds left, the finish screen's own clock starts at 00 : 00 : 04 or
        // 05.
        tapFinishInTheLastSeconds(list);
        FinishLocationActivity finish = follow(list, FinishLocationActivity.class);
        assertEquals("The fountain at the park's main gate", text(finish, R.id.finish_text));
        assertTrue(finish.findViewById(R.id.tutorialIV).isShown());
        click(finish, R.id.tutorialIV);
        // The tutorial overlay shows on the first visit and hides when tapped.
        assertFalse(finish.findViewById(R.id.tutorialIV).isShown());
        assertTrue(text(finish, R.id.time).matches("00 : 00 : 0[45]"));

        click(finish, R.id.quit_Button);
        assertMessage(finish, R.string.quit_allert_msg);
        // No on the quit question closes it and leaves the screen open.
        press(finish, R.id.btn_no);
        assertNull(dialog(finish));

        // Six seconds outlast the four or five remaining, so the clock reads done! and the
        // enjoying? question appears.
        idleFor(Duration.ofSeconds(6));
        assertEquals("done!", text(finish, R.id.time));
        assertMessage(finish, R.string.enjoy_app_ask);
        // No to enjoying leads to would_you; the two Yes presses open the comment dialog and then
        // try to send it empty, which is refused with please_enter_comment and starts nothing.
        press(finish, R.id.btn_no);
        assertMessage(finish, R.string.would_you);
        press(finish, R.id.btn_yes);
        press(finish, R.id.btn_yes);
        assertMessage(finish, R.string.please_enter_comment);
        assertNull(shadowOf(finish).getNextStartedActivity());
        press(finish, R.id.btn_ok);
        ((EditText) dialog(finish).getView().findViewById(R.id.comment_editText)).setText("Great hunt");
        press(finish, R.id.btn_yes);
        // The mail intent is wrapped in the started intent's EXTRA_INTENT, as a chooser intent
        // does, with the typed comment as EXTRA_TEXT.
        Intent mail = shadowOf(finish).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Great hunt", mail.getStringExtra(Intent.EXTRA_TEXT));
        click(finish, R.id.backBtn);
        assertTrue(finish.isFinishing());

        // On the second visit the tutorial stays hidden and, after the clock ends, no question
        // comes, because both were already handled.
        click(list, R.id.finish_text);
        FinishLocationActivity again = follow(list, FinishLocationActivity.class);
        assertFalse(again.findViewById(R.id.tutorialIV).isShown());
        idleFor(Duration.ofSeconds(2));
        assertEquals("done!", text(again, R.id.time));
        assertNull(dialog(again));
    }

    /** Job 10: a finish screen left before its countdown ends asks nothing, so the next one still asks enjoying? at the end. */
    @Test
    public void leftFinishLocationAsksNothing() throws Exception {
        TaskListActivity list = openList();
        tapFinishInTheLastSeconds(list);
        // Built by hand from the intent the list started, so the test can drive the screen's
        // pause, stop and destroy itself.
        ActivityController<FinishLocationActivity> left = Robolectric.buildActivity(FinishLocationActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        click(left.get(), R.id.backBtn);
        // The screen is destroyed before its countdown ends, so it must not ask anything; the next
        // visit is then expected to ask enjoying? at the end.
        left.pause().stop().destroy();
        idleFor(Duration.ofSeconds(6));

        click(list, R.id.finish_text);
        FinishLocationActivity again = follow(list, FinishLocationActivity.class);
        idleFor(Duration.ofSeconds(1));
        assertEquals("done!", text(again, R.id.time));
        assertMessage(again, R.string.enjoy_app_ask);
    }

    /** Job 10: while paused the finish screen shows the frozen time; enjoying? yes leads to the store. */
    @Test
    public void finishLocationPausedThenStore() throws Exception {
        TaskListActivity list = openList();
        server.pause();
        idleFor(Duration.ofSeconds(10));
        // The finish link must be shown during the pause for the tap below to open the screen.
        waitFor(() -> text(list, R.id.time).startsWith("Pause!") && list.findViewById(R.id.finish_text).isShown());
        String frozen = text(list, R.id.time).substring(6).trim();
        click(list, R.id.finish_text);
        FinishLocationActivity paused = follow(list, FinishLocationActivity.class);
        idleFor(Duration.ofSeconds(3));
        // After three seconds the finish screen still shows the same frozen clock, with a single
        // space after Pause!
        assertEquals("Pause! " + frozen, text(paused, R.id.time));

        server.resume();
        // Resuming and moving the start two hours back ends the hunt; the list's end notice is
        // answered with OK to reach the finish screen.
        server.startHuntAt(System.currentTimeMillis() - 7200 * 1000L);
        idleFor(Duration.ofSeconds(10));
        waitFor(() -> dialog(list) != null);
        press(list, R.id.btn_ok);
        FinishLocationActivity finish = follow(list, FinishLocationActivity.class);
        assertMessage(finish, R.string.enjoy_app_ask);
        // Yes to enjoying asks about the store; Yes there opens the market details link for
        // package com.velrino.ui.
        press(finish, R.id.btn_yes);
        assertMessage(finish, R.string.play_store_popup_msg);
        press(finish, R.id.btn_yes);
        assertEquals(Uri.parse("market://details?id=com.velrino.ui"), shadowOf(finish).getNextStartedActivity().getData());
    }

    /** Moves the hunt to its last seconds and taps the finish location that the list then shows. */
    private void tapFinishInTheLastSeconds(TaskListActivity list) throws Exception {
        // A start 7195 seconds ago leaves five seconds of the two hours.
        server.startHuntAt(System.currentTimeMillis() - (7200 - 5) * 1000L);
        idleFor(Duration.ofSeconds(20));
        // The wait needs both the final seconds on the clock and the finish link shown before it
        // can be tapped.
        waitFor(() -> text(list, R.id.time).startsWith("00 : 00 : 0") && list.findViewById(R.id.finish_text).isShown());
        click(list, R.id.finish_text);
    }

    private static long seconds(String clock) {
        // Splits on space-colon-space, so the input must be exactly HH : MM : SS; 00 : 02 : 01
        // gives 121.
        String[] parts = clock.split(" : ");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }
}
