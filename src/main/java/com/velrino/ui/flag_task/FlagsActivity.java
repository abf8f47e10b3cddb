/*
 * Lets a player flag a task as having a problem and sends that flag through FlagTaskViewModel.
 * Task details come from the launching intent, and a radio group offers the reasons. The first
 * three options lead to a confirm dialog. The last option leads to a text-input dialog, then a
 * confirm dialog. Each confirm builds a Gson JsonObject and hands it to the view model. The
 * LiveData result is observed here: success is passed through a Handler that shows the returned
 * Title and Content, and on OK closes this screen plus any task screens still held in static
 * fields. onCreate subscribes the model before listeners exist, because every send path uses it.
 */
package com.velrino.ui.flag_task;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velrino.data.network.Resource;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.AllertErrorDialog;
import com.velrino.ui.base.dialog.AllertInputTypeDialog;
import com.velrino.ui.flag_task.view_model.FlagTaskViewModel;
import com.velrino.ui.photo_task.PhotoTaskActivity;
import com.velrino.ui.quize_game_task.QuizGameTaskActivity;
import com.velrino.ui.quize_game_task.VotingTaskActivity;
import com.velrino.ui.video_task.VideoTaskActivity;
import com.velrino.utils.AppConstant;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FlagsActivity extends BaseActivity {

    private final String TAG = FlagsActivity.class.getSimpleName();

    @BindView(R.id.rg_flagtask)
    RadioGroup rgFlagTask;

    @BindView(R.id.rb_area)
    RadioButton rbArea;

    @BindView(R.id.rb_item)
    RadioButton rbItem;

    @BindView(R.id.rb_venue)
    RadioButton rbVenue;

    @BindView(R.id.rb_other)
    RadioButton rbOther;

    /**
     * selectedText holds the label of the most recently checked button, and selectedMessage holds
     * the confirmation sentence matched from that label.
     */
    String selectedText;
    String selectedMessage;
    /**
     * Set in onCreate to this activity; the ERROR branch passes it to AppConstant.showAlertDialog.
     */
    Context context;

    private AlertDialog alertDialog;
    private FlagTaskViewModel model;

    /**
     * Filled by getDataFromIntent and read when the flag payload is built; if no recognized marker
     * extra is present they stay null.
     */
    String taskName, location, clientHuntId, taskType, status, dateFlagged, feature,
            points, description, archive, userId, hunt_id;


    @Override
    protected int getResourceLayout() {
        return R.layout.activity_flags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every binding is a required lookup in the window, so the layout must already be in place
        // when this runs, which is why it follows super.onCreate.
        ButterKnife.bind(this);

        context = FlagsActivity.this;

        // Fields are read before any listener exists, so a payload never sees them unset by
        // ordering.
        getDataFromIntent();

        // Subscribing before the radio listener is attached guarantees model is non-null when
        // getFlagsResponse runs.
        subscribeViewModel();
        changelisteners();
    }

    private void getDataFromIntent() {

        // The formatted timestamp is only printed; dateFlagged takes Date.toString(), not this
        // pattern.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        dateFlagged = date.toString();
        System.out.println(dateFormat.format(date));

        // Four marker keys are checked in order and the first match wins; every branch reads the
        // same eleven extras, and Bundle.getString yields null for any extra that is absent.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("nonphototype")) {
            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("phototype")) {

            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("videotype")) {

            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("nonphototypeQuiz")) {

            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        }
    }

    @OnClick(R.id.backBtn)
    public void onClick(View view) {
        // Only backBtn is bound to this handler, so the default case is never reached through the
        // binding.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    private void subscribeViewModel() {
        // ViewModelProviders.of(this) returns the same view model across configuration changes, so
        // a request in flight keeps its observer after rotation.
        model = ViewModelProviders.of(this).get(FlagTaskViewModel.class);

        // Observed with this activity as lifecycle owner, so callbacks stop once it is destroyed.
        model.getFlagsRreponse().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                // A null resource is ignored without touching the progress dialog.
                if (resource == null) {

                    return;
                }
                // Only SUCCESS and ERROR are handled; any other status falls to default and leaves
                // the progress dialog showing.
                switch (resource.status) {
                    case SUCCESS: {
                        dismissProgressDialog();
                        Log.d("jsonObject model", "" + resource.data);

                        // The response string is posted to FlagResponseHandler, so parsing and the
                        // result dialog happen in a later main-thread message, after onChanged
                        // returns.
                        Message userMessage = FlagResponseHandler.obtainMessage();
                        userMessage.obj = resource.data;
                        FlagResponseHandler.sendMessage(userMessage);
                        break;
                    }

                    case ERROR: {
                        dismissProgressDialog();
                        AppConstant.showAlertDialog(resource.message, context);
                        break;
                    }

                    default:
                        break;
                }
            }
        });
    }

    private void changelisteners() {
        rgFlagTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The index is the checked button's position among the group's children. For
                // example, checking the fourth child gives index 3, which goes to the text-input
                // path.
                int selectedIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));

                RadioButton radioButton = (RadioButton) rgFlagTask.getChildAt(selectedIndex);
                selectedText = radioButton.getText().toString();

                // The first three options are predefined reasons; the last one asks for a comment
                if (selectedIndex <= 2) {
                    // The sentence is picked by a substring of the button label, so a label
                    // without "Area", "Item" or "Name" matches none of these branches.
                    if (selectedText.contains("Area")) {
                        selectedMessage = "You are saying that the area is inaccessible";
                    } else if (selectedText.contains("Item")) {
                        selectedMessage = "You are saying that the Item is no longer there";
                    } else if (selectedText.contains("Name")) {
                        selectedMessage = "You are saying that the name of the venue has changed";
                    }

                    // The label, not the sentence, is what ends up as reason_flagged in the
                    // payload.
                    showAllertPostFlags(selectedMessage, selectedText);
                } else {
                    showInputTextAllertPostFlags();
                }
            }
        });
    }

    /**
     * Created without a Looper while the activity is being constructed, so it runs messages on the
     * main thread and may show dialogs there.
     */
    Handler FlagResponseHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj carries the raw string from resource.data set in the SUCCESS branch.
            String responce = (String) msg.obj;

            try {
                // The response must be a JSON object with string fields Title and Content; if
                // either is missing, getString throws, the catch only prints the trace, and no
                // dialog appears.
                JSONObject jsonObject = new JSONObject(responce);
                Log.d("jsonObject", "" + jsonObject.toString());

                Bundle dialogArg = new Bundle();
                dialogArg.putString("title", jsonObject.getString("Title"));
                dialogArg.putString("button_type", "single");
                dialogArg.putString("button_name", getString(R.string.OK));
                dialogArg.putString("message", jsonObject.getString("Content"));

                AllertInputTypeDialog allertErrorDialog = AllertInputTypeDialog.getInstance(dialogArg);
                allertErrorDialog.setListener(new AllertInputTypeDialog.OKDialogListener() {
                    @Override
                    public void onOkClicked() {
                        // On OK, each of the four task screens still referenced by its static
                        // field is finished, then this screen, so the user is taken back past the
                        // task that was flagged.
                        if (VideoTaskActivity.mVideoTaskActivity != null) {
                            VideoTaskActivity.mVideoTaskActivity.finish();
                        }
                        if (PhotoTaskActivity.mPhotoTaskActivity != null) {
                            PhotoTaskActivity.mPhotoTaskActivity.finish();
                        }

                        if (QuizGameTaskActivity.mQuizGameTaskActivity != null) {
                            QuizGameTaskActivity.mQuizGameTaskActivity.finish();
                        }

                        if (VotingTaskActivity.mVotingTaskActivity != null) {
                            VotingTaskActivity.mVotingTaskActivity.finish();
                        }
                        finish();

                        allertErrorDialog.dismiss();
                    }
                });

                allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    private void getFlagsResponse(JsonObject jsonObject) {
        // Starts the request; its outcome arrives later through the LiveData observed in
        // subscribeViewModel, where SUCCESS or ERROR dismisses this progress dialog.
        model.getFlagsRreponse(jsonObject);
        showProgressDialog();
    }

    private void showAllertPostFlags(String alertMessage, String selectedText) {

        Bundle dialogArg = new Bundle();
        dialogArg.putString("title", getString(R.string.confirmation));
        dialogArg.putString("button_name", getString(R.string.confirm));
        dialogArg.putString("button_name_2", getString(R.string.cancel));
        // A period is appended, so "You are saying that the Item is no longer there" is shown with
        // a final full stop.
        dialogArg.putString("message", alertMessage + ".");

        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(dialogArg);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {

                // Predefined-reason payload: reason_flagged holds the chosen label, and there is
                // no comments key, unlike the free-text path.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("team_id", userId);
                jsonObject.addProperty("client_hunt_id", clientHuntId);
                jsonObject.addProperty("task_name", taskName);
                jsonObject.addProperty("task_type", taskType);
                jsonObject.addProperty("task_location", location);
                jsonObject.addProperty("reason_flagged", selectedText);
                jsonObject.addProperty("hunt_id", hunt_id);
                jsonObject.addProperty("descripition", description);

                Log.e("FlagsActivity", "check___" + jsonObject.toString());

                getFlagsResponse(jsonObject);
            }

            @Override
            public void onNoClicked() {
                // Cancel only closes the dialog; nothing is sent.
                allertErrorDialog.dismiss();
            }
        });

        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /**
     * Runs a chain of dialogs: text entry, then validation through check, then a confirmation that
     * sends the comment.
     */
    private void showInputTextAllertPostFlags() {

        Bundle dialogArg = new Bundle();
        dialogArg.putString("title", getString(R.string.comment));
        dialogArg.putString("button_type", "multiple");
        dialogArg.putString("button_name", getString(R.string.OK));
        dialogArg.putString("message", getString(R.string.flag_comment_title));



        final AllertInputTypeDialog mAllertInputTypeDialog = AllertInputTypeDialog.getInstance(dialogArg);
        mAllertInputTypeDialog.setListener(new AllertInputTypeDialog.OKCancelDialogListener() {
            @Override
            public boolean check(String text) {
                // Only an empty string is rejected, so text of just spaces passes. On rejection,
                // an error dialog is shown whose OK reopens this input dialog, and false is
                // returned.
                if (text.isEmpty()) {

                    Bundle dialogArg = new Bundle();
                    dialogArg.putString("title", getString(R.string.allert_app_name));
                    dialogArg.putString("button_type", "single");
                    dialogArg.putString("button_name", getString(R.string.OK));
                    dialogArg.putString("message", getString(R.string.please_provide_the_flag_reason));

                    final AllertInputTypeDialog allertErrorDialog = AllertInputTypeDialog.getInstance(dialogArg);
                    allertErrorDialog.setListener(new AllertInputTypeDialog.OKDialogListener() {
                        @Override
                        public void onOkClicked() {
                            showInputTextAllertPostFlags();
                            allertErrorDialog.dismiss();
                        }
                    });

                    allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");

                    return false;
                } else {
                    // Valid text closes the input dialog here before true is returned.
                    mAllertInputTypeDialog.dismiss();
                    return true;
                }
            }

            @Override
            public void onOkClicked(final String editText) {

                Bundle dialogArg = new Bundle();
                dialogArg.putString("title", getString(R.string.confirmation));
                dialogArg.putString("button_type", "multiple");
                dialogArg.putString("button_name", getString(R.string.confirm));
                // The prompt is repeated with the typed text appended after a space, so the player
                // sees exactly what will be sent.
                dialogArg.putString("message", getString(R.string.flag_comment_title) + " " + editText);

                final AllertInputTypeDialog allertErrorDialog = AllertInputTypeDialog.getInstance(dialogArg);
                allertErrorDialog.setListener(new AllertInputTypeDialog.ConfirmCancelDialogListener() {

                    @Override
                    public void onConfirmClicked() {
                        // Free-text payload: the typed text goes under comments in place of
                        // reason_flagged.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("team_id", userId);
                        jsonObject.addProperty("client_hunt_id", clientHuntId);
                        jsonObject.addProperty("task_name", taskName);
                        jsonObject.addProperty("task_type", taskType);
                        jsonObject.addProperty("task_location", location);
                        jsonObject.addProperty("comments", editText);
                        jsonObject.addProperty("hunt_id", hunt_id);
                        jsonObject.addProperty("descripition", description);

                        Log.e("FlagsActivity", "check___" + jsonObject.toString());

                        getFlagsResponse(jsonObject);
                        // Closing after getFlagsResponse leaves the progress dialog as the visible
                        // state while the request runs.
                        allertErrorDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked() {
                        allertErrorDialog.dismiss();
                    }
                });

                allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
                // The input dialog is closed once the confirmation is on screen, so Cancel there
                // returns to this screen, not to the text entry.
                mAllertInputTypeDialog.dismiss();
            }


            @Override
            public void onCancelClicked() {

            }
        });

        // Every dialog in this screen uses the tag "AllertErrorDialog" with the same fragment
        // manager.
        mAllertInputTypeDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }
}
