/*
 * Shows one quiz task and sends the player's answer. onCreate reads the task and its status from
 * the Intent, registers the view-model observers and requests the question. A successful result
 * goes through GetQuestionhandler, is parsed into quizGameModel and is drawn by initView. Checking
 * a radio option compares its tag with the correct answer and opens a result dialog; confirming a
 * correct answer calls submitTheAnswerCompleted, and the submit observer closes the screen once
 * that request succeeds. The click handlers read the shared fields quizGameModel, taskListModel,
 * statusValue and selectedIndex, so they only work after the question has loaded.
 */
package com.velrino.ui.quize_game_task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.velrino.model.QuizGameModel;
import com.velrino.model.TaskListModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.AllertErrorDialog;
import com.velrino.ui.flag_task.FlagsActivity;
import com.velrino.ui.quize_game_task.view_model.QuizGameTaskViewModel;
import com.velrino.utils.AppConstant;
import com.velrino.utils.FontFitTextView;
import com.velrino.utils.JsonParsingUtil;

//Quize Game activity class
public class QuizGameTaskActivity extends BaseActivity {

    public static final String STRING_ALERT_DIALOG_OK = "Submit";
    public static final String STRING_ALERT_DIALOG_CANCEL = "Cancel";
    public static final String STRING_ALERT_DIALOG_TITLE = "Save Answer";
    public static final String STRING_ALERT_DIALOG_SUBMIT = "Ok";
    /**
     * Titles handed to correctTheAnswerOpen by the radio listener, chosen by whether the checked
     * option matches the correct answer.
     */
    public static final String STRING_ALERT_DIALOG_INCORRECT = "INCORRECT";
    public static final String STRING_ALERT_DIALOG_CORRECT = "CORRECT";
    private final String TAG = QuizGameTaskActivity.class.getSimpleName();
    /**
     * Static reference to the latest instance; each onCreate overwrites it, so it points only at
     * the most recently created screen, and its onDestroy clears it.
     */
    public static  QuizGameTaskActivity mQuizGameTaskActivity;
    @BindView(R.id.text_Name)
    FontFitTextView nameText;
    @BindView(R.id.title_text)
    TextView quizGameTtleText;
    public ProgressDialog pDialog;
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
    @BindView(R.id.flagthistask)
    Button flagthistask;
    /**
     * Created in subscribeViewModel and used by both request methods, so nothing can be sent
     * before subscribeViewModel has run.
     */
    private QuizGameTaskViewModel model;
    private QuizGameModel quizGameModel;
    /**
     * statusValue is the Intent's "status" extra, where "0" means incomplete and "1" complete.
     * selectedIndex is the tag of the last checked option, "1" to "4". answerString is the value
     * put into the submit request.
     */
    private String statusValue, answerString, userID, selectedIndex, correctAnswer;
    private TaskListModel taskListModel = null;
    private Context context;
    private AlertDialog.Builder builder = null;
    /**
     * Messages for the result dialog; the incorrect case only closes the dialog, so the player can
     * check another option.
     */
    private final String STRING_CORRECT_ANSWR_ALLERT = "Your answer is correct";
    private final String STRING_INCORRECT_ANSWR_ALLERT = "That answer is INCORRECT, but you may answer again";


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_quiz_game_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back button through
        // QuizGameTaskActivity_ViewBinding, which searches the window's decor view. A missing view
        // throws, so the layout must already be in place after super.onCreate.
        ButterKnife.bind(this);

        context = this;
        mQuizGameTaskActivity = this;

