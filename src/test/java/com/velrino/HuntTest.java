package com.velrino;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velrino.data.preferences.AppPreferenceClass;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test of the app shares: a fresh preference store, and ways to let the app's main
 * thread run and to follow it from screen to screen as Android would.
 */
public abstract class HuntTest {

    @Before
    public void freshPreferences() throws Exception {
        // The store is a singleton that would keep the previous test's preferences.
        Field instance = AppPreferenceClass.class.getDeclaredField("prefInstance");
        instance.setAccessible(true);
        instance.set(null, null);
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
