/*
 * Drives the sign-in screen. The user's input is checked, sent as a JsonObject through
 * LogInViewModel, and a successful response is turned into saved preferences and a move to
 * LoginSplashActivity. onCreate binds the views, fills the form from saved credentials and
 * subscribes to the view model, so the observer exists before any button press. A valid press with
 * a network posts the request and shows a progress dialog. The observer dismisses that dialog and,
 * on success, passes the body to LoginTeamDetailsHandler, which stores the Team fields and
 * finishes this screen.
 */
package com.velrino.ui.login_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velrino.data.network.Resource;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.login_screen.view_model.LogInViewModel;
import com.velrino.ui.login_splash_screen.LoginSplashActivity;
import com.velrino.utils.AppConstant;
import com.velrino.utils.CommonUtils;
import com.velrino.utils.DeviceId;

import org.json.JSONObject;

public class LogInActivity extends BaseActivity {

    private static final String TAG = "LogInActivity";
    /**
     * Html.fromHtml parses this in init, and the anchor it holds becomes the URLSpan that
     * removeUnderlines replaces.
     */
    private static final String PRIVACY_POLICY_TEXT = "<html> Read our <b><a href=http://www.questapp.example/privacy>Privacy Policy</a><b></html>";
    @BindView(R.id.user_editText)
    EditText emailET;
    @BindView(R.id.password_editText)
    EditText passwordET;
    @BindView(R.id.text_privacyPolicy)
    TextView privacyPolicyTV;
    /**
     * Assigned in subscribeViewModel. callSigIn can use it because onCreate subscribes before any
     * click can arrive.
     */
    private LogInViewModel model;
    String email;
    /**
     * Set in onCreate. The handler, removeUnderlines and the network check read it, so it must be
     * assigned before any of them runs.
     */
    public Context context;
    private String deviceId;

    String id, userName, instaId, profilePic;
    private boolean isPassShown = false;
    /**
     * Captured on each valid button press before the request is posted, so that callSigIn can
     * compare it with the typed username.
     */
    private String lastLoggedInUserName;

    @Override
    protected int getResourceLayout() {
        setLayoutAnimaton();
        return R.layout.activity_login;
    }

