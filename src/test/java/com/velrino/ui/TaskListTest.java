/*
 * Exercises the main task list screen under Robolectric against HuntTest's local server: row
 * content and sorting, switching between the main and completed lists, which screen each row
 * opens, the side menu, the map, quit and leaderboard buttons, and what the screen fetches again
 * after a pause and resume. Each test starts from openList, which signs in, dismisses the tutorial
 * and waits until the hunt details set the leaderboard label. Taps go through click or tap
 * followed by idle, and dialogs are found by the AllertErrorDialog tag and read in their own view
 * tree. Server state is changed with serveHunt, startHuntAt and answer, and server.requests counts
 * how often the screen calls each endpoint.
 */
package com.velrino.ui;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velrino.HuntTest;
import com.velrino.model.TaskListModel;
import com.velrino.ui.leaderboard_task.LeaderBoardActivity;
import com.velrino.ui.login_screen.LogInActivity;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.news_feed.NewsFeedActivity;
import com.velrino.ui.photo_task.PhotoTaskActivity;
import com.velrino.ui.quize_game_task.QuizGameTaskActivity;
import com.velrino.ui.quize_game_task.VotingTaskActivity;
import com.velrino.ui.video_task.VideoTaskActivity;
import com.velrino.utils.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskListTest extends HuntTest {

    /** Job 7: rows, each column sorted up then down, the completed list and back, empty-list messages, tutorials. */
    @Test
    public void listSortsAndSwitches() throws Exception {
        TaskListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.listView1);
        // Before any sort the rows appear in this order, which the row indexes below rely on.
        assertEquals(asList("Bird Song Video", "Duck Pond Selfie", "Park History Quiz", "Statue Riddle",
                "Best Picnic Spot", "Bandstand Checkpoint"), names(rows));
        // Children 0 and 3 are the video and question rows while the list is still unsorted.
        View video = rows.getChildAt(0), question = rows.getChildAt(3);
        assertEquals("40", text(video, R.id.points_TextView));
        assertEquals("Stand still in the birch grove and listen.", text(video, R.id.desc_TextView));
        // The icon is compared by the drawable resource it was created from, not by pixels.
        assertEquals(R.drawable.ic_video, icon(video));
        assertTrue(text(question, R.id.desc_TextView).startsWith("Whose statue stands in the rose garden?"));

        List<String> byName = asList("Bandstand Checkpoint", "Best Picnic Spot", "Bird Song Video",
                "Duck Pond Selfie", "Park History Quiz", "Statue Riddle");
        // Each sortBy clicks a column header and waits until the visible names match; clicking the
        // same header again reverses the order.
        sortBy(list, R.id.rel_name, byName);
        // drop_down2 marks ascending order on the name column, drop_down3 descending.
        assertEquals(R.drawable.drop_down2, image(list, R.id.ic_dropDown2));
        sortBy(list, R.id.rel_name, reversed(byName));
        assertEquals(R.drawable.drop_down3, image(list, R.id.ic_dropDown2));
        // Points ascending: the video row with 40 points comes last.
        sortBy(list, R.id.rel_points, asList("Bandstand Checkpoint", "Best Picnic Spot", "Statue Riddle",
                "Park History Quiz", "Duck Pond Selfie", "Bird Song Video"));
        List<String> byType = asList("Duck Pond Selfie", "Statue Riddle", "Bandstand Checkpoint",
                "Best Picnic Spot", "Park History Quiz", "Bird Song Video");
        sortBy(list, R.id.rel_type, byType);
        sortBy(list, R.id.rel_type, reversed(byType));
        assertEquals(R.drawable.drop_down3, image(list, R.id.ic_dropDown3));

        click(list, R.id.view_Button);
        // Switching to the completed list first shows its own tutorial, with the completed-list
        // image.
        assertTrue(list.findViewById(R.id.tutorialIV).isShown());
        assertEquals(R.drawable.tutorial_completed, image(list, R.id.tutorialIV));
        click(list, R.id.tutorialIV);
        // With nothing answered yet, the completed list shows its empty message and hides the
        // rows.
        waitFor(() -> list.findViewById(R.id.msgNoList).isShown());
        assertEquals(list.getString(R.string.view_completed_ntask), text(list, R.id.title_text));
        assertEquals(list.getString(R.string.not_completed_any_tasks), text(list, R.id.msgNoList));
        assertFalse(rows.isShown());

        // All six tasks are answered from outside the app, so the screen only learns of it by
        // fetching the list again.
        for (String task : new String[]{"101", "102", "103", "104", "105", "106"}) answer(task);
        click(list, R.id.view_Button);
        // Back on the main list with every task complete, the hunt-completed message replaces the
        // rows under the main list title.
        waitFor(() -> list.getString(R.string.completed_hunt_allert).equals(text(list, R.id.msgNoList)));
        assertEquals(list.getString(R.string.main_task_list), text(list, R.id.title_text));
        click(list, R.id.view_Button);
        waitFor(rows::isShown);
        // On the completed list again, all six rows now show and the empty message is hidden.
        assertEquals(6, rows.getChildCount());
        assertFalse(list.findViewById(R.id.msgNoList).isShown());
    }

    /** Job 8: each row opens its task screen with status and task; a checkpoint shows its tutorial the first time only. */
    @Test
    public void rowsOpenTheirTasks() throws Exception {
        TaskListActivity list = openList();
        // Rows 0 to 4 in their unsorted order, with the screen and task id each must open; status
        // "0" is sent while a task is incomplete.
        Class<?>[] screens = {VideoTaskActivity.class, PhotoTaskActivity.class, QuizGameTaskActivity.class,
                VotingTaskActivity.class, VotingTaskActivity.class};
        String[] ids = {"106", "101", "105", "102", "104"};
        for (int i = 0; i < screens.length; i++) {
            tap(list, i);
            assertOpened(list, screens[i], "0", ids[i]);
        }

        tap(list, 5);
        // The first checkpoint tap starts nothing and shows the checkpoint tutorial instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.findViewById(R.id.checkPointTutorialIV).isShown());
        click(list, R.id.checkPointTutorialIV);
        assertOpened(list, VotingTaskActivity.class, "0", "103");
        tap(list, 5);
        // The second tap opens the checkpoint screen straight away, without the tutorial.
        VotingTaskActivity checkpoint = follow(list, VotingTaskActivity.class);
        assertEquals("103", ((TaskListModel) checkpoint.getIntent().getSerializableExtra("tasklist")).getHuntId());

        // Once answered, the checkpoint is the only completed row and opens with status "1".
        answer("103");
        click(list, R.id.view_Button);
        click(list, R.id.tutorialIV);
        RecyclerView rows = list.findViewById(R.id.listView1);
        waitFor(() -> rows.getChildCount() == 1);
        tap(list, 0);
        assertOpened(list, VotingTaskActivity.class, "1", "103");
    }

    /** Job 11: the side menu's feedback mail, its back arrow, and logout asked then back to the login screen. */
    @Test
    public void sideMenu() throws Exception {
        TaskListActivity list = openList();
        // The menu layout and its back arrow are looked up from the window's decor view, not
        // through the activity.
        ViewGroup items = list.getWindow().getDecorView().findViewById(R.id.layout_left_menu);
        View menu = list.findViewById(R.id.menu_Button);
        touch(list, menu);
        assertTrue(items.isShown());
        touch(list, items.getChildAt(0));
        // The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does, so the
        // mail is read from there.
        Intent mail = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(list.getString(R.string.client_feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // Choosing an item closes the menu.
        assertFalse(items.isShown());

        touch(list, menu);
        touch(list, items.getRootView().findViewById(R.id.iv_back));
        assertFalse(items.isShown());

        touch(list, menu);
        touch(list, items.getChildAt(1));
        assertMessage(list, R.string.logout_allert_msg);
        // No dismisses the logout dialog and leaves both the menu closed and the list open.
        press(list, R.id.btn_no);
        assertNull(dialog(list));
        assertFalse(items.isShown() || list.isFinishing());
        touch(list, menu);
        touch(list, items.getChildAt(1));
        // Yes finishes the list and opens the login screen with the team's username filled in.
        press(list, R.id.btn_yes);
        assertTrue(list.isFinishing());
        LogInActivity login = follow(list, LogInActivity.class);
        assertEquals("redfoxes", ((EditText) login.findViewById(R.id.user_editText)).getText().toString());
    }

    /** Job 12: the map link in the maps app; without it any viewer of the link, or a toast asking for a maps app. */
    @Test
    public void mapShowsTheHuntsLink() throws Exception {
        TaskListActivity list = openList();
        click(list, R.id.checkmapsbtn);
        // The first intent names the maps activity explicitly and carries the hunt's map link.
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals(Uri.parse("https://maps.example/park"), map.getData());
        assertEquals("com.google.android.maps.MapsActivity", map.getComponent().getClassName());

        // From here on startActivity throws when nothing resolves an intent; the screen catches
        // that, starts nothing and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(list, R.id.checkmapsbtn);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Please install a maps application", ShadowToast.getTextOfLatestToast());

        // Registers an https viewer so the screen's fallback, an implicit intent with no
        // component, can be resolved and recorded.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(list.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(list.getPackageManager()).addIntentFilterForActivity(browser, filter);
        click(list, R.id.checkmapsbtn);
        map = shadowOf(list).getNextStartedActivity();
        assertEquals(Uri.parse("https://maps.example/park"), map.getData());
        assertNull(map.getComponent());
    }

    /** Job 13: quit asks; cancel stays, yes ends the process. */
    @Test
    public void quitAsksThenQuits() throws Exception {
        TaskListActivity list = openList();
        click(list, R.id.quit_Button);
        assertMessage(list, R.string.quit_allert_msg);
        press(list, R.id.btn_no);
        assertNull(dialog(list));
        // ShadowProcess records killProcess calls instead of ending the test JVM, so wasKilled
        // shows whether Yes was needed.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        click(list, R.id.quit_Button);
        press(list, R.id.btn_yes);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Job 14: the button reads Leaderboard and opens it, and refuses it in the last 15 minutes. */
    @Test
    public void leaderboardClosesInTheLast15Minutes() throws Exception {
        TaskListActivity list = openList();
        // The countdown reads 01 or 02 hours, so the hunt is far from its end and the leaderboard
        // opens.
        waitFor(() -> text(list, R.id.time).matches("0[12] : .*"));
        click(list, R.id.view_leaderboard);
        assertOpened(list, LeaderBoardActivity.class);

        // Moves the hunt start back (7200 - 900) * 1000 ms = 6300 s, which leaves 900 s, 15
        // minutes, of a 7200 s hunt.
        server.startHuntAt(System.currentTimeMillis() - (7200 - 900) * 1000L);
        // Twenty seconds let the countdown tick and take up the new start; the label then reads 00
        // : 1x.
        idleFor(Duration.ofSeconds(20));
        waitFor(() -> text(list, R.id.time).startsWith("00 : 1"));
        click(list, R.id.view_leaderboard);
        // Inside the last 15 minutes the button starts nothing and shows the refusal message
        // instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertMessage(list, R.string.leaderboard_last_15_minut_allert_msg);
    }

    /** Job 23: on return the hunt's details are fetched again: News Feed label and button, current-location map. */
    @Test
    public void returnRefreshesHuntDetails() throws Exception {
        TaskListActivity list = openList();
        // the hunt leader turns the leaderboard off and clears the map link
        serveHunt(hunt -> hunt.replace("\"show_leader_board\": \"enable\"", "\"show_leader_board\": \"disable\"")
                .replace("\"https://maps.example/park\"", "\"\""));
        // A pause and resume trigger the refresh that picks up the rewritten hunt.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // The button is relabelled News Feed once the refreshed details say the leaderboard is
        // off.
        waitFor(() -> list.getString(R.string.news_feed).equals(text(list, R.id.view_leaderboard)));
        click(list, R.id.view_leaderboard);
        assertOpened(list, NewsFeedActivity.class);
        click(list, R.id.checkmapsbtn);
        // With the map link cleared, the map button falls back to the fixed current-location link.
        assertEquals(Uri.parse(AppConstant.CURRNT_LOC_MAP_LINK), shadowOf(list).getNextStartedActivity().getData());
    }

    /** Jobs 7 and 9: each return loads the list and asks the time once and runs one pause poll; a screen left polls no more. */
    @Test
    public void returnsKeepOnePoll() throws Exception {
        TaskListActivity list = openList();
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        // Two settled pause and resume rounds first, so the counts taken next are not mixed with
        // requests from openList.
        for (int i = 0; i < 2; i++) {
            android.callActivityOnPause(list);
            android.callActivityOnResume(list);
            settle();
        }
        int loads = server.requests("hunts/get_task/"), times = server.requests("hunts/get_time"),
                polls = server.requests("client_hunts/timestop");
        android.callActivityOnPause(list);
        android.callActivityOnResume(list);
        // Waits for this resume's time request before letting 10 s run.
        waitFor(() -> server.requests("hunts/get_time") > times);
        idleFor(Duration.ofSeconds(10));
        settle();
        assertEquals(loads + 1, server.requests("hunts/get_task/"));
        assertEquals(times + 1, server.requests("hunts/get_time"));
        // In those 10 s one resume gives one task load, one time request and two timestop
        // requests; a poll left running by an earlier resume would add more.
        assertEquals(polls + 2, server.requests("client_hunts/timestop"));

        android.callActivityOnPause(list);
        // After a pause, 30 s pass with no further timestop request.
        idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(polls + 2, server.requests("client_hunts/timestop"));
    }

    /** Lets the requests under way arrive and their answers run. */
    private static void settle() throws InterruptedException {
        // Alternates main-looper idling with real 50 ms sleeps, ten times, because the server's
        // answers come back from other threads in wall time; the last idle runs whatever they
        // posted.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    /** The signed-in team's list with its first-run tutorial tapped away and the hunt's details loaded. */
    static TaskListActivity openList() throws Exception {
        signedIn();
        TaskListActivity list = taskList();
        // The first-run tutorial must cover the list until it is tapped.
        assertTrue(list.findViewById(R.id.tutorialIV).isShown());
        click(list, R.id.tutorialIV);
        assertTrue(list.findViewById(R.id.tasksLL).isShown());
        // The leaderboard label only appears once the hunt details have loaded, so waiting on it
        // means the list is ready.
        waitFor(() -> list.getString(R.string.leaderboard).equals(text(list, R.id.view_leaderboard)));
        return list;
    }

    /** Scrolls the row into view and taps it. */
    static void tap(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.listView1);
        ((NestedScrollView) list.findViewById(R.id.nestedScrollViewTaskList))
                .scrollTo(0, rows.getLayoutManager().findViewByPosition(position).getTop());
        tapRow(list, rows, position);
    }

    private static Intent assertOpened(Activity list, Class<?> screen) {
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Compared by class name, the form the intent's component holds.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertOpened(Activity list, Class<?> screen, String status, String taskId) {
        Intent intent = assertOpened(list, screen);
        assertEquals(status, intent.getStringExtra("status"));
        // The task's id is read through getHuntId on the TaskListModel the screen receives.
        assertEquals(taskId, ((TaskListModel) intent.getSerializableExtra("tasklist")).getHuntId());
    }

    private static void sortBy(Activity list, int column, List<String> expected) throws Exception {
        click(list, column);
        // Waits because the re-sorted rows may appear only after posted work runs.
        waitFor(() -> names(list.findViewById(R.id.listView1)).equals(expected));
    }

    /** The team answers a task on another phone. */
    private void answer(String taskId) throws Exception {
        // Posts straight to the server's save endpoint, without the app, as a team-mate's phone
        // would; a 200 code confirms the save was accepted.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "hunts/save_answer/").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("teamid=11&clienthunt=3&huntid=" + taskId + "&answer=done").getBytes(UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    static DialogFragment dialog(FragmentActivity activity) {
        // Idling first lets a dialog shown or dismissed by the last click commit before the
        // lookup.
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AllertErrorDialog");
    }

    static void assertMessage(FragmentActivity activity, int message) {
        assertEquals(activity.getString(message), text(dialog(activity).getView(), R.id.title_desc));
    }

    static void press(FragmentActivity activity, int button) {
        click(dialog(activity).getView(), button);
    }

    static void click(Activity activity, int id) {
        // Searching from the decor view also finds views outside the content layout.
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the work the click posted, so assertions right after it see the result.
        idle();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        // Text is trimmed so whitespace around a label does not affect comparisons.
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Only attached children are read, so the list holds the rows on screen in display order.
        for (int i = 0; i < rows.getChildCount(); i++) names.add(text(rows.getChildAt(i), R.id.title_TextView));
        return names;
    }

    private static List<String> reversed(List<String> names) {
        List<String> reversed = new ArrayList<>(names);
        Collections.reverse(reversed);
        return reversed;
    }

    private static int icon(View row) {
        ImageView icon = row.findViewById(R.id.questions_imageView);
        // The row icon is a BitmapDrawable; the bitmap's shadow keeps the resource id it was made
        // from, which is compared with R.drawable values.
        return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static int image(Activity activity, int id) {
        // Compares the drawable by the resource id its shadow recorded, which is how the sort
        // arrows are told apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
