/*
 * Shows how long remains until a finish location is reached and counts that time down to zero. It
 * then leads the user through a chain of dialogs that ask for a store rating or a feedback mail.
 * onCreate reads the time-left model, timer seconds and status from the launching intent plus a
 * stored rating flag. initializeView uses these to show the location name and either a fixed
 * paused time or a live MyCount countdown, whose onFinish may open the enjoyment dialog that
 * branches to the store prompt or to the feedback dialogs ending in sendFeedBackMail.
 * AppPreferenceClass carries the tutorial-seen flag and the rating flag across launches, and
 * onDestroy cancels any running countdown.
 */
package com.velrino.ui.finish_loc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.TimeLeftModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.AllertErrorDialog;
import com.velrino.ui.base.dialog.AllertInputTypeDialog;
import com.velrino.ui.login_screen.LogInActivity;
import com.velrino.utils.AppConstant;

public class FinishLocationActivity extends BaseActivity {

    private static final String TAG = "FinishLocationActivity";
    private Context mContext;
    @BindView(R.id.time)
    TextView timeRemainsText;
    @BindView(R.id.finish_text)
    TextView finishText;
    @BindView(R.id.tutorialIV)
    ImageView tutorialIV;
    @BindView(R.id.rel_mainheading)
    RelativeLayout rel_mainheading;
    @BindView(R.id.locationLL)
    LinearLayout locationLL;
    /**
     * Holds the time-left data from the intent; it stays null when the "timeleft" extra is
     * missing.
     */
    private TimeLeftModel timeLeftModel;
    /**
     * Remaining time in whole seconds as text, converted to milliseconds in initializeView.
     */
    private String timerStr;
    private boolean isTutorial = false;
    /**
     * Compared case-insensitively with "pause" to choose between a frozen display and a running
     * countdown.
     */
    private String status;
    private String last15minutLeaderboardTimerValue;
    /**
     * Read once in onCreate, so a value written later by showEnjoyeeAppPopup is only seen on a
     * later launch of this screen.
     */
    private String appRatingTimeRemaingValue;
    private boolean isDone = false;
    /**
     * Kept so onDestroy can cancel the countdown; it stays null when no countdown was started.
     */
    private CountDownTimer countDown;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_finish_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, which initializeView uses, so binding has to come before
        // that call.
        ButterKnife.bind(this);
        mContext = this;
        if (getIntent().getSerializableExtra("timeleft") != null) {
            timeLeftModel = (TimeLeftModel) getIntent().getSerializableExtra("timeleft");
        }
        if (getIntent().getStringExtra("timer") != null) {
            timerStr = getIntent().getStringExtra("timer");
        }
        if (getIntent().getStringExtra("status") != null) {
            status = getIntent().getStringExtra("status");
        }

        // Read here, before any countdown exists, so onFinish tests the value that was stored at
        // launch.
        appRatingTimeRemaingValue = AppPreferenceClass.getInstance().getString("app_rating_time_remaining");

