/*
 * Checks sign-in and the hunt splash under Robolectric: what the login screen stores in
 * AppPreferenceClass, the snackbar messages it shows for refused input, and the LoginDetailModel
 * the splash hands to the tutorial. Most tests go through HuntTest's signIn and its local server;
 * one rewrites the served hunt, then points the velrino.server system property at a server that
 * never answers, to see the splash's error alert.
 */
package com.velrino.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrino.HuntTest;
import com.velrino.data.network.CallServer;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.LoginDetailModel;
import com.velrino.ui.home_tutorial.HomeTutorialActivity;
import com.velrino.ui.login_screen.LogInActivity;
import com.velrino.ui.login_splash_screen.LoginSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends HuntTest {

    /** Job 2: the right username and password store the team, not the password, and open the hunt splash. */
    @Test
    public void signInStoresTheTeam() throws Exception {
        signIn("redfoxes", "fox123");

        AppPreferenceClass prefs = AppPreferenceClass.getInstance();
        assertEquals("11", prefs.getString("id"));
        assertEquals("redfoxes", prefs.getString("username"));
        // No password entry is stored; only the team's identity and hunt are kept.
        assertNull(prefs.getString("password"));
        assertEquals("Red Foxes", prefs.getString("team_name"));
        assertEquals("3", prefs.getString("client_hunt_id"));
    }

    /** Job 2: empty fields and a wrong password are refused, each with its message. */
    @Test
    public void signInRefusals() throws Exception {
        // Built directly, without signIn, so the refusals below are checked with no team stored.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        EditText username = login.findViewById(R.id.user_editText);
        EditText password = login.findViewById(R.id.password_editText);

        password.setText("fox123");
        // With the username empty and a password given, the username message must come first.
        assertEquals(login.getString(R.string.enter_valid_username), tryLogin(login));

        username.setText("redfoxes");
        password.setText("");
        assertEquals(login.getString(R.string.enter_password), tryLogin(login));

        // The wrong password is only refused after the sign-in request, so this case waits rather
        // than using tryLogin.
        password.setText("wrong");
        login.findViewById(R.id.login_Button).performClick();
        // The enter-password snackbar from the previous step may still be showing, so the wait
        // keeps polling until a different message appears.
        waitFor(() -> snackbar(login) != null && !snackbar(login).equals(login.getString(R.string.enter_password)));
        assertEquals("Invalid username or password", snackbar(login));
        assertFalse(login.isFinishing());
        // No stored id shows a refused sign-in leaves nothing behind.
        assertNull(AppPreferenceClass.getInstance().getString("id"));
    }

    /** Job 3: the hunt splash loads the stored hunt and opens the tutorial with it. */
    @Test
    public void huntSplashOpensTheTutorialWithTheHunt() throws Exception {
        LoginSplashActivity splash = signIn("redfoxes", "fox123");
        // The splash finishes itself after the hunt loads; follow then picks up the tutorial
        // intent it started.
        waitFor(splash::isFinishing);

        HomeTutorialActivity tutorial = follow(splash, HomeTutorialActivity.class);
        LoginDetailModel hunt = (LoginDetailModel) tutorial.getIntent().getSerializableExtra("logindetail");
        assertTrue(hunt.getDescription().contains("Riverside Park"));
        // The welcome video link must point at the test server's files path.
        assertEquals(server.url() + "files/welcome.mp4", hunt.getWelcomeVideoLink());
        assertEquals("enable", hunt.getShowLeaderBoard());
        assertEquals("3", tutorial.getIntent().getStringExtra("clientHunt"));
        assertEquals("11", tutorial.getIntent().getStringExtra("id"));
    }

    /** Job 3: a hunt without a map link still brings its show flags; a lookup the server never answers shows the error, not the last hunt. */
    @Test
    public void huntSplashWithoutMapLinkOrServer() throws Exception {
        // The regex works line by line: it deletes each whole line that mentions google_map_link,
        // line break included, so the field is absent rather than empty.
        serveHunt(hunt -> hunt.replaceAll("(?m)^.*google_map_link.*\\R", ""));
        LoginSplashActivity splash = signIn("redfoxes", "fox123");
        waitFor(splash::isFinishing);
        LoginDetailModel detail = (LoginDetailModel) follow(splash, HomeTutorialActivity.class).getIntent().getSerializableExtra("logindetail");
        // One joined string checks all three show flags in a single assertion.
        assertEquals("enable enable enable", detail.getShowWelcomeText() + " " + detail.getShowWelcomeVideo() + " " + detail.getShowLeaderBoard());

        // Set before the new splash is built, so its hunt lookup goes to the server that never
        // answers.
        System.setProperty("velrino.server", "http://127.0.0.1:1/");
        LoginSplashActivity again = Robolectric.buildActivity(LoginSplashActivity.class).setup().get();
        // The wait ends on either outcome; the following assertion proves the error path ran and
        // the splash did not move on with the hunt loaded earlier.
        waitFor(() -> again.isFinishing() || CallServer.serverError.equals(alertMessage()));
        assertFalse(again.isFinishing());
    }

    /** The message of the last alert dialog shown, or null. */
    static String alertMessage() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns the CharSequence message into a String so equals can compare it.
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    private static String tryLogin(LogInActivity login) {
        login.findViewById(R.id.login_Button).performClick();
        // One idle is enough for these refusals to show their snackbar; the wrong-password case
        // needs waitFor instead.
        idle();
        return snackbar(login);
    }

    /** The text of the snackbar showing on the screen, or null. */
    static String snackbar(Activity activity) {
        // The snackbar is attached under the decor view, so it is searched there; findViewById
        // returns null when none is showing.
        View text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
