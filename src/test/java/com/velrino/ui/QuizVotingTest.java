/*
 * Drives the quiz and voting task screens under Robolectric as a signed-in team would. Each test
 * opens a task list, taps a named row, waits for the opened screen's name label to fill, checks a
 * radio option, then reads or presses the dialog fragment the screen shows. Results are checked on
 * screen, by counting entries in the live-feed dashboard that QuestionsParser fetches, and by
 * reopening the completed list. The static helpers are used in that order: list gives the screen,
 * position and open find and tap a row, shown waits for loading, check and press act, and dialog
 * looks the dialog up by the tag the screens use.
 */
package com.velrino.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrino.HuntTest;
import com.velrino.data.parser.QuestionsParser;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.quize_game_task.QuizGameTaskActivity;
import com.velrino.ui.quize_game_task.VotingTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizVotingTest extends HuntTest {

    /** Job 17: a wrong option answers INCORRECT and sends nothing; the right one answers CORRECT, is saved, the task is completed. */
    @Test
    public void quizWrongThenRight() throws Exception {
        signIn("redfoxes", "fox123");
        // list(false) is the main, not completed, list; open returns only after the quiz screen's
        // name label has filled, so the label reads below see loaded data, not empty views.
        QuizGameTaskActivity quiz = open(list(false), "Park History Quiz", QuizGameTaskActivity.class);
        // trim() drops whitespace around the question so the comparison holds whatever padding the
        // screen adds to the text.
        assertEquals("In which year did the park open?", text(quiz, R.id.mainQuestion_TextView).trim());
        assertEquals("Quiz Game task", text(quiz, R.id.text_Type));
        assertEquals("Incomplete", text(quiz, R.id.text_Status));
        assertEquals("1887", text(quiz, R.id.radioOption2));

        // Option 1 is a wrong answer: press returns the dialog title INCORRECT and then clicks OK,
        // and the screen must stay open so the team can try again.
        check(quiz, R.id.radioOption1);
        assertEquals("INCORRECT", press(quiz, R.id.btn_ok));
        assertFalse(quiz.isFinishing());
        check(quiz, R.id.radioOption2);
        // Option 2, the one reading 1887, is right; after OK the screen finishes by itself, not at
        // once, so waitFor polls for it instead of asserting straight away.
        assertEquals("CORRECT", press(quiz, R.id.btn_ok));
        waitFor(quiz::isFinishing);

        // one answer reached the server: the feed lists each saved answer
        assertEquals(1, QuestionsParser.get().getDashboard("admin/dashboards/livefeed2/", "3").getJSONArray("data").length());
        // onlyRow also asserts the completed list has exactly one row, so no other task was marked
        // done.
        assertEquals("Park History Quiz", onlyRow(list(true)));
    }

    /** Job 18: a voting option is saved at once; the reply 1 shows "task submitted", then the screen closes. */
    @Test
    public void votingSavesTheChoice() throws Exception {
        signIn("redfoxes", "fox123");
        VotingTaskActivity voting = open(list(false), "Best Picnic Spot", VotingTaskActivity.class);
        assertEquals("Voting Task", text(voting, R.id.text_Type));
        assertEquals("Incomplete", text(voting, R.id.text_Status));
        assertEquals("On the great lawn", text(voting, R.id.radioOption3));

        // A voting screen has no OK step: checking the option saves it, and the notice dialog
        // appears only after that, hence the wait for it.
        check(voting, R.id.radioOption3);
        waitFor(() -> dialog(voting) != null);
        assertEquals(voting.getString(R.string.task_submitted), text(dialog(voting), R.id.title_desc));
        // Lets 1600 ms pass while the notice shows; by then the screen must have closed itself.
        idleFor(Duration.ofMillis(1600));
        assertTrue(voting.isFinishing());
        assertEquals("Best Picnic Spot", onlyRow(list(true)));
    }

    /** Job 18: opened without the list's status, the choice is saved all the same; sent to the background before the
     * "task submitted" notice closes, the screen still closes. */
    @Test
    public void votingWithoutStatusThenBackground() throws Exception {
        signIn("redfoxes", "fox123");
        TaskListActivity list = list(false);
        // The row is tapped but the screen is started by hand below, so its intent can be changed
        // before the activity reads it.
        tapRow(list, list.findViewById(R.id.listView1), position(list, "Best Picnic Spot"));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Without "status" the screen cannot tell whether the task was already complete, the case
        // this test covers.
        intent.removeExtra("status");
        // setup() runs create, start and resume; the controller is kept so the lifecycle can be
        // driven further once the notice shows.
        ActivityController<VotingTaskActivity> controller = Robolectric.buildActivity(VotingTaskActivity.class, intent).setup();
        VotingTaskActivity voting = shown(controller.get());
        check(voting, R.id.radioOption3);
        waitFor(() -> dialog(voting) != null);
        // Pause, save state and stop while the notice is still up, as when the app goes to the
        // background; the screen must finish anyway once the notice time has passed.
        controller.pause().saveInstanceState(new Bundle()).stop();
        idleFor(Duration.ofMillis(1600));
        assertTrue(voting.isFinishing());
        assertEquals("Best Picnic Spot", onlyRow(list(true)));
    }

    /** Job 18: question and checkpoint labels, the checkpoint's tutorial first, and a link in the question opens a viewer. */
    @Test
    public void questionAndCheckpoint() throws Exception {
        signIn("redfoxes", "fox123");
        TaskListActivity list = list(false);
        VotingTaskActivity question = open(list, "Statue Riddle", VotingTaskActivity.class);
        assertEquals("Question Task", text(question, R.id.text_Type));
        TextView text = question.findViewById(R.id.mainQuestion_TextView);
        // The question text must be a Spanned holding at least one ClickableSpan; an empty array
        // would fail on the next line.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // Calling onClick on the first span acts as a tap on the link inside the question.
        links[0].onClick(text);
        // Robolectric records started intents instead of launching them, so the viewer intent's
        // action and data can be read here.
        Intent view = shadowOf(question).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://maps.example/park", view.getDataString());
        question.findViewById(R.id.backBtn).performClick();
        assertTrue(question.isFinishing());

        tapRow(list, list.findViewById(R.id.listView1), position(list, "Bandstand Checkpoint"));
        // The first tap on a checkpoint row starts nothing; it only shows the checkpoint tutorial,
        // and tapping that tutorial starts the screen.
        assertNull(shadowOf(list).getNextStartedActivity());
        list.findViewById(R.id.checkPointTutorialIV).performClick();
        VotingTaskActivity checkpoint = shown(follow(list, VotingTaskActivity.class));
        assertEquals("Checkpoint Task", text(checkpoint, R.id.text_Type));
    }

    /** Jobs 17 and 18: from the completed list the overwrite question comes first; Yes saves again. */
    @Test
    public void completedTasksAskToOverwrite() throws Exception {
        // Seeds answers before sign-in for task 105 (Park History Quiz) and task 104 (Best Picnic
        // Spot) of team 11 in hunt 3, so both start out complete.
        QuestionsParser.get().callSubmitQuestion("11", "3", "105", "2", "0", "q", "1");
        QuestionsParser.get().callSubmitQuestion("11", "3", "104", "1", "0", "q", "1");
        signIn("redfoxes", "fox123");
        TaskListActivity list = list(true);

        QuizGameTaskActivity quiz = open(list, "Park History Quiz", QuizGameTaskActivity.class);
        assertEquals("Complete", text(quiz, R.id.text_Status));
        check(quiz, R.id.radioOption2);
        // For a completed task OK first shows CORRECT; pressing it leads to the overwrite
        // question, whose title press returns before clicking Yes.
        assertEquals("CORRECT", press(quiz, R.id.btn_ok));
        assertEquals("Overwrite Answer?", press(quiz, R.id.btn_yes));
        waitFor(quiz::isFinishing);

        VotingTaskActivity voting = open(list, "Best Picnic Spot", VotingTaskActivity.class);
        assertEquals("Complete", text(voting, R.id.text_Status));
        check(voting, R.id.radioOption4);
        // No keeps the screen open and saves nothing, so the team can pick another option.
        assertEquals("Overwrite Answer?", press(voting, R.id.btn_no));
        assertFalse(voting.isFinishing());
        check(voting, R.id.radioOption1);
        assertEquals("Overwrite Answer?", press(voting, R.id.btn_yes));
        waitFor(voting::isFinishing);
        // 4 = the two seeded answers plus the two overwrites confirmed with Yes; the option
        // declined with No added none.
        assertEquals(4, QuestionsParser.get().getDashboard("admin/dashboards/livefeed2/", "3").getJSONArray("data").length());
    }

    static String text(Activity activity, int id) {
        // The label is returned as a String, so equals compares text and not a CharSequence that
        // may carry spans.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(DialogFragment dialog, int id) {
        // Dialog labels live in the dialog's own view tree, not in the activity's.
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * setChecked fires the radio group's listeners as a tap would; idle() then runs posted work so
     * any dialog it leads to is in place.
     */
    static void check(Activity activity, int option) {
        ((RadioButton) activity.findViewById(option)).setChecked(true);
        idle();
    }

    static DialogFragment dialog(FragmentActivity activity) {
        // The screens show their dialogs under the tag AllertErrorDialog; the result is null when
        // no such fragment is attached.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AllertErrorDialog");
    }

    /** Presses a button of the dialog showing and returns the dialog's title. */
    static String press(FragmentActivity activity, int button) {
        // Idling first lets a pending fragment transaction commit so dialog() finds the dialog;
        // the title is read before the click because the click may dismiss it.
        idle();
        DialogFragment dialog = dialog(activity);
        String title = text(dialog, R.id.tv_titleText);
        dialog.getView().findViewById(button).performClick();
        idle();
        return title;
    }

    /** The signed-in team's main or completed task list, its tutorials tapped away. */
    static TaskListActivity list(boolean completed) throws Exception {
        TaskListActivity list = taskList();
        // This first tap dismisses the first-run tutorial laid over the main list.
        list.findViewById(R.id.tutorialIV).performClick();
        if (completed) {
            // Switching to the completed list shows a loading dialog; waiting until it hides means
            // the rows have arrived before the completed list's own tutorial is tapped away.
            list.findViewById(R.id.view_Button).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor(() -> !loading.isShowing());
            list.findViewById(R.id.tutorialIV).performClick();
        }
        idle();
        // forget what the sign-in started (the hunt splash opens the tutorial)
        while (shadowOf(list).getNextStartedActivity() != null) ;
        return list;
    }

    private static String onlyRow(TaskListActivity list) {
        RecyclerView rows = list.findViewById(R.id.listView1);
        // The count is asserted first, so a wrong number of rows fails with a clear message before
        // the first row is read.
        assertEquals(1, rows.getAdapter().getItemCount());
        return ((TextView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.title_TextView)).getText().toString();
    }

    /** The position of the named task's row, scrolled into sight as a finger would. */
    static int position(TaskListActivity list, String task) {
        RecyclerView rows = list.findViewById(R.id.listView1);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            if (task.equals(((TextView) row.findViewById(R.id.title_TextView)).getText().toString())) {
                // Asks the scroll parent to bring the whole row into sight, so the tap that
                // follows lands on it.
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
                return i;
            }
        }
        // An AssertionError makes a missing row read as a failed check, naming the task.
        throw new AssertionError("no row " + task);
    }

    /** Taps the named task's row and returns the screen it opens, once its question has loaded. */
    static <T extends Activity> T open(TaskListActivity list, String task, Class<T> screen) throws Exception {
        tapRow(list, list.findViewById(R.id.listView1), position(list, task));
        return shown(follow(list, screen));
    }

    static <T extends Activity> T shown(T screen) throws Exception {
        TextView name = screen.findViewById(R.id.text_Name);
        // The name label fills once the task data has loaded; waiting on it keeps later reads from
        // seeing an empty screen.
        waitFor(() -> name.getText().length() > 0);
        return screen;
    }
}
