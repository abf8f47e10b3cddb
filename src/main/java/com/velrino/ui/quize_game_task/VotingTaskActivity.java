/*
 * Loads one multiple-choice task from the server and submits the player's chosen option. onCreate
 * reads the user id and intent extras, registers the view-model observers, and then requests the
 * question if there is a network connection. Successful responses go through two Handlers: the
 * question handler parses the JSON and calls initView, which fills the screen and installs the
 * radio listener. Checking an option submits it at once when the status is "0", or after an
 * overwrite confirmation when it is "1". A submit response of "1" closes the screen, after a short
 * notice when the status was "0".
 */
package com.velrino.ui.quize_game_task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.data.network.Resource;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.QuestionDetailNonPhotoModel;
import com.velrino.model.TaskListModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.AllertErrorDialog;
import com.velrino.ui.flag_task.FlagsActivity;
import com.velrino.ui.quize_game_task.view_model.QuizGameTaskViewModel;
import com.velrino.utils.AppConstant;
import com.velrino.utils.FontFitTextView;
import com.velrino.utils.JsonParsingUtil;

public class VotingTaskActivity extends BaseActivity {

    /**
     * Log tag for every Log.e call in this class.
     */
    private final String TAG = "QuizGameTaskActivity";
    /**
     * Read from preferences under "id" and sent as the user field in both the question request and
     * every answer submission.
     */
    private String userID;
    private TaskListModel taskListModel = null;
    /**
     * statusValue ("0" or "1") picks the submission path in the radio listener. answerString holds
     * the option confirmed in a dialog.
     */
    private String statusValue, answerString;
    @BindView(R.id.flagthistask)
    Button flagthistask;
    public ProgressDialog pDialog;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static VotingTaskActivity mVotingTaskActivity;
    private Context context;
    @BindView(R.id.text_Name)
    FontFitTextView nameText;
    @BindView(R.id.text_Type)
    FontFitTextView typeText;
    @BindView(R.id.text_Status)
    FontFitTextView statusText;
    @BindView(R.id.points_TextView)
    TextView pointsText;
    @BindView(R.id.mainQuestion_TextView)
    TextView questionText;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radioOption1)
    RadioButton radioOption1;
    @BindView(R.id.radioOption2)
    RadioButton radioOption2;
    @BindView(R.id.radioOption3)
    RadioButton radioOption3;
    @BindView(R.id.radioOption4)
    RadioButton radioOption4;

    private QuizGameTaskViewModel model;
    private AlertDialog.Builder builder = null;
    private final String STRING_ALLERT_SUBMITTED = "Are you sure you want to submit this answer?";
    private final String STRING_TITLE_CONFIRM = "Please confirm";
    /**
     * Null until the first non-empty question response is parsed. initView, the submit paths and
     * the flag button all read it.
     */
    private QuestionDetailNonPhotoModel questionDetailNonPhotoModel;

    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_non_photo_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_photo_task);
        // Must follow setContentView, because the binding looks the views up under the window's
        // decor view.
        ButterKnife.bind(this);
        context = this;
        mVotingTaskActivity = this;
        try {

            userID = AppPreferenceClass.getInstance().getString("id");
            builder = new AlertDialog.Builder(this);

            // Both extras are optional, but the question request below reads its ids from
            // taskListModel, so "tasklist" has to be supplied. Without "status" the loaded task's
            // own status stands in for it.
            if (getIntent().getSerializableExtra("tasklist") != null)
                taskListModel = (TaskListModel) getIntent().getSerializableExtra("tasklist");
            if (getIntent().getStringExtra("status") != null)
                statusValue = getIntent().getStringExtra("status");

            Log.e(TAG, "statusValue::" + statusValue);

            // The observers are registered before the request below is started.
            subscribeViewModel();
            // If "tasklist" was absent, taskListModel is null, and the NullPointerException here
            // ends in the catch below, so no request is sent.
            if (AppConstant.checkNetworkState(this)) {
                getQuestionTask(taskListModel.getClientHuntId(), taskListModel.getHuntId(), userID, AppConstant.getARandomNumber());
            } else {
                AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ", this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void subscribeViewModel() {
        model = ViewModelProviders.of(this).get(QuizGameTaskViewModel.class);
        model.getQuestionTask().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // A null resource is ignored and leaves any progress dialog showing.
                if (resource == null) {
                    return;
                }

                // Only SUCCESS and ERROR are handled; any other status leaves the progress dialog
                // up.
                switch (resource.status) {
                    case SUCCESS:
                        dismissProgressDialog();
                        // The payload is handed to a Handler, so parsing and the view update run
                        // in a later pass of the looper the Handler was created on.
                        Message msg = GetQuestionhandler.obtainMessage();
                        msg.obj = resource.data;
                        GetQuestionhandler.sendMessage(msg);
                        break;
                    case ERROR:
                        dismissProgressDialog();
                        break;
                }
            }
        });

        model.getSubmitAnsQuestionTask().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }

                switch (resource.status) {
                    case SUCCESS:
                        dismissProgressDialog();
                        Message msg = GetSubmithandler.obtainMessage();
                        msg.obj = resource.data;
                        GetSubmithandler.sendMessage(msg);
                        break;
                    case ERROR:
                        dismissProgressDialog();
                        // The server's error message is shown as a dialog.
                        AppConstant.showAlertDialog(resource.message, context);
                        // Unchecked, so picking the same option again sends it again.
                        radioGroup.clearCheck();
                        break;
                }
            }
        });
    }

    /**
     * Parses a non-empty response into questionDetailNonPhotoModel and redraws. A null or empty
     * response changes nothing. The server's status fills statusValue only when the intent
     * supplied none, so an intent status always wins.
     */
    Handler GetQuestionhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String serverResponse = (String) msg.obj;

            if (serverResponse != null && !serverResponse.equalsIgnoreCase("")) {
                questionDetailNonPhotoModel = JsonParsingUtil.getQuestionDetail(serverResponse);
                if (statusValue == null)
                    statusValue = questionDetailNonPhotoModel.getO_tStatus();
                initView();
            }
        }
    };

    Handler GetSubmithandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String serverResponse = (String) msg.obj;
            // Only a "1" response counts as accepted. With status "0", finishTask shows a notice
            // and closes later; otherwise the screen closes now. Any other response leaves the
            // screen open.
            if (serverResponse.equalsIgnoreCase("1")) {
                if (statusValue.equals("0")) {
                    finishTask();
                } else {
                    finish();
                }
            }
            // Runs for every response and redraws from the already parsed question, which also
            // reinstalls the radio listener.
            initView();
        }
    };

    /**
     * Fills every view from questionDetailNonPhotoModel. Any exception, such as a missing field,
     * is printed and leaves the rest of the screen as it was.
     */
    public void initView() {
        try {

            nameText.setText(questionDetailNonPhotoModel.getHunt_TaskName());
            // Type codes "1", "2" and "3" map to the three labels; any other code leaves the
            // previous text.
            if (questionDetailNonPhotoModel.getHunt_TaskType().equalsIgnoreCase("1")) {
                typeText.setText("Question Task");
            } else if (questionDetailNonPhotoModel.getHunt_TaskType().equalsIgnoreCase("2")) {
                typeText.setText("Checkpoint Task");
            } else if (questionDetailNonPhotoModel.getHunt_TaskType().equalsIgnoreCase("3")) {
                typeText.setText("Voting Task");
            }

            // Status "0" shows the incomplete string and "1" the complete string; any other value
            // leaves the text unchanged.
            if (questionDetailNonPhotoModel.getO_tStatus().equals("0")) {
                statusText.setText(getString(R.string.incomplete));
            } else if (questionDetailNonPhotoModel.getO_tStatus().equals("1")) {
                statusText.setText(getString(R.string.complete));
            }

            pointsText.setText(questionDetailNonPhotoModel.getHunt_Points());
            setTextViewHTML(questionText, questionDetailNonPhotoModel.getHuntChild_Question());

            // The flag button appears only for an incomplete task whose list type is "0", "1" or
            // "5". In every other case it is hidden.
            if (questionDetailNonPhotoModel.getO_tStatus().equalsIgnoreCase("0") && statusText.getText().toString().equalsIgnoreCase(getString(R.string.incomplete))) {
                if (taskListModel.getHuntTaskType().equalsIgnoreCase("0") || taskListModel.getHuntTaskType().equalsIgnoreCase("1") || taskListModel.getHuntTaskType().equalsIgnoreCase("5")) {
                    flagthistask.setVisibility(View.VISIBLE);
                    flagThisTask();
                } else {
                    flagthistask.setVisibility(View.GONE);
                }
            } else {
                flagthistask.setVisibility(View.GONE);
            }

            // Each option's tag (1 to 4) is the answer sent to the server. For example, checking
            // radioOption3 submits "3".
            radioOption1.setText(questionDetailNonPhotoModel.getHuntChild_Answer1());
            radioOption1.setTag(1);
            radioOption2.setText(questionDetailNonPhotoModel.getHuntChild_Answer2());
            radioOption2.setTag(2);
            radioOption3.setText(questionDetailNonPhotoModel.getHuntChild_Answer3());
            radioOption3.setTag(3);
            radioOption4.setText(questionDetailNonPhotoModel.getHuntChild_Answer4());
            radioOption4.setTag(4);

            // setOnCheckedChangeListener replaces any earlier listener, so redraws do not stack
            // submissions.
            radioGroup.setOnCheckedChangeListener(
                    new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId)

                        {
                            // clearCheck reports an id of -1, for which findViewById returns null,
                            // so clearing after an error submits nothing.
                            RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
                            if (rb != null && rb.isChecked()) {

                                // Status "0" submits without asking; status "1" asks to overwrite
                                // first. Any other status ignores the check.
                                if (statusValue.equalsIgnoreCase("0")) {
                                    String selectedTag = String.valueOf(rb.getTag());
                                    // Server parameter order: user, client hunt id, hunt id,
                                    // answer tag, status, "q", random number. The two confirmation
                                    // dialogs build the same array.
                                    String[] parmas = new String[]{userID, questionDetailNonPhotoModel.getHunt_ClientHunId(), questionDetailNonPhotoModel.getHunt_Id(), selectedTag, statusValue, "q", AppConstant.getARandomNumber()};
                                    model.getSubmitAnsQuestionTask(parmas);
                                    showProgressDialog();
                                } else if (statusValue.equalsIgnoreCase("1")) {
                                    String selectedTag = String.valueOf(rb.getTag());
                                    submitTheAnswerCompleted(selectedTag);
                                }
                            }

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same range and flags. On click, the new span
     * opens the URL with an ACTION_VIEW intent.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        // The range and flags are read before removeSpan, because a removed span no longer reports
        // a position.
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(span.getURL())));
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Renders the question HTML, turns every link span into one that opens a browser intent, and
     * enables link taps through LinkMovementMethod.
     */
    protected void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(),
                URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setLinksClickable(true);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setAutoLinkMask(Linkify.ALL);

    }


    /**
     * Asks before overwriting a completed task's answer. On yes, it records the answer and submits
     * it if there is a network connection; on no, it only closes the dialog, and the option stays
     * checked.
     */
    public void submitTheAnswerCompleted(final String answer) {

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.overwrite_title));
        bundle.putString("button_name", getString(R.string.yes));
        bundle.putString("button_name_2", getString(R.string.no));
        bundle.putString("message", getString(R.string.overwrite_allert));
        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                answerString = answer;

                if (AppConstant.checkNetworkState(VotingTaskActivity.this)) {
                    String[] parmas = new String[]{userID, questionDetailNonPhotoModel.getHunt_ClientHunId(), questionDetailNonPhotoModel.getHunt_Id(), answerString, statusValue, "q", AppConstant.getARandomNumber()};

                    model.getSubmitAnsQuestionTask(parmas);
                    showProgressDialog();
                } else {
                    AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ", VotingTaskActivity.this);
                }

            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /**
     * Same confirm-then-submit flow as submitTheAnswerCompleted, but with the plain confirmation
     * text and no network check before sending.
     */
    public void submitTheAnswerOpen(final String answer) {

        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.confirmation));
        bundle.putString("button_name", getString(R.string.yes));
        bundle.putString("button_name_2", getString(R.string.no));
        bundle.putString("message", STRING_ALLERT_SUBMITTED);
        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                answerString = answer;

                String[] parmas = new String[]{userID, questionDetailNonPhotoModel.getHunt_ClientHunId(), questionDetailNonPhotoModel.getHunt_Id(), answerString, statusValue, "q", AppConstant.getARandomNumber()};

                model.getSubmitAnsQuestionTask(parmas);
                showProgressDialog();
            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");

    }

    /**
     * Logs the four request values, starts the question request and shows progress. The question
     * observer dismisses the progress on SUCCESS or ERROR.
     */
    private void getQuestionTask(String clientHuntId, String taskId, String userId, String randomNumber) {
        String[] params = new String[]{clientHuntId, taskId, userId, randomNumber};
        Log.e(TAG, "clntHunt::" + params[0]);
        Log.e(TAG, "tskId::" + params[1]);
        Log.e(TAG, "tId::" + params[2]);
        Log.e(TAG, "randNum::" + params[3]);

        model.getQuestionTask(params);
        showProgressDialog();
    }

    /**
     * Attaches the flag button's click action, which opens FlagsActivity with the task's details.
     * The values are read when the button is clicked, not when the listener is attached.
     */
    private void flagThisTask() {
        flagthistask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VotingTaskActivity.this, FlagsActivity.class);
                intent.putExtra("nonphototype", "nonphototype");
                intent.putExtra("taskName", questionDetailNonPhotoModel.getHunt_TaskName());
                intent.putExtra("location", questionDetailNonPhotoModel.getHunt_Location());
                intent.putExtra("clientHuntId", taskListModel.getClientHuntId());
                intent.putExtra("taskType", taskListModel.getHuntTaskType());
                intent.putExtra("status", taskListModel.getHuntStatus());
                intent.putExtra("userId", userID);
                intent.putExtra("hunt_id", taskListModel.getHuntId());
                intent.putExtra("points", questionDetailNonPhotoModel.getHunt_Points());
                intent.putExtra("description", questionDetailNonPhotoModel.getHunt_Description());
                intent.putExtra("archive", questionDetailNonPhotoModel.getHunt_Archive());
                intent.putExtra("feature", questionDetailNonPhotoModel.getHunt_Featured());
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    /**
     * Shows the task-submitted notice, then after 1600 ms closes it and finishes the activity.
     */
    private void finishTask() {
        Bundle bundle = new Bundle();
        bundle.putString("button_name", getString(R.string.no));
        bundle.putString("button_name_2", getString(R.string.no));
        bundle.putString("title", getString(R.string.allert_app_name));
        bundle.putString("message", getString(R.string.task_submitted));
        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);

        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
        // Created on the UI thread, so the Runnable runs there as well.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Close the confirmation and leave the screen after a short delay; the screen may
                // have gone to the background and saved its state by then.
                allertErrorDialog.dismissAllowingStateLoss();
                finish();
            }
        }, 1600);
    }

    /**
     * Wired to backBtn by VotingTaskActivity_ViewBinding through a debouncing click listener.
     */
    @OnClick(R.id.backBtn)
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backBtn:
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance does not wipe a
        // newer one stored by its onCreate.
        if (mVotingTaskActivity == this) {
            mVotingTaskActivity = null;
        }
    }
}