        try {
            // Stored user id, sent as the user parameter of both the question request and the
            // submit request.
            userID = AppPreferenceClass.getInstance().getString("id");
            builder = new AlertDialog.Builder(this);

            // If the extra is absent, taskListModel stays null. The call at 116 then throws, the
            // catch below only prints it, and no question is requested.
            if (getIntent().getSerializableExtra("tasklist") != null) {
                taskListModel = (TaskListModel) getIntent().getSerializableExtra("tasklist");
            }

            if (getIntent().getStringExtra("status") != null) {
                statusValue = getIntent().getStringExtra("status");
            }
            Log.e(TAG, "statusValue::" + statusValue);
            // Must run before getQuestionTask, because it assigns the model field that
            // getQuestionTask uses.
            subscribeViewModel();
            if (AppConstant.checkNetworkState(this)) {
                getQuestionTask(taskListModel.getClientHuntId(), taskListModel.getHuntId(), userID, AppConstant.getARandomNumber());
            } else {
                // Offline: only an alert is shown and no request is made, so the question views
                // stay empty.
                AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void subscribeViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // and its LiveData are returned across configuration changes.
        model = ViewModelProviders.of(this).get(QuizGameTaskViewModel.class);
        model.getQuestionTask().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                // Only SUCCESS and ERROR are acted on; any other status falls to default and
                // leaves the progress dialog showing.
                switch (resource.status) {
                    case SUCCESS:
                        dismissProgressDialog();
                        // The raw response string is posted to GetQuestionhandler, so parsing and
                        // initView run in a later pass of the main looper rather than inside this
                        // callback.
                        Message msg = GetQuestionhandler.obtainMessage();
                        msg.obj = resource.data;
                        GetQuestionhandler.sendMessage(msg);
                        break;
                    case ERROR:
                        // On error the progress dialog is hidden and nothing else happens; the
                        // screen keeps whatever it showed before.
                        dismissProgressDialog();
                        break;
                    default:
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
                        // A successful submission simply closes the screen, and no result is
                        // handed back to the caller.
                        finish();
                        break;
                    case ERROR:
                        dismissProgressDialog();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows a "task submitted" dialog, then dismisses it and finishes the activity 1000 ms later,
     * using a Handler on the main looper.
     */
    private void finishTask() {
        Bundle args = new Bundle();
        args.putString("button_name", getString(R.string.no));
        args.putString("button_name_2", getString(R.string.no));
        args.putString("title", getString(R.string.allert_app_name));
        args.putString("message", getString(R.string.task_submitted));
        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(args);
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                allertErrorDialog.dismiss();
                finish();
            }
        }, 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance destroyed after a newer one's onCreate from
        // clearing the newer reference.
        if (mQuizGameTaskActivity == this) {
            mQuizGameTaskActivity = null;
        }
    }

    /**
     * Fills the views from quizGameModel and attaches the answer listener. Any exception, such as
     * a null statusValue or a null task type, is printed by the catch, and the views after the
     * failing line are left unset.
     */
    private void initView() {
        try {
            nameText.setText(quizGameModel.getHunt_TaskName());
            // Only task types "1", "2" and "4" get a label; any other value leaves typeText as
            // laid out.
            if (quizGameModel.getHunt_TaskType().equalsIgnoreCase("1")) {

                typeText.setText("Question Task");
            } else if (quizGameModel.getHunt_TaskType().equalsIgnoreCase("2")) {

                typeText.setText("Checkpoint Task");
            } else if (quizGameModel.getHunt_TaskType().equalsIgnoreCase("4")) {

                typeText.setText("Quiz Game task");
            }

            if (statusValue.equals("0")) {
                statusText.setText(getString(R.string.incomplete));
            } else if (statusValue.equals("1")) {
                statusText.setText(getString(R.string.complete));
            }

            if (statusValue.equals("0") && statusText.getText().toString().equalsIgnoreCase(getString(R.string.incomplete))) {
                // The flag button is shown, and given its click handler, only for an incomplete
                // task whose list type is "0", "1" or "5".
                if (taskListModel.getHuntTaskType().equalsIgnoreCase("0") || taskListModel.getHuntTaskType().equalsIgnoreCase("1") || taskListModel.getHuntTaskType().equalsIgnoreCase("5")) {
                    flagthistask.setVisibility(View.VISIBLE);
                    flagThisTask();
                } else {
                    flagthistask.setVisibility(View.GONE);
                }
            } else {
                flagthistask.setVisibility(View.GONE);
            }
            pointsText.setText(quizGameModel.getHunt_Points());
            // The question text is treated as HTML and rendered with its markup.
            questionText.setText(Html.fromHtml(quizGameModel.getHuntChild_Question()));
            radioOption1.setText(quizGameModel.getHuntChild_Answer1());
            // The tags are Integers 1 to 4. The listener turns them into "1" to "4" with
            // String.valueOf and compares that string with the correct answer.
            radioOption1.setTag(1);
            radioOption2.setText(quizGameModel.getHuntChild_Answer2());
            radioOption2.setTag(2);
            radioOption3.setText(quizGameModel.getHuntChild_Answer3());
            radioOption3.setTag(3);
            radioOption4.setText(quizGameModel.getHuntChild_Answer4());
            radioOption4.setTag(4);

            // Fires when the checked button changes. For example, checking the third option gives
            // selectedIndex "3"; if getHuntCorrect_Answer returns "3", the CORRECT dialog opens
            // with status 1, otherwise the INCORRECT dialog opens with status 0.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb = (RadioButton) radioGroup.findViewById(checkedId);
                    if (rb.isChecked()) {
                        selectedIndex = String.valueOf(rb.getTag());
                        correctAnswer = quizGameModel.getHuntCorrect_Answer();
                        if (selectedIndex.equals(correctAnswer)) {
                            correctTheAnswerOpen(STRING_ALERT_DIALOG_CORRECT, STRING_CORRECT_ANSWR_ALLERT, 1);
                        } else {
                            correctTheAnswerOpen(STRING_ALERT_DIALOG_INCORRECT, STRING_INCORRECT_ANSWR_ALLERT, 0);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction, so it is bound to the main thread's looper. It receives the
     * response string posted by the question observer.
     */
    Handler GetQuestionhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String data = (String) msg.obj;
            // A null or empty response is ignored, so quizGameModel stays unset and initView is
            // not called.
            if (data != null && !data.equalsIgnoreCase("")) {
                // Replaces quizGameModel, which initView, the submit paths and the flag handler
                // all read later.
                quizGameModel = JsonParsingUtil.getQuizDetail(data);
                initView();
            }

        }
    };

    private void getQuestionTask(String clientHuntId, String huntId, String userId, String randomNumber) {
        // Request order is client hunt id, hunt id, user id, then the value from getARandomNumber.
        String param[] = {clientHuntId, huntId, userId, randomNumber};
        model.getQuestionTask(param);
        showProgressDialog();
    }

    /**
     * Asks for confirmation before overwriting. On Yes it sends the given answer with the current
     * statusValue; on No it only dismisses the dialog.
     */
    public void submitTheAnswerOpen(final String answer) {
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.overwrite_title));
        args.putString("button_name", getString(R.string.yes));
        args.putString("button_name_2", getString(R.string.no));
        args.putString("message", getString(R.string.overwrite_allert));
        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(args);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                answerString = answer;
                if (AppConstant.checkNetworkState(QuizGameTaskActivity.this)) {
                    // Submit order is user id, client hunt id, hunt id, answer, status, the
                    // literal "q", then the value from getARandomNumber. The other two submit
                    // paths use the same order.
                    String param[] = {userID, quizGameModel.getHunt_ClientHunId(), quizGameModel.getHunt_Id(), answerString, statusValue, "q", AppConstant.getARandomNumber()};
                    model.getSubmitAnsQuestionTask(param);
                    showProgressDialog();
                } else {
                    AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ", QuizGameTaskActivity.this);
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
     * For status "0" it sends selectedIndex at once and ignores the answer argument. Any other
     * status first asks for overwrite confirmation and sends the answer argument only on Yes.
     * statusValue must be non-null here, because nothing catches the exception from equals.
     */
    public void submitTheAnswerCompleted(final String answer) {
        if (statusValue.equals("0")) {
            answerString = selectedIndex;
            if (AppConstant.checkNetworkState(this)) {
                String param[] = {userID, quizGameModel.getHunt_ClientHunId(), quizGameModel.getHunt_Id(), answerString, statusValue, "q", AppConstant.getARandomNumber()};
                model.getSubmitAnsQuestionTask(param);
                showProgressDialog();
            } else {
                AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ", this);
            }
        } else {
            Bundle args = new Bundle();
            args.putString("title", getString(R.string.overwrite_title));
            args.putString("button_name", getString(R.string.yes));
            args.putString("button_name_2", getString(R.string.no));
            args.putString("message", getString(R.string.overwrite_allert));
            final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(args);
            allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
                @Override
                public void onYesClicked() {
                    answerString = answer;
                    if (AppConstant.checkNetworkState(QuizGameTaskActivity.this)) {
                        String param[] = {userID, quizGameModel.getHunt_ClientHunId(), quizGameModel.getHunt_Id(), answerString, statusValue, "q", AppConstant.getARandomNumber()};
                        model.getSubmitAnsQuestionTask(param);
                        showProgressDialog();
                    } else {
                        AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ", QuizGameTaskActivity.this);
                    }
                }

                @Override
                public void onNoClicked() {
                    allertErrorDialog.dismiss();
                }
            });

            allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
        }
    }

    /**
     * A status of 1 makes OK submit selectedIndex through submitTheAnswerCompleted. A status of 0
     * only dismisses the dialog, so the player can pick again.
     */
    public void correctTheAnswerOpen(final String title, String message, final int status) {
        Bundle args = new Bundle();
        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(args);
        args.putString("title", title);
        args.putString("button_name", getString(R.string.OK));
        args.putString("message", message);
        allertErrorDialog.setListener(new AllertErrorDialog.OKButtonDialogListener() {
            @Override
            public void onOkClicked() {
                if(status == 0) {
                    allertErrorDialog.dismiss();
                } else {
                  submitTheAnswerCompleted(selectedIndex);

                }
            }
        });

        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /**
     * Attaches the click handler only. It is called from initView when the button is made visible,
     * and the handler reads both quizGameModel and taskListModel when clicked.
     */
    private void flagThisTask() {
        flagthistask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the task's name, location, ids, type, status, points, description,
                // archive and feature values from both models to the flag screen.
                Intent intent = new Intent(QuizGameTaskActivity.this, FlagsActivity.class);
                intent.putExtra("nonphototypeQuiz", "nonphototypeQuiz");
                intent.putExtra("taskName", quizGameModel.getHunt_TaskName());
                intent.putExtra("location", quizGameModel.getHunt_Location());
                intent.putExtra("clientHuntId", taskListModel.getClientHuntId());
                intent.putExtra("taskType", taskListModel.getHuntTaskType());
                intent.putExtra("status", taskListModel.getHuntStatus());
                intent.putExtra("userId", userID);
                intent.putExtra("hunt_id", taskListModel.getHuntId());
                intent.putExtra("points", quizGameModel.getHunt_Points());
                intent.putExtra("description", quizGameModel.getHunt_Description());
                intent.putExtra("archive", quizGameModel.getHunt_Archive());
                intent.putExtra("feature", quizGameModel.getHunt_Featured());
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    /**
     * Bound by QuizGameTaskActivity_ViewBinding through a debouncing click listener; the back
     * button only closes the screen.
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

}
