/*
 * Checks the app's start: sign-in values saved in the preferences before the splash screen is
 * built must appear in the login screen that the splash opens once its delay runs out.
 */
package com.velrino.ui;

import android.widget.EditText;
import android.widget.TextView;

import com.velrino.HuntTest;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.ui.login_screen.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends HuntTest {

    /** Job 1: the splash stays five seconds, then the login screen shows the saved sign-in. */
    @Test
    public void splashOpensLoginWithSavedCredentials() throws Exception {
        AppPreferenceClass.getInstance().putString("username", "redfoxes", null);
        AppPreferenceClass.getInstance().putString("password", "fox123", null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 4900 ms is 100 ms short of five seconds, so no screen may have been started yet; the
        // next 100 ms reaches the delay and the splash must be finishing.
        idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());

        LogInActivity login = follow(splash, LogInActivity.class);
        assertEquals("redfoxes", ((EditText) login.findViewById(R.id.user_editText)).getText().toString());
        assertEquals("fox123", ((EditText) login.findViewById(R.id.password_editText)).getText().toString());
        // Only requires the privacy text to contain the words Privacy Policy, so the wording
        // around them can change.
        assertTrue(((TextView) login.findViewById(R.id.text_privacyPolicy)).getText().toString().contains("Privacy Policy"));
    }
}
