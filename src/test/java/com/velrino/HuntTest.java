package com.velrino;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.ui.R;
import com.velrino.ui.login_screen.LogInActivity;
import com.velrino.ui.login_splash_screen.LoginSplashActivity;
import com.velrino.ui.main_task_screen.TaskListActivity;

import huntserver.HuntServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.UnaryOperator;

import static java.nio.charset.StandardCharsets.UTF_8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test of the app shares: the stand-in hunt server with the app pointed at it, a fresh
 * preference store, and ways to let the app's main thread run, to sign in, and to follow the app
 * from screen to screen as Android would.
 */
public abstract class HuntTest {

    protected HuntServer server;

    @Before
    public void startServer() throws Exception {
        // The store is a singleton that would keep the previous test's preferences.
        Field instance = AppPreferenceClass.class.getDeclaredField("prefInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = HuntServer.start(new File("stubs/server/data"));
        System.setProperty("velrino.server", server.url());
    }

    /**
     * Restarts the stand-in server on a copy of hunt.json that the edit changes, and points the
     * app at it.
     */
    protected void serveHunt(UnaryOperator<String> edit) throws IOException {
        String hunt = new String(Files.readAllBytes(new File("stubs/server/data/hunt.json").toPath()), UTF_8);
        File data = Files.createTempDirectory("hunt").toFile();
        File json = new File(data, "hunt.json");
        Files.write(json.toPath(), edit.apply(hunt).getBytes(UTF_8));
        server.stop();
        server = HuntServer.start(data);
        Files.delete(json.toPath());
        Files.delete(data.toPath());
        System.setProperty("velrino.server", server.url());
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife's debouncing take taps again, or the next test's first tap is lost
        server.stop();
    }

    /**
     * Signs the team in on the login screen and returns the hunt splash that the sign-in opens.
     */
    protected static LoginSplashActivity signIn(String username, String password) throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.user_editText)).setText(username);
        ((EditText) login.findViewById(R.id.password_editText)).setText(password);
        login.findViewById(R.id.login_Button).performClick();
        waitFor(login::isFinishing);
        return follow(login, LoginSplashActivity.class);
    }

    /**
     * The signed-in team's task list once its tasks have loaded.
     */
    protected static TaskListActivity taskList() throws Exception {
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.listView1);
        View empty = list.findViewById(R.id.topBarNoList);
        waitFor(() -> rows.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Signs the team in and lets the hunt splash open the tutorial, which the caller leaves unopened.
     */
    protected static void signedIn() throws Exception {
        LoginSplashActivity splash = signIn("redfoxes", "fox123");
        waitFor(splash::isFinishing);
        while (shadowOf(splash).getNextStartedActivity() != null) ;
    }

    /**
     * Taps a row of the list with a finger's down and up, as the screen would deliver them.
     */
    protected static void tapRow(Activity activity, RecyclerView rows, int position) {
        idle();
        touch(activity, rows.getLayoutManager().findViewByPosition(position));
    }

    /**
     * A finger's tap on the view, through the activity as the screen delivers it.
     */
    protected static void touch(Activity activity, View view) {
        idle();
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the main thread until the condition holds, for network answers that arrive on other
     * threads; fails after ten seconds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * The activity that the given one started last, created and resumed as Android would.
     */
    protected static Activity follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> expected) throws ClassNotFoundException {
        Activity next = follow(from);
        assertEquals(expected, next.getClass());
        return expected.cast(next);
    }
}
