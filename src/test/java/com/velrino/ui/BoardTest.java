/*
 * Exercises the leaderboard, the news feed, the map screen and the app-chooser receiver under
 * Robolectric. Answers are submitted through QuestionsParser before signing in, so the board and
 * the feed have points and rows to show. rows() builds a list screen and waits until its ListView
 * has an adapter and at least one laid-out row, because both screens fill the list only after
 * loading. An unreachable server is produced by pointing the velrino.server property at port 1 on
 * the loopback address.
 */
package com.velrino.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrino.HuntTest;
import com.velrino.data.network.CallServer;
import com.velrino.data.parser.QuestionsParser;
import com.velrino.map_view.MapViewActivity;
import com.velrino.ui.base.ApplicationSelectorReceiver;
import com.velrino.ui.leaderboard_task.LeaderBoardActivity;
import com.velrino.ui.news_feed.NewsFeedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static com.velrino.ui.SignInTest.alertMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BoardTest extends HuntTest {

    /** Job 21: teams in rank order by saved points, the own team highlighted, the notice on the first visit only; back. */
    @Test
    public void leaderboard() throws Exception {
        // Two answers are stored before sign-in; the expected scores in the rows below rely on
        // these submissions.
        QuestionsParser.get().callSubmitQuestion("12", "3", "106", "1", "0", "v", "1");
        QuestionsParser.get().callSubmitQuestion("11", "3", "105", "2", "0", "q", "1");
        signIn("redfoxes", "fox123");

        LeaderBoardActivity board = rows(LeaderBoardActivity.class);
        ListView list = board.findViewById(R.id.leaderboardList);
        // Each expected string joins a row's team name and score with one space, the same way the
        // loop builds it from the two TextViews.
        String[] expected = {"Blue Jays 40", "Red Foxes 25", "Green Owls 0"};
        for (int i = 0; i < expected.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(expected[i], text(row, R.id.team_name) + " " + text(row, R.id.score));
            ColorDrawable team = (ColorDrawable) row.findViewById(R.id.layout1).getBackground();
            // Index 1 is Red Foxes, the signed-in team, so only that row's layout1 background is
            // the highlight colour; every other row has no background at all, hence assertNull on
            // the cast drawable.
            if (i == 1) {
                assertEquals(board.getColor(R.color.leaderbord_team_highlight_color), team.getColor());
            } else {
                assertNull(team);
            }
        }
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(board.getString(R.string.leaderboard_allert_msg), shadowOf(notice).getMessage().toString());
        board.findViewById(R.id.backBtn).performClick();
        assertTrue(board.isFinishing());

        // A fresh activity instance: the notice must not appear again, so the first-visit state
        // has to live outside the activity.
        rows(LeaderBoardActivity.class);
        // the last dialog shown is the loading one: no second notice
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    /** Job 21: a board the server never sends shows the server error, not the board fetched before. */
    @Test
    public void leaderboardUnreachable() throws Exception {
        signIn("redfoxes", "fox123");
        // A first load succeeds, so there is an earlier board that a failing second load must not
        // reuse.
        rows(LeaderBoardActivity.class);
        // From here on, requests go to port 1 on the loopback address and are expected to fail to
        // connect.
        System.setProperty("velrino.server", "http://127.0.0.1:1/");
        ListView list = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get().findViewById(R.id.leaderboardList);
        // Waiting for either outcome means a stale board fails the assertion below instead of
        // running into a timeout.
        waitFor(() -> list.getChildCount() > 0 || CallServer.serverError.equals(alertMessage()));
        assertEquals(0, list.getChildCount());
    }

    /** Job 21: a long board leaves out the hunt's test team; scrolled past the own team, no other team takes its highlight. */
    @Test
    public void longBoardLeavesOutTestTeam() throws Exception {
        // The replacement puts TestTeam, with id 20, and the generated teams at the front of the
        // team array; the trailing comma keeps the original entries valid JSON after them.
        StringBuilder teams = new StringBuilder("\"teams\": [{\"id\": \"20\", \"username\": \"t\", \"password\": \"t\", \"team_name\": \"TestTeam\"},");
        // i runs from 21 to 39, giving 19 generated teams.
        for (int i = 21; i < 40; i++) {
            teams.append("{\"id\": \"" + i + "\", \"username\": \"u" + i + "\", \"password\": \"p\", \"team_name\": \"Team " + i + "\"},");
        }
        serveHunt(hunt -> hunt.replace("\"teams\": [", teams));
        QuestionsParser.get().callSubmitQuestion("11", "3", "105", "2", "0", "q", "1");
        signIn("redfoxes", "fox123");

        ListView list = rows(LeaderBoardActivity.class).findViewById(R.id.leaderboardList);
        // 22 rows: the 19 generated teams plus Blue Jays, Red Foxes and Green Owls, with TestTeam
        // left out (20 added + 3 = 23, minus 1 = 22).
        assertEquals(22, list.getAdapter().getCount());
        // Only Red Foxes has points here, so it ranks first.
        assertEquals("Red Foxes", text(list.getChildAt(0), R.id.team_name));
        // Scrolling by the list's height moves the own team's row out of view; idle lets the list
        // rebind recycled row views, so a highlight carried over by a recycled view would show up
        // in the loop below.
        list.scrollListBy(list.getHeight());
        idle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNull(list.getChildAt(i).findViewById(R.id.layout1).getBackground());
        }
    }

    /** Job 22: the feed's rows, newest first, with the text's HTML rendered and the time; back. */
    @Test
    public void newsFeed() throws Exception {
        // Two answers are submitted, one per team; the later one must come out as the first row of
        // the feed.
        QuestionsParser.get().callSubmitQuestion("11", "3", "105", "2", "0", "q", "1");
        QuestionsParser.get().callSubmitQuestion("12", "3", "104", "1", "0", "q", "1");
        signIn("redfoxes", "fox123");

        NewsFeedActivity feed = rows(NewsFeedActivity.class);
        ListView list = feed.findViewById(R.id.leaderboardList);
        assertEquals(2, list.getAdapter().getCount());
        TextView newest = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("Blue Jays completed Best Picnic Spot", newest.getText().toString());
        // Two StyleSpans show that the HTML style markup in the feed text was rendered rather than
        // shown as tags.
        assertEquals(2, ((Spanned) newest.getText()).getSpans(0, newest.length(), StyleSpan.class).length);
        assertEquals("Red Foxes completed Park History Quiz", text(list.getChildAt(1), R.id.tv_name));
        // The time column is two digits, a colon and two digits, as in 09:45.
        assertTrue(text(list.getChildAt(0), R.id.tv_score).matches("\\d\\d:\\d\\d"));
        feed.findViewById(R.id.backBtn).performClick();
        assertTrue(feed.isFinishing());
    }

    /** Job 24: the map screen opens with its layout. */
    @Test
    public void mapScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getActivityInfo throws NameNotFoundException for an undeclared activity, so this line
        // fails the test if the map screen is missing from the manifest.
        context.getPackageManager().getActivityInfo(new ComponentName(context, MapViewActivity.class), 0); // registered
        MapViewActivity map = Robolectric.buildActivity(MapViewActivity.class).setup().get();
        ViewGroup content = map.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        // The content's root RelativeLayout must have the title TextView as its first child.
        assertEquals("Scavenger Hunt", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    /** Job 25: the manifest's receiver relays an installed app's ComponentName as the local broadcast; an unknown app sends none. */
    @Test
    public void chosenAppIsRelayed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName receiver = new ComponentName(context, ApplicationSelectorReceiver.class);
        context.getPackageManager().getReceiverInfo(receiver, 0); // declared in the manifest
        List<Intent> relayed = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                relayed.add(intent);
            }
        }, new IntentFilter("com.application.selection"));

        // A made-up component that the package manager is told about below, so it counts as an
        // installed app.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(mail);
        // The broadcast is addressed to the receiver explicitly and carries the chosen app in
        // EXTRA_CHOSEN_COMPONENT.
        context.sendBroadcast(new Intent().setComponent(receiver).putExtra(Intent.EXTRA_CHOSEN_COMPONENT, mail));
        idle();
        // idle() runs the queued delivery; exactly one relayed local broadcast is expected.
        assertEquals(1, relayed.size());

        // This component was never added to the package manager; the count staying at 1 shows that
        // nothing was relayed for it.
        context.sendBroadcast(new Intent().setComponent(receiver)
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.none", "com.example.none.Main")));
        idle();
        assertEquals(1, relayed.size());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The screen, started as the task list starts it, once its rows have loaded. */
    private static <T extends android.app.Activity> T rows(Class<T> screen) throws Exception {
        // setup() takes the activity through create, start and resume, so its loading begins here.
        T activity = Robolectric.buildActivity(screen).setup().get();
        ListView list = activity.findViewById(R.id.leaderboardList);
        // getAdapter() is null until the screen sets one, and a child count above zero means at
        // least one row has been laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return activity;
    }
}