    // Stores the team details returned by the sign-in call and opens the splash screen
    Handler LoginTeamDetailsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The raw message is stored under login_team_detail before parsing. A body with no
            // Team object is therefore still saved, but the JSONException is caught and printed
            // and the screen stays open.
            try {
                String message = (String) msg.obj;
                if (!TextUtils.isEmpty(message)) {
                    AppPreferenceClass.getInstance().putString("login_team_detail", message, context);
                    JSONObject jsonObject = new JSONObject(message);

                    Log.d("jsonObject", "LoginTeamDetailsHandler::" + jsonObject.toString());
                    jsonObject = jsonObject.getJSONObject("Team");

                    // The signed-in flag is set as soon as Team parses. After that, each of the
                    // four keys below is copied only when it is present.
                    AppPreferenceClass.getInstance().saveIsUserSignedIn(true);
                    if (jsonObject.has("id")) {
                        String userId = jsonObject.getString("id");
                        AppPreferenceClass.getInstance().putString("id", userId, context);
                    }
                    if (jsonObject.has("username")) {
                        String userName = jsonObject.getString("username");
                        AppPreferenceClass.getInstance().putString("username", userName, context);
                        // A returned username removes the saved password, so the next init has no
                        // stored password to put back into the field.
                        AppPreferenceClass.getInstance().clearSinglePref("password");

                    }
                    if (jsonObject.has("team_name")) {
                        String teamName = jsonObject.getString("team_name");
                        AppPreferenceClass.getInstance().putString("team_name", teamName, context);
                    }

                    if (jsonObject.has("client_hunt_id")) {
                        String clientHuntId = jsonObject.getString("client_hunt_id");
                        AppPreferenceClass.getInstance().putString("client_hunt_id", clientHuntId, context);
                    }
                    // This runs only for a non-empty message whose Team object parsed. finish
                    // removes the login screen so that back does not return to it.
                    startActivity(new Intent(context, LoginSplashActivity.class));
                    finish();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init, which writes to emailET, passwordET and
        // privacyPolicyTV.
        ButterKnife.bind(this);
        context = this;
        init();
        subscribeViewModel();
    }


    private void init() {
        Spannable privacyPolicySpanned = (Spannable) Html.fromHtml(PRIVACY_POLICY_TEXT);
        // make privacyPolicyTV text clickable
        privacyPolicyTV.setMovementMethod(LinkMovementMethod.getInstance());
        // and remove underline from text
        Spannable spannableWithoutUnderlines = removeUnderlines(privacyPolicySpanned);
        privacyPolicyTV.setText(spannableWithoutUnderlines);

        // Prefills the form from saved preferences. The catch keeps a failure while setting the
        // text from stopping onCreate.
        String[] userDetails = new String[]{
                AppPreferenceClass.getInstance().getString("username"),
                AppPreferenceClass.getInstance().getString("password")
        };
        try {
            emailET.setText(userDetails[0]);
            passwordET.setText(userDetails[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Spannable removeUnderlines(Spannable spannable) {
        // Replaces each URLSpan in place with a URLSpanNoUnderline built from the same URL over
        // the same start and end, with flags 0. The same Spannable object is returned. getURL is
        // read from the old span before the loop variable is reassigned.
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            span = new URLSpanNoUnderline(context, span.getURL());
            spannable.setSpan(span, start, end, 0);
        }

        return spannable;
    }

    private void subscribeViewModel() {
        model = ViewModelProviders.of(this).get(LogInViewModel.class);
        // The activity is the lifecycle owner, so updates stop reaching this observer once it is
        // destroyed.
        model.signIn().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {
                if (response == null) {
                    return;
                }
                switch (response.status) {
                    // LOADING does nothing here because callSigIn already showed the progress
                    // dialog after posting the request.
                    case LOADING:
                        break;
                    case SUCCESS:
                        dismissProgressDialog();
                        // The success body is not parsed here. It goes to LoginTeamDetailsHandler,
                        // whose handleMessage runs later on that handler's looper.
                        Message msg = LoginTeamDetailsHandler.obtainMessage();
                        msg.obj = response.data;
                        LoginTeamDetailsHandler.sendMessage(msg);

                        break;

                    case ERROR:
                        dismissProgressDialog();
                        // The error text is shown in a snackbar anchored to the username field,
                        // and the form keeps its input.
                        showSnackBar(emailET, response.message);
                        break;
                }
            }
        });

    }


    private void clearedText() {
        emailET.setText("");
        passwordET.setText("");
    }

    @OnClick(R.id.login_Button)
    public void onClick(View view) {
        // With valid fields, the previous saved username is captured and the request is sent only
        // when a network is available. Otherwise an alert is shown and nothing is posted.
        if (view.getId() == R.id.login_Button) {
            if (isValidFields()) {
                hideKeyBoard();
                lastLoggedInUserName = AppPreferenceClass.getInstance().getSavedUserData().getUserName();
                Log.e(TAG, "callSigIn: before login --------------- " + AppPreferenceClass.getInstance().getSavedUserData().getUserName());
                if (CommonUtils.isNetworkAvailable(context))
                    callSigIn();
                else {
                    hideKeyBoard();
                    AppConstant.showAlertDialog(getString(R.string.no_internet), context);
                    return;
                }
            }
        }


    }

    private boolean isValidFields() {
        hideKeyBoard();
        // Trimmed text is checked, so whitespace-only input fails. The username is checked first,
        // so when both fields are empty only its snackbar appears. callSigIn sends the untrimmed
        // values.
        if (TextUtils.isEmpty(emailET.getText().toString().trim())) {
            showSnackBar(emailET, getString(R.string.enter_valid_username));
            return false;
        }
        if (TextUtils.isEmpty(passwordET.getText().toString().trim())) {
            showSnackBar(passwordET, getString(R.string.enter_password));
            return false;
        }
        return true;
    }

    private void callSigIn() {

        // Builds the request body from the untrimmed field text, the device id, a value from
        // AppConstant.getARandomNumber, and fixed device_type and submit values.
        String[] userDetails = new String[]{
                String.valueOf(emailET.getText()),
                String.valueOf(passwordET.getText()),
        };
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", userDetails[0]);
        jsonObject.addProperty("password", userDetails[1]);
        jsonObject.addProperty("dev_id", DeviceId.getInstance().getDeviceId());
        jsonObject.addProperty("rand", AppConstant.getARandomNumber());
        jsonObject.addProperty("device_type", "2");
        jsonObject.addProperty("submit", "submit");

        Log.e(TAG, "check___ username=" + userDetails[0]);
        model.signIn(jsonObject);
        Log.e(TAG, "callSigIn: after login --------------- " + AppPreferenceClass.getInstance().getSavedUserData().getUserName());

        // Reset the tutorial and submission popups when a different user logs in
        if (AppPreferenceClass.getInstance().getSavedUserData() != null && lastLoggedInUserName != null)
            if (!lastLoggedInUserName.equals(userDetails[0])) {
                AppPreferenceClass.getInstance().savePhotoSubSavePopup(false);
                AppPreferenceClass.getInstance().savePhotoSubPopup(false);
                AppPreferenceClass.getInstance().saveVideoSubSavePopup(false);
                AppPreferenceClass.getInstance().saveVideoSubPopup(false);
                AppPreferenceClass.getInstance().saveMainTutorialPopup(false);
                AppPreferenceClass.getInstance().saveCompleteTutorialPopup(false);
                AppPreferenceClass.getInstance().saveFinishLocTutorialPopup(false);
            }
        // Shown last. The SUCCESS and ERROR branches of the observer dismiss it.
        showProgressDialog();
    }


}