        initializeView();

    }

    public void initializeView() {
        // The first opening shows the tutorial image and stores true, so later openings take the
        // else branch and hide it; both branches show the location block and the heading.
        if (!AppPreferenceClass.getInstance().getFinishLocTutorialPopup()) {
            isTutorial = true;
            locationLL.setVisibility(View.VISIBLE);
            rel_mainheading.setVisibility(View.VISIBLE);
            tutorialIV.setVisibility(View.VISIBLE);
            AppPreferenceClass.getInstance().saveFinishLocTutorialPopup(true);
        } else {
            isTutorial = false;
            locationLL.setVisibility(View.VISIBLE);
            rel_mainheading.setVisibility(View.VISIBLE);
            tutorialIV.setVisibility(View.GONE);
        }

        // Only NullPointerException is caught. With no timeleft extra, timeLeftModel is null; with
        // no status extra, equalsIgnoreCase fails. In either case the rest of this block is
        // skipped and no countdown starts.
        try {
            if (timeLeftModel.getFinishLocation() != null)
                finishText.setText(timeLeftModel.getFinishLocation());
            if (timerStr != null && !timerStr.equals("")) {
                // timerStr holds seconds, so for example "3725" becomes 3725000 ms.
                long timer = 1000 * Long.parseLong(timerStr);

                if (status.equalsIgnoreCase("pause")) {
                    // A paused session shows the remaining time once, prefixed with "Pause! ", and
                    // no timer runs.
                    timeRemainsText.setText("Pause! " + formatTime(timer));
                } else {
                    last15minutLeaderboardTimerValue = AppPreferenceClass.getInstance().getString("last_15_minut_leaderboard_timer_value");
                    Log.d(TAG, "last15minutLeaderboardStatus::" + last15minutLeaderboardTimerValue);
                    // The countdown starts only when this stored value exists; otherwise the time
                    // field keeps the text it had from the layout.
                    if (last15minutLeaderboardTimerValue != null) {
                        // Ticks once a second. onFinish fires when the time reaches zero, unless the
                        // screen is destroyed first.
                        countDown = new MyCount(timer, 1000).start();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits millis into whole hours, minutes and seconds, padding any part below 10 with a
     * leading zero. For example, 3725000 ms gives duration 3725, secs 5, mins 62 % 60 = 2 and
     * hours 1, returned as "01 : 02 : 05". Hours are not wrapped, so 100 or more hours print three
     * digits, and sub-second remainders are dropped.
     */
    public String formatTime(long millis) {
        long duration = millis / 1000;
        int runningSecs = (int) (duration % 60);
        int runningMins = (int) ((duration / 60) % 60);
        int runningHours = (int) (duration / 3600);

        String secsStr = String.valueOf(runningSecs);
        String hourStr = String.valueOf(runningHours);
        String minStr = String.valueOf(runningMins);
        System.out.println(minStr);

        String secs = secsStr;
        String min;
        String hours;
        if (runningSecs < 10) {
            secs = "0" + runningSecs;
        }
        if (runningMins < 10) {
            min = "0" + runningMins;
        } else min = minStr;

        if (runningHours < 10) {
            hours = "0" + runningHours;
        } else hours = hourStr;

        return hours + " : " + min + " : " + secs;
    }

    /**
     * One handler serves three views and dispatches on the view id;
     * FinishLocationActivity_ViewBinding sets these click listeners.
     */
    @OnClick({R.id.quit_Button, R.id.tutorialIV, R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quit_Button:
                Bundle bundle = new Bundle();
                bundle.putString("button_name", getString(R.string.yes));
                bundle.putString("button_name_2", getString(R.string.cancel));
                bundle.putString("title", getString(R.string.allert_app_name));
                bundle.putString("message", getString(R.string.quit_allert_msg));
                AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
                allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
                    @Override
                    public void onYesClicked() {
                        Log.e(TAG, "Yes click");
                        // finishAffinity finishes this activity and those below it in the task
                        // that share its affinity, then System.exit(0) ends the process.
                        finishAffinity();
                        System.exit(0);
                    }

                    @Override
                    public void onNoClicked() {
                        allertErrorDialog.dismiss();
                    }
                });
                allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
                break;
            case R.id.tutorialIV:
                // Tapping the tutorial image hides it and leaves the normal screen visible.
                locationLL.setVisibility(View.VISIBLE);
                rel_mainheading.setVisibility(View.VISIBLE);
                tutorialIV.setVisibility(View.GONE);
                break;
            case R.id.backBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            // Stops further ticks from writing into the text view of a screen that is being torn
            // down.
            countDown.cancel();
        }
    }

    private void quitAppPopup() {
        // Asks to log out; Yes opens LogInActivity and finishes this screen, while No only
        // dismisses the dialog.
        Bundle bundle = new Bundle();
        bundle.putString("button_name", getString(R.string.yes));
        bundle.putString("button_name_2", getString(R.string.no));
        bundle.putString("title", getString(R.string.allert_app_name));
        bundle.putString("message", getString(R.string.logout_allert_msg));
        AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                startActivity(new Intent(mContext, LogInActivity.class));
                finish();
            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /************************
     * show Enjoying app popup
     ****************/
    private void showEnjoyeeAppPopup() {
        // Stores "yes" before the dialog appears, so a later launch reads it and onFinish skips
        // this popup whatever the user answers now.
        AppPreferenceClass.getInstance().putString("app_rating_time_remaining", "yes", mContext);

        Bundle bundle = new Bundle();
        bundle.putString("button_name", getString(R.string.yes));
        bundle.putString("button_name_2", getString(R.string.not_really));
        bundle.putString("title", getString(R.string.allert_app_name));
        bundle.putString("message", getString(R.string.enjoy_app_ask));
        AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                // Yes leads to the store prompt; No below falls through to the feedback offer.
                ratingAppInPlaystore();
            }

            @Override
            public void onNoClicked() {
                feedbackPoupupMsg();
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /************
     * show feedback popup msg
     *******************/
    private void feedbackPoupupMsg() {
        // Yes opens the text-entry dialog for feedback; No only dismisses this one.
        Bundle bundle = new Bundle();
        bundle.putString("button_name", getString(R.string.ok_sure));
        bundle.putString("button_name_2", getString(R.string.no_thanks));
        bundle.putString("title", getString(R.string.allert_app_name));
        bundle.putString("message", getString(R.string.would_you));
        AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                sendFeedbackPopupMsg();
            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /************
     * show enter feddback msg popup
     *******************/
    private void sendFeedbackPopupMsg() {
        // Opens a text-entry dialog whose check validates the typed text and whose onOkClicked
        // sends it.
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.allert_app_name));
        bundle.putString("button_type", "multiple");
        bundle.putString("button_name", getString(R.string.submit));
        bundle.putString("message", getString(R.string.would_you));
        AllertInputTypeDialog mAllertInputTypeDialog = AllertInputTypeDialog.getInstance(bundle);
        mAllertInputTypeDialog.setListener(new AllertInputTypeDialog.OKCancelDialogListener() {
            @Override
            public boolean check(String enteredText) {
                // Empty text opens a second dialog and returns false. That dialog's OK reopens the
                // entry dialog by calling sendFeedbackPopupMsg again, so the user is asked again
                // until something is typed.
                if (enteredText.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.comment));
                    bundle.putString("button_type", "single");
                    bundle.putString("button_name", getString(R.string.OK));
                    bundle.putString("message", getString(R.string.please_enter_comment));
                    AllertInputTypeDialog emptyInputDialog = AllertInputTypeDialog.getInstance(bundle);
                    emptyInputDialog.setListener(new AllertInputTypeDialog.OKDialogListener() {
                        @Override
                        public void onOkClicked() {
                            sendFeedbackPopupMsg();
                            emptyInputDialog.dismiss();
                        }
                    });
                    emptyInputDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
                    return false;
                } else {
                    // Non-empty text closes the entry dialog here and returns true.
                    mAllertInputTypeDialog.dismiss();
                }
                return true;
            }

            @Override
            public void onOkClicked(String enteredText) {
                // Mail is sent only for non-empty text, and the dialog closes either way.
                if (!enteredText.isEmpty())
                    sendFeedBackMail(enteredText);
                mAllertInputTypeDialog.dismiss();
            }

            @Override
            public void onCancelClicked() {

            }
        });
        mAllertInputTypeDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /*****************
     * send feedback
     *************************/
    private void sendFeedBackMail(String msg) {
        // Network state is checked first; with no connection the user sees an alert and no mail
        // app is opened.
        if (AppConstant.checkNetworkState(this)) {
            Intent email = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the chooser to apps that handle mail messages.
            email.setType("message/rfc822");
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.client_feedback_email)});
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_user_feedback));
            email.putExtra(Intent.EXTRA_TEXT, msg);

            try {
                // The chooser lets the user pick a mail app; when nothing can handle the intent,
                // ActivityNotFoundException is caught and a toast is shown.
                startActivity(Intent.createChooser(email, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        } else {
            AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ", FinishLocationActivity.this);
        }
    }

    /**************************
     * go to play store for rating app
     ************************************/
    private void ratingAppInPlaystore() {
        Bundle bundle = new Bundle();
        bundle.putString("button_name", getString(R.string.ok_sure));
        bundle.putString("button_name_2", getString(R.string.no_thanks));
        bundle.putString("title", getString(R.string.allert_app_name));
        bundle.putString("message", getString(R.string.play_store_popup_msg));
        AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                if (AppConstant.checkNetworkState(FinishLocationActivity.this)) {
                    // The market: scheme asks a store app to open this app's listing by package
                    // name; when no such app is installed, startActivity throws
                    // ActivityNotFoundException and a toast is shown instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent gotoPlayStrore = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(gotoPlayStrore);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(FinishLocationActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                } else {
                    AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ", FinishLocationActivity.this);
                }
            }

            @Override
            public void onNoClicked() {
                // Declining the store prompt still leads to the feedback offer.
                feedbackPoupupMsg();
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /**
     * Counts down the milliseconds given by initializeView, one tick per second, updating the time
     * text on each tick and running the rating check at the end.
     */
    public class MyCount extends CountDownTimer {

        MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Showing a dialog fragment after the activity has saved its state throws
            // IllegalStateException, which is caught here.
            try {
                timeRemainsText.setText("done!");
                Log.e(TAG, "appRatingTimeRemaingValue::" + appRatingTimeRemaingValue);

                // The popup shows when no flag was stored or when the flag holds anything but
                // "yes"; for example, null or "no" shows it and "yes" does not.
                if (appRatingTimeRemaingValue == null) {
                    showEnjoyeeAppPopup();
                } else if (!appRatingTimeRemaingValue.equals("yes")) {
                    showEnjoyeeAppPopup();
                }
                // Marks the countdown as ended; onTick sets it back to false while time remains.
                isDone = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished != 0)
                isDone = false;
            // Uses the same format as the paused display, without the "Pause! " prefix.
            timeRemainsText.setText(formatTime(millisUntilFinished));
        }
    }
}
