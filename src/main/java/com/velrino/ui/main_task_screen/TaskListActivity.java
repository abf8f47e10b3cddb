/*
 * Shows a hunt's task list, lets the user sort it, switch between open and completed tasks and
 * open a task screen chosen by task type, and counts down the hunt's remaining time. Each server
 * call goes through a ViewModel LiveData whose observer is registered in onCreate. The observer
 * forwards the raw response string as a Message to one of the Handler fields, which parses it and
 * updates views and shared fields. onResume runs initView, which resets list and sort state and
 * starts two repeating polls, one for the duration timer every 20 seconds and one for the pause
 * state every 10 seconds; onPause removes both. A duration response restarts the MyCount
 * countdown, whose ticks write the remaining seconds back into checkDurationModel,
 * last15minutLeaderboardTimerValue and preferences.
 */
package com.velrino.ui.main_task_screen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.data.network.Resource;
import com.velrino.data.parser.LoginJsonParser;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.CheckDurationModel;
import com.velrino.model.LoginDetailModel;
import com.velrino.model.TaskListModel;
import com.velrino.model.TimeLeftModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.AllertErrorDialog;
import com.velrino.ui.finish_loc.FinishLocationActivity;
import com.velrino.ui.leaderboard_task.LeaderBoardActivity;
import com.velrino.ui.login_screen.LogInActivity;
import com.velrino.ui.login_splash_screen.view_model.LoginSplashViewModel;
import com.velrino.ui.main_task_screen.adapter.CustomTaskAdapter;
import com.velrino.ui.main_task_screen.view_model.TaskListViewModel;
import com.velrino.ui.news_feed.NewsFeedActivity;
import com.velrino.ui.photo_task.PhotoTaskActivity;
import com.velrino.ui.quize_game_task.QuizGameTaskActivity;
import com.velrino.ui.quize_game_task.VotingTaskActivity;
import com.velrino.ui.video_task.VideoTaskActivity;
import com.velrino.utils.AppConstant;
import com.velrino.utils.CommonUtils;
import com.velrino.utils.JsonParsingUtil;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskListActivity extends BaseActivity {

    public static JSONArray array;
    private static final String TAG = TaskListActivity.class.getSimpleName();
    private String DATA = "data";
    Activity activity;
    @BindView(R.id.listView1)
    RecyclerView taskListView;
    @BindView(R.id.msgNoList)
    TextView msgNoListTV;
    @BindView(R.id.checkmapsbtn)
    Button checkmap_btn;
    @BindView(R.id.view_leaderboard)
    Button leaderboard;
    @BindView(R.id.rel_mainheading)
    RelativeLayout rel_mainheading;
    @BindView(R.id.tutorialIV)
    ImageView tutorialIV;
    @BindView(R.id.checkPointTutorialIV)
    ImageView checkPointTutorialIV;
    @BindView(R.id.tasksLL)
    LinearLayout tasksLL;
    @BindView(R.id.nestedScrollViewTaskList)
    NestedScrollView nestedScrollViewTaskList;
    @BindView(R.id.selected_nameView)
    ImageView selectedNameView;
    @BindView(R.id.selected_pointsView)
    ImageView selectedPointsView;
    @BindView(R.id.selected_typeView)
    ImageView selectedTypeView;
    @BindView(R.id.ic_dropDown1)
    ImageView pointsSortImage;
    @BindView(R.id.ic_dropDown2)
    ImageView descSortImage;
    @BindView(R.id.ic_dropDown3)
    ImageView quesTypeImage;
    @BindView(R.id.topBarNoList)
    RelativeLayout topBarNoList;
    @BindView(R.id.ll_taskListTopBar)
    LinearLayout topBarList;
    @BindView(R.id.title_text)
    TextView titleHeadingText;
    @BindView(R.id.finish_text)
    TextView finishLocationText;
    @BindView(R.id.view_Button)
    Button viewComplteBtn;
    @BindView(R.id.time)
    TextView timeLeft;
    @BindView(R.id.rel_time)
    RelativeLayout timeRel;
    /**
     * The one running countdown. Both places that create a MyCount cancel the previous one first,
     * so a fresh server value never ticks alongside a stale one; showHuntFinishPopup also cancels
     * it and sets it to null.
     */
    MyCount counter;
    /**
     * pauseHandler re-posts runnablePauseDuratonTask, the duration poll, and pauseStopHandler
     * re-posts runnablePauseStopDuratonTask, the pause-state poll. Both are recreated by each
     * initView and cleared in onPause.
     */
    Handler pauseHandler, pauseStopHandler;
    private ResideMenu resideMenu;
    private Context mContext;
    private Intent intent;
    /**
     * Shares its ViewModel class with the login splash screen, and is used here only to re-fetch
     * the hunt details that decide the leaderboard button.
     */
    private LoginSplashViewModel clientHuntDetailModel;
    private TaskListViewModel model;
    /**
     * Set by GetTimeHandler. finishLocatoin does nothing until both this and checkDurationModel
     * are non-null, and this object is passed to the finish screen as the "timeleft" extra.
     */
    private TimeLeftModel timeLeftModel = null;
    /**
     * Set by TimeCheckDurationHandler. While it is null, MyCount.onTick leaves the label and
     * stored value alone, and a task tap never takes the finish-location branch.
     */
    private CheckDurationModel checkDurationModel = null;
    private CustomTaskAdapter taskListAdapter = null;
    private JSONObject jsonObject;
    /**
     * Replaced by the list parsed in TaskListHandler on every load. Item clicks index into this
     * field, so positions refer to the list most recently handed to the adapter.
     */
    private ArrayList<TaskListModel> taskArrayList = null;
    /**
     * Values sent with the list request: status is "0" for open tasks and "1" for completed ones,
     * sortName is "points", "task_name" or "task_type", and sType is "asc" or "desc".
     */
    private String clientHunt = null, sortName = null, sType = null,
            teamId = null, randNum = null, status = null;

    private LoginDetailModel loginDetailModel = null;

    /**
     * isPointAsc, isDescAsc and isQuesTypeAsc each record whether that column's last sort was
     * ascending, so the next tap flips it. isAscDesc set to true means the last load came from a
     * sort or a list switch, and it makes TaskListHandler skip getTime. isCompletedTasks chooses
     * the status that getTaskList sends.
     */
    private boolean isPointAsc = false, isDescAsc = false,
            isQuesTypeAsc = false, isAscDesc = false, isCompletedTasks = false;
    /**
     * Set when the countdown finishes. After that every task tap goes to the finish-location
     * screen instead of the task.
     */
    protected boolean isCompleted = false;
    /**
     * Remaining hunt time in whole seconds as a decimal string. It comes from the duration
     * response and is then overwritten on every tick. The leaderboard opens only while it is above
     * 900, which is more than 15 minutes.
     */
    private String last15minutLeaderboardTimerValue;
    private String pauseurl = null;
    /**
     * Set by a pause response with status "1" and cleared by one with status "2". While it is set,
     * open tasks cannot be opened and no new countdown starts.
     */
    private boolean isPaused = false;
    private boolean isCheckPoints = false;
    /**
     * Pause time in seconds from the last pause response that carried a "time" field.
     * finishLocatoin sends it as the "timer" extra while paused.
     */
    String time = "";
    /**
     * Delay between duration requests in the runnablePauseDuratonTask loop.
     */
    private int mInterval = 20 * 1000; // 20 seconds
    /**
     * Delay between pause-state requests. It is also the length given to the MyCount that
     * LendarTimeHandler creates and never starts.
     */
    private int pauseInterval = 10 * 1000;
    String firstTimeCompleteTaskStatus = "no";
    int count = 1;
    private int[] tutorialArray = {
            R.drawable.tutorial_main,
            R.drawable.tutorial_main2
    };
    /**
     * Set true by onFinish and set back to false on every tick that still has time left.
     */
    private boolean isDone = false;
    /**
     * True only on the resume that showed the main tutorial image for the first time.
     */
    private boolean isTutorial = false;

    /**
     * Only binding, the side menu and the observers are set up here. Everything that talks to the
     * server starts in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = TaskListActivity.this;
        activity = TaskListActivity.this;
        ButterKnife.bind(this);
        setUpMenu();
        subscribeViewModel();
        subscribeViewModelForCleintHuntDetail();

        Log.e(TAG, "Method onCreate ");

    }

    /**
     * Registers one observer per request. On SUCCESS each observer copies the response string into
     * Message.obj and sends it to the matching Handler, where parsing happens. Statuses other than
     * SUCCESS and ERROR fall through the switch and are ignored. Only task-list errors reach the
     * user as a dialog; errors from the time, duration and pause requests are only logged, so the
     * previous values stay on screen.
     */
    private void subscribeViewModel() {
        model = ViewModelProviders.of(this).get(TaskListViewModel.class);

        model.getcallingForLendarTime().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;

                switch (stringResource.status) {
                    case SUCCESS:
                        Log.e(TAG, "Lendar Time Response::" + stringResource.data);
                        Message message = LendarTimeHandler.obtainMessage();
                        message.obj = stringResource.data;
                        LendarTimeHandler.sendMessage(message);
                        break;

                    case ERROR:
                        Log.e(TAG, "Server Error::" + stringResource.message);
                        break;
                }
            }
        });

        // Both outcomes dismiss the progress dialog that getTaskList or refreshTaskList showed
        // when the request was sent.
        model.getCallTaskList().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;

                switch (stringResource.status) {
                    case SUCCESS:
                        dismissProgressDialog();
                        Message message = TaskListHandler.obtainMessage();
                        message.obj = stringResource.data;
                        TaskListHandler.sendMessage(message);

                        break;

                    case ERROR:
                        dismissProgressDialog();
                        AppConstant.showAlertDialog(stringResource.message, mContext);
                        break;
                }
            }
        });

        model.getCallTimeCheckDuration().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;

                switch (stringResource.status) {
                    case SUCCESS:
                        Log.e(TAG, "Time Check Duration Response::" + stringResource.data);
                        Message message = TimeCheckDurationHandler.obtainMessage();
                        message.obj = stringResource.data;
                        TimeCheckDurationHandler.sendMessage(message);
                        break;

                    case ERROR:
                        Log.e(TAG, "Server Error::" + stringResource.message);
                        break;
                }
            }
        });

        model.getCallGetTime().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) return;

                switch (stringResource.status) {
                    case SUCCESS:
                        Log.e(TAG, "Time Response::" + stringResource.data);
                        Message message = GetTimeHandler.obtainMessage();
                        message.obj = stringResource.data;
                        GetTimeHandler.sendMessage(message);
                        break;

                    case ERROR:
                        Log.e(TAG, "Server Error::" + stringResource.message);
                        break;
                }
            }
        });

    }

    /**
     * On SUCCESS the hunt details JSON goes to ClientHuntDetailsHandler. Errors are only logged,
     * so the leaderboard label keeps whatever initView chose.
     */
    private void subscribeViewModelForCleintHuntDetail() {
        clientHuntDetailModel = ViewModelProviders.of(this).get(LoginSplashViewModel.class);
        clientHuntDetailModel.getClientHunt().observe(this, stringResource -> {
            if (stringResource == null) return;

            switch (stringResource.status) {
                case SUCCESS:
                    Log.e(TAG, "Response::" + stringResource.data);
                    Message message = ClientHuntDetailsHandler.obtainMessage();
                    message.obj = stringResource.data;
                    ClientHuntDetailsHandler.sendMessage(message);
                    break;

                case ERROR:
                    Log.e(TAG, "Server Error::" + stringResource.message);
                    break;
            }
        });
    }

    /**
     * Takes the hunt id from the saved user data, not from the "client_hunt_id" preference that
     * initView uses for the other requests. With no network or a null id, it returns without a
     * request and without telling the user.
     */
    private void callGetClientHuntDetails() {
        String clientHunt = AppPreferenceClass.getInstance().getSavedUserData().getClientHuntId();

        if(!CommonUtils.isNetworkAvailable(mContext)) {
            Log.e(TAG, "NetWork Error::" + getString(R.string.no_internet));
            return;
        }

        if(clientHunt != null) {
            Log.e(TAG, "check___  clientHunt: " + clientHunt + " rand: "+ AppConstant.getARandomNumber());
            String[] params = new String[]{clientHunt, AppConstant.getARandomNumber()};
            clientHuntDetailModel.getClientHunt(params);
        }
    }

    /**
     * Runs on every resume, so it resets state each time the screen comes back. It creates a new
     * empty list and adapter, restores the default points/desc sort, clears the sort flags, draws
     * a new random number and posts both poll runnables at once. isCompletedTasks is not reset, so
     * the load that follows still asks for the completed list when that list was being shown.
     */
    private void initView() {

        loginDetailModel = new LoginDetailModel();

        pauseurl = "client_hunts/timestop";

        taskArrayList = new ArrayList<>();
        // The main tutorial shows only while its preference is false. The flag is saved as soon as
        // the tutorial is shown, so later resumes go straight to the list.
        if (!AppPreferenceClass.getInstance().getMainTutorialPopup()) {
            isTutorial = true;
            tasksLL.setVisibility(View.GONE);
            rel_mainheading.setVisibility(View.GONE);
            tutorialIV.setVisibility(View.VISIBLE);
            AppPreferenceClass.getInstance().saveMainTutorialPopup(true);
        } else {
            tasksLL.setVisibility(View.VISIBLE);
            rel_mainheading.setVisibility(View.VISIBLE);
            tutorialIV.setVisibility(View.GONE);
            isTutorial = false;
        }

        // Without the "logindetail" extra, the empty LoginDetailModel created above stays in place
        // until ClientHuntDetailsHandler replaces it with parsed details.
        if (getIntent().getSerializableExtra("logindetail") != null) {
            loginDetailModel = (LoginDetailModel) getIntent().getSerializableExtra("logindetail");
        }

        clientHunt = AppPreferenceClass.getInstance().getString("client_hunt_id");
        teamId = AppPreferenceClass.getInstance().getString("id");
        // Generated once per resume and reused as randNum by the list, time and duration requests
        // until the next resume.
        randNum = AppConstant.getARandomNumber();
        sortName = "points";
        sType = "desc";
        status = "0";

        // Clearing isAscDesc makes the first list response after a resume call getTime, which
        // starts the time, duration and countdown chain.
        isAscDesc = false;
        isPointAsc = false;
        isDescAsc = false;
        isQuesTypeAsc = false;

        System.out.println("clientHunt:: " + clientHunt + " teamId:: " + teamId);

        // Posting without a delay sends the first duration and pause requests immediately. Each
        // runnable then schedules its own next run.
        pauseHandler = new Handler();
        pauseHandler.post(runnablePauseDuratonTask);

        pauseStopHandler = new Handler();
        pauseStopHandler.post(runnablePauseStopDuratonTask);

        // The same choice is made again in ClientHuntDetailsHandler and in the view_leaderboard
        // click: "enable" means the leaderboard, and any other value means the news feed.
        if (loginDetailModel.getShowLeaderBoard().equals("enable")) {
            leaderboard.setText(getString(R.string.leaderboard));
        } else {
            leaderboard.setText(getString(R.string.news_feed));
        }

        // The adapter starts with the empty list. TaskListHandler later passes it each parsed list
        // through refreshAdapter.
        taskListAdapter = new CustomTaskAdapter(this, taskArrayList);
        taskListView.setLayoutManager(new LinearLayoutManager(mContext));
        taskListView.setAdapter(taskListAdapter);

        // Scrolls the outer NestedScrollView back to the top so a resumed screen starts at the
        // heading.
        nestedScrollViewTaskList.fullScroll(View.FOCUS_UP);
        nestedScrollViewTaskList.smoothScrollTo(0, 0);

        // With its own nested scrolling off, the RecyclerView scrolls as part of the
        // NestedScrollView instead of separately.
        ViewCompat.setNestedScrollingEnabled(taskListView, false);
        // Routes a tap by task type: "0" opens the photo task, "5" the video task, "4" the quiz
        // and any other type the voting task. Each screen gets the current status and the tapped
        // TaskListModel as extras. On the completed list (status "1") the screen opens even while
        // paused; on the open list a pause shows showDialog instead.
        taskListView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, taskListView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Once a duration response has arrived, the hunt is over when the stored seconds
                // read "0" or the countdown has finished. For example, "0" sends every tap to
                // finishLocatoin, while "120" with isCompleted false goes on to the task branches.
                if (checkDurationModel != null && last15minutLeaderboardTimerValue != null
                        && (Integer.parseInt(last15minutLeaderboardTimerValue) == 0 || isCompleted)) {
                    finishLocatoin();
                } else if (taskArrayList.size() > 0) {
                    try {
                        if (taskArrayList.get(position).getHuntTaskType().equalsIgnoreCase("0")) {
                            if (status.equalsIgnoreCase("1")) {
                                intent = new Intent(TaskListActivity.this, PhotoTaskActivity.class);
                                if (taskArrayList.get(position) != null) {
                                    intent.putExtra("status", status);
                                    intent.putExtra("tasklist", taskArrayList.get(position));
                                }
                                startActivity(intent);
                            } else {
                                if (!isPaused) {
                                    intent = new Intent(TaskListActivity.this, PhotoTaskActivity.class);
                                    if (taskArrayList.get(position) != null) {
                                        intent.putExtra("status", status);
                                        intent.putExtra("tasklist", taskArrayList.get(position));
                                    }
                                    startActivity(intent);
                                } else {
                                    showDialog(mContext);
                                }
                            }
                        } else if (taskArrayList.get(position).getHuntTaskType().equalsIgnoreCase("5")) {
                            if (status.equalsIgnoreCase("1")) {
                                intent = new Intent(TaskListActivity.this, VideoTaskActivity.class);
                                if (taskArrayList.get(position) != null) {
                                    intent.putExtra("status", status);
                                    intent.putExtra("tasklist", taskArrayList.get(position));
                                }
                                startActivity(intent);
                            } else {
                                if (!isPaused) {
                                    intent = new Intent(TaskListActivity.this, VideoTaskActivity.class);
                                    if (taskArrayList.get(position) != null) {
                                        intent.putExtra("status", status);
                                        intent.putExtra("tasklist", taskArrayList.get(position));
                                    }
                                    startActivity(intent);
                                } else {
                                    showDialog(mContext);
                                }
                            }
                        } else if (taskArrayList.get(position).getHuntTaskType().equalsIgnoreCase("4")) {
                            if (status.equalsIgnoreCase("1")) {
                                intent = new Intent(TaskListActivity.this, QuizGameTaskActivity.class);
                                if (taskArrayList.get(position) != null) {
                                    intent.putExtra("status", status);
                                    intent.putExtra("tasklist", taskArrayList.get(position));
                                }
                                startActivity(intent);
                            } else {
                                if (!isPaused) {
                                    intent = new Intent(TaskListActivity.this, QuizGameTaskActivity.class);
                                    if (taskArrayList.get(position) != null) {
                                        intent.putExtra("status", status);
                                        intent.putExtra("tasklist", taskArrayList.get(position));
                                    }
                                    startActivity(intent);
                                } else {
                                    showDialog(mContext);
                                }
                            }
                        } else {
                            // The completed list opens any remaining type, including "2", directly
                            // in the voting screen, without the checkpoint tutorial.
                            if (status.equalsIgnoreCase("1")) {
                                intent = new Intent(TaskListActivity.this, VotingTaskActivity.class);
                                if (taskArrayList.get(position) != null) {
                                    intent.putExtra("status", status);
                                    intent.putExtra("tasklist", taskArrayList.get(position));
                                }
                                startActivity(intent);
                            } else {
                                if (!isPaused) {

                                    Log.e(TAG, "TaskType::" +taskArrayList.get(position).getHuntTaskType());

                                    // The first tap on a type "2" task shows the checkpoint
                                    // tutorial image instead. Tapping that image opens the voting
                                    // task and restores the list; later taps open it at once.
                                    if (taskArrayList.get(position).getHuntTaskType().equals("2")) {
                                        if (!AppPreferenceClass.getInstance().getCheckPointTutorialPopup()) {
                                            tasksLL.setVisibility(View.GONE);
                                            rel_mainheading.setVisibility(View.GONE);
                                            checkPointTutorialIV.setImageResource(R.drawable.tutorial_main2);
                                            tutorialIV.setVisibility(View.GONE);
                                            checkPointTutorialIV.setVisibility(View.VISIBLE);
                                            AppPreferenceClass.getInstance().saveCheckPointTutorialPopup(true);
                                        } else {
                                            tasksLL.setVisibility(View.VISIBLE);
                                            rel_mainheading.setVisibility(View.VISIBLE);
                                            tutorialIV.setVisibility(View.GONE);
                                            checkPointTutorialIV.setVisibility(View.GONE);
                                            intent = new Intent(TaskListActivity.this, VotingTaskActivity.class);
                                            intent.putExtra("status", status);
                                            intent.putExtra("tasklist", taskArrayList.get(position));
                                            startActivity(intent);
                                        }

                                        // The listener is set again on every such tap and captures
                                        // this position, so tapping the tutorial image opens the
                                        // task tapped most recently.
                                        checkPointTutorialIV.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                intent = new Intent(TaskListActivity.this, VotingTaskActivity.class);
                                                if (taskArrayList.get(position) != null) {
                                                    intent.putExtra("status", status);
                                                    intent.putExtra("tasklist", taskArrayList.get(position));
                                                }
                                                startActivity(intent);
                                                checkPointTutorialIV.setVisibility(View.GONE);
                                                tasksLL.setVisibility(View.VISIBLE);
                                                rel_mainheading.setVisibility(View.VISIBLE);
                                                tutorialIV.setVisibility(View.GONE);
                                            }
                                        });
                                    } else {
                                        tasksLL.setVisibility(View.VISIBLE);
                                        rel_mainheading.setVisibility(View.VISIBLE);
                                        tutorialIV.setVisibility(View.GONE);
                                        checkPointTutorialIV.setVisibility(View.GONE);
                                        intent = new Intent(TaskListActivity.this, VotingTaskActivity.class);
                                        if (taskArrayList.get(position) != null) {
                                            intent.putExtra("status", status);
                                            intent.putExtra("tasklist", taskArrayList.get(position));
                                        }
                                        startActivity(intent);
                                    }
                                } else {
                                    showDialog(mContext);
                                }
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // tutorialIV shows the main tutorial, or the completed-tasks tutorial after view_Button
        // swaps its image. Tapping it in either case only hides the image and brings the list
        // back.
        tutorialIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tasksLL.setVisibility(View.VISIBLE);
                rel_mainheading.setVisibility(View.VISIBLE);
                tutorialIV.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.e(TAG, "Method onStart ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "Method onResume ");

        // Observers are attached in onCreate, before any request is sent. initView must run before
        // getTaskList because it sets the hunt, team, sort and status values the request is built
        // from.
        initView();

        getTaskList();

        callGetClientHuntDetails();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The polls stop while the screen is away; initView starts them again on resume.
        pauseHandler.removeCallbacks(runnablePauseDuratonTask);
        pauseStopHandler.removeCallbacks(runnablePauseStopDuratonTask);

        Log.e(TAG, "Method onPause ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.e(TAG, "Method onRestart ");
    }

    /**
     * Sends the list request with status as it currently stands. Unlike getTaskList, it does not
     * recompute status from isCompletedTasks.
     */
    private void refreshTaskList() {
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            hideKeyBoard();
            AppConstant.showAlertDialog(getString(R.string.no_network), mContext);
            return;
        }
        String[] params = {clientHunt, status, sortName, sType, teamId,
                randNum};

        Log.e(TAG, "clientHunt::" + clientHunt);
        Log.e(TAG, "status::" + status);
        Log.e(TAG, "sortName::" + sortName);
        Log.e(TAG, "sType::" + sType);
        Log.e(TAG, "teamId::" + teamId);
        Log.e(TAG, "randNum::" + randNum);


        Log.e(TAG, "GetCallTaskList___" + params.toString());

        model.getCallTaskList(params);

        showProgressDialog();
    }

    /**
     * Start of the load chain: this request's response goes to TaskListHandler, which calls
     * getTime when isAscDesc is false. GetTimeHandler then requests the duration, and
     * TimeCheckDurationHandler starts the countdown. Without a network a dialog is shown and no
     * request is sent.
     */
    private void getTaskList() {
        if (!CommonUtils.isNetworkAvailable(mContext)) {
            hideKeyBoard();
            AppConstant.showAlertDialog(getString(R.string.no_network), mContext);
            return;
        }
        // status is derived here on every call, so the view_Button toggle and sort taps only need
        // to set isCompletedTasks and call this method.
        if (isCompletedTasks) {
            status = "1";
        } else {
            status = "0";
        }

        String[] params = {clientHunt, status, sortName, sType, teamId,
                randNum};

        Log.e(TAG, "clientHunt r_::" + clientHunt);
        Log.e(TAG, "status r_::" + status);
        Log.e(TAG, "sortName r_::" + sortName);
        Log.e(TAG, "sType r_::" + sType);
        Log.e(TAG, "teamId r_::" + teamId);
        Log.e(TAG, "randNum r_::" + randNum);

        Log.e(TAG, "GetCallTaskList___" + params.toString());

        model.getCallTaskList(params);

        showProgressDialog();
    }

    /**
     * Requests the time left for the hunt.
     */
    private void getTime() {

        if(!CommonUtils.isNetworkAvailable(mContext)) {
            Log.e(TAG, "NetWork Error::" + getString(R.string.no_internet));
            return;
        }

        // The order here is hunt, team, random number; getCheckDurationTime sends hunt, random
        // number, team.
        String[] params = new String[]{clientHunt, teamId, randNum};
        Log.e(TAG, "getCallGetTime___" + params.toString());

        model.getCallGetTime(params);
    }

    /**
     * Because the next run is posted in finally, the 20-second poll keeps going even if the
     * request call throws. It ends only when removeCallbacks runs, in onPause or when the finish
     * popup's OK is tapped.
     */
    Runnable runnablePauseDuratonTask = new Runnable() {
        @Override
        public void run() {
            try {

                getCheckDurationTime();
            } finally {
                pauseHandler.postDelayed(runnablePauseDuratonTask, mInterval);
            }
        }
    };

    /**
     * this is to get the pause time
     */
    Runnable runnablePauseStopDuratonTask = new Runnable() {
        @Override
        public void run() {
            try {
                getLendarTime();
            } finally {
                // Same self-rescheduling pattern every 10 seconds. showHuntFinishPopup leaves this
                // loop running; only onPause stops it.
                pauseStopHandler.postDelayed(runnablePauseStopDuratonTask, pauseInterval);
            }
        }
    };

    /**
     * Sends pauseurl, set to "client_hunts/timestop" by initView, together with the hunt id. The
     * answer goes to LendarTimeHandler.
     */
    private void getLendarTime() {
        if(!CommonUtils.isNetworkAvailable(mContext)) {
            Log.e(TAG, "NetWork Error::" + getString(R.string.no_internet));
            return;
        }

        String[] params = new String[]{pauseurl, clientHunt};

        Log.e(TAG, "GetcallingForLendarTime::" + params.toString());

        model.getcallingForLendarTime(params);
    }

    /**
     * Called both by the 20-second poll and at once by GetTimeHandler, so the countdown starts
     * without waiting for the next poll.
     */
    private void getCheckDurationTime() {
        if(!CommonUtils.isNetworkAvailable(mContext)) {
            Log.e(TAG, "NetWork Error::" + getString(R.string.no_internet));
            return;
        }

        String[] params = new String[]{clientHunt, randNum, teamId};

        Log.e(TAG, "GetCallTimeCheckDuration::" + params.toString());

        model.getCallTimeCheckDuration(params);
    }

    /**
     * A null or empty response is ignored. Otherwise the raw JSON is saved under "login_detail",
     * parsed into loginDetailModel for the map link and leaderboard checks in onClick, and the
     * leaderboard button label is recomputed. A failure while relabelling is caught, and the new
     * model is kept.
     */
    Handler ClientHuntDetailsHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            String HuntInfo = (String) msg.obj;

            if (!TextUtils.isEmpty(HuntInfo)) {

                AppPreferenceClass.getInstance().putString("login_detail", HuntInfo,
                        TaskListActivity.this.mContext);
                loginDetailModel = LoginJsonParser.getInstance()
                        .getLoginDetailModel(HuntInfo);
                try {
                    if (loginDetailModel.getShowLeaderBoard().equals("enable")) {
                        leaderboard.setText(getString(R.string.leaderboard));
                    } else {
                        leaderboard.setText(getString(R.string.news_feed));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Stores the parsed time-left model, shows the finish-location text and asks for the duration
     * right away. If parsing or the view update throws, the exception is logged and no duration
     * request is made from here; the 20-second poll still makes one later.
     */
    Handler GetTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                String res = (String) msg.obj;
                timeLeftModel = JsonParsingUtil.getTimeLeft(res);
                finishLocationText.setVisibility(View.VISIBLE);
                getCheckDurationTime();

            } catch (Exception e) {
                Log.e(TAG, " exception " + e.getMessage());
            }

        }
    };

    /**
     * Replaces taskArrayList with the newly parsed list and hands it to the adapter. The top bar
     * shows only for a non-empty result. An empty one swaps in the no-list bar, with a message
     * chosen by the current title. The time request follows only when the load was not caused by sorting or
     * switching lists.
     */
    Handler TaskListHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            try {
                Log.e(TAG, "TaskList size r_::" + taskArrayList.size());
                String response = (String) msg.obj;

                // Empties the list the field points to before the field is switched to the newly
                // parsed list.
                if (taskArrayList != null && taskArrayList.size() > 0) {
                    taskArrayList.clear();
                }
                taskArrayList = JsonParsingUtil.getTaskListArray(response);
                if (taskArrayList != null && taskArrayList.size() > 0) {
                    topBarList.setVisibility(View.VISIBLE);
                    topBarNoList.setVisibility(View.GONE);
                    // On the completed list this only reads the first-time popup preference into
                    // firstTimeCompleteTaskStatus and logs it.
                    if (titleHeadingText.getText().toString().equalsIgnoreCase(getString(R.string.view_completed_ntask))) {
                        // Check First time completed tabs popup display or not
                        firstTimeCompleteTaskStatus = AppPreferenceClass.getInstance().getString("first_time_popup_status");
                        Log.e(TAG, "firstTimeCompleteTaskStatus::" + firstTimeCompleteTaskStatus);
                        Log.e(TAG, "taskArrayList::" + taskArrayList.size());
                    }
                } else {
                    // The empty-list message depends on the heading: the completed-list title
                    // gives the "not completed any tasks" text, and the main-list title gives the
                    // hunt-completed alert text.
                    if (titleHeadingText.getText().toString().equalsIgnoreCase(getString(R.string.view_completed_ntask)) && taskArrayList.size() == 0) {
                        msgNoListTV.setText(R.string.not_completed_any_tasks);

                    }
                    if (titleHeadingText.getText().toString().equalsIgnoreCase(getString(R.string.main_task_list)) && taskArrayList.size() == 0) {

                        msgNoListTV.setText(R.string.completed_hunt_allert);
                    }
                    topBarList.setVisibility(View.GONE);
                    topBarNoList.setVisibility(View.VISIBLE);
                }

                if (taskArrayList != null) {
                    taskListAdapter.refreshAdapter(taskArrayList);
                }

                // isAscDesc is reset only by initView. After any sort or list switch, later list
                // loads skip getTime until the next resume.
                if (!isAscDesc) {
                    getTime();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Handles the pause state response: status 1 pauses the timer, status 2 resumes it.
     */
    Handler LendarTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String responseString = (String) msg.obj;
            Log.d("responseString", "message::" + responseString);

            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // This local status shadows the request-status field. It holds the pause state
                // from the response, while the list's "0"/"1" field is left untouched.
                String status = "", message = "";
                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                }
                if (jsonObject.has("time")) {
                    // time is updated whenever the response has it, even without status "1".
                    // finishLocatoin later sends this value while paused.
                    time = jsonObject.getString("time");
                }

                // Status "1" means paused. The running countdown is cancelled and replaced by one
                // that is never started, so the label keeps the pause text. The time is in
                // seconds: "125" shows "Pause!" over "00 : 02 : 05". A missing or non-numeric time
                // throws before isPaused is set and is caught below, leaving the label as it was.
                if (status.equalsIgnoreCase("1")) {
                    if (counter != null) {
                        counter.cancel();
                    }
                    // Cancelling right after construction leaves counter pointing at a timer that
                    // never ticks. Nothing overwrites the pause label until a resume response
                    // leads to startTimer again.
                    counter = new MyCount(pauseInterval, 1000);
                    counter.cancel();

                    timeLeft.setText("" + "Pause!" + " \n" + formatTime(Long.parseLong(time) * 1000));
                    isPaused = true;
                    Log.d("message", message);
                } else if (status.equalsIgnoreCase("2")) {
                    // A "2" only matters after a pause. It calls getTime, whose handler requests
                    // the duration, which restarts the countdown from the server's remaining time
                    // rather than from where the label stopped.
                    if (isPaused) {
                        isPaused = false;
                        getTime();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses the duration response, stores the remaining timer value in preferences
     * and, unless the hunt is paused, restarts the countdown from it.
     */
    Handler TimeCheckDurationHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The time row is made visible before parsing, so it shows even when this response
            // cannot be parsed.
            timeRel.setVisibility(View.VISIBLE);
            try {
                String res = (String) msg.obj;
                checkDurationModel = JsonParsingUtil.getCheckDuration(res);

                AppPreferenceClass.getInstance().putString("last_15_minut_leaderboard_timer_value",
                        checkDurationModel.getTimer(), mContext);

                AppPreferenceClass.getInstance().putString("last_15_minut_leaderboard_timer_value",
                        checkDurationModel.getTimer(), mContext);

                // Read back from preferences, so the field matches exactly what was stored under
                // "last_15_minut_leaderboard_timer_value".
                last15minutLeaderboardTimerValue = AppPreferenceClass.getInstance().getString("last_15_minut_leaderboard_timer_value");
                Log.d(TAG, "last15minutLeaderboardStatus::" + last15minutLeaderboardTimerValue);
                // The timer is in seconds: "3600" becomes 3,600,000 ms and shows "01 : 00 : 00". A
                // non-numeric value is caught below, and whatever countdown was already running
                // carries on. While paused no countdown starts, so the label keeps the pause text.
                if (!isPaused) startTimer(Long.parseLong(last15minutLeaderboardTimerValue) * 1000);

            } catch (Exception e) {
                Log.e(TAG, " exception " + e.getMessage());
            }

        }
    };

    /**
     * One click method serves every bound view id. The sort cases change the sort fields and
     * reload through getTaskList, and the finish text and the time row both go to finishLocatoin.
     */
    @OnClick({R.id.checkmapsbtn,R.id.finish_text,R.id.quit_Button,R.id.rel_name,
            R.id.rel_points,R.id.rel_time,R.id.rel_type,R.id.view_Button,R.id.view_leaderboard})

    public void onClick(View v) {

        switch (v.getId()){
            // An empty map link in the hunt details falls back to AppConstant.CURRNT_LOC_MAP_LINK;
            // otherwise the hunt's own link is used. Each path first targets the Google Maps
            // activity, then any app that handles ACTION_VIEW for the link, and finally shows a
            // toast. With no network a dialog is shown instead.
            case R.id.checkmapsbtn:
                Log.e(TAG,"Map Link::"+loginDetailModel.getMap());
                if (loginDetailModel.getMap().equals("")) {
                    if (AppConstant.checkNetworkState(this)) {
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(AppConstant.CURRNT_LOC_MAP_LINK));
                        mapIntent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        try {
                            startActivity(mapIntent);
                        } catch (ActivityNotFoundException ex) {
                            try {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, Uri
                                        .parse(AppConstant.CURRNT_LOC_MAP_LINK));
                                startActivity(intent);
                            } catch (ActivityNotFoundException innerEx) {
                                Toast.makeText(
                                        this,
                                        "Please install a maps application",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ",
                                this);
                    }
                } else {
                    if (AppConstant.checkNetworkState(this)) {
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(loginDetailModel.getMap()));
                        mapIntent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        try {
                            startActivity(mapIntent);
                        } catch (ActivityNotFoundException ex) {
                            try {
                                Intent intent = new Intent(
                                        Intent.ACTION_VIEW, Uri
                                        .parse(loginDetailModel.getMap()));
                                startActivity(intent);
                            } catch (ActivityNotFoundException innerEx) {
                                Toast.makeText(
                                        this,
                                        "Please install a maps application",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ",
                                this);
                    }
                }
                break;

            case R.id.finish_text:
                finishLocatoin();
                break;

            // Yes calls AppConstant.quit and No only dismisses the dialog; the hunt state and the
            // polls are not touched here.
            case R.id.quit_Button:

                Bundle bundle = new Bundle();
                bundle.putString("button_name",getString(R.string.yes));
                bundle.putString("button_name_2",getString(R.string.cancel));
                bundle.putString("title",getString(R.string.allert_app_name));
                bundle.putString("message",getString(R.string.quit_allert_msg));
                AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
                allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
                    @Override
                    public void onYesClicked() {

                        AppConstant.quit();
                    }

                    @Override
                    public void onNoClicked() {
                        allertErrorDialog.dismiss();

                    }
                });

                allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
                break;

            // The first tap on a column sorts ascending and the next tap descending. The other two
            // columns' flags are cleared, so moving to a new column always starts ascending. The
            // chosen column's icon becomes drop_down2 for ascending or drop_down3 for descending,
            // and the other two columns' icons show drop_down1.
            case R.id.rel_name:

                sortName = "task_name";
                if (isDescAsc) {
                    sType = "desc";
                    isDescAsc = false;
                    selectedNameView.setVisibility(View.VISIBLE);
                    selectedPointsView.setVisibility(View.GONE);
                    selectedTypeView.setVisibility(View.GONE);
                    descSortImage.setImageResource(R.drawable.drop_down3);
                    pointsSortImage.setImageResource(R.drawable.drop_down1);
                    quesTypeImage.setImageResource(R.drawable.drop_down1);
                } else {
                    sType = "asc";
                    isDescAsc = true;
                    selectedNameView.setVisibility(View.VISIBLE);
                    selectedPointsView.setVisibility(View.GONE);
                    selectedTypeView.setVisibility(View.GONE);
                    descSortImage.setImageResource(R.drawable.drop_down2);
                    pointsSortImage.setImageResource(R.drawable.drop_down1);
                    quesTypeImage.setImageResource(R.drawable.drop_down1);
                }
                // Marks this load as sort-driven, so TaskListHandler will not request the time
                // again.
                isAscDesc = true;
                isPointAsc = false;
                isQuesTypeAsc = false;
                getTaskList();
                break;

            case R.id.rel_points:

                // Although initView's default is points/desc, isPointAsc starts false. The first
                // points tap after a resume therefore sends "asc", and the second sends "desc".
                sortName = "points";

                if (isPointAsc) {
                    sType = "desc";
                    selectedPointsView.setVisibility(View.VISIBLE);
                    selectedNameView.setVisibility(View.GONE);
                    selectedTypeView.setVisibility(View.GONE);
                    pointsSortImage.setImageResource(R.drawable.drop_down3);
                    descSortImage.setImageResource(R.drawable.drop_down1);
                    quesTypeImage.setImageResource(R.drawable.drop_down1);
                    isPointAsc = false;
                } else {
                    sType = "asc";
                    isPointAsc = true;
                    selectedPointsView.setVisibility(View.VISIBLE);
                    selectedNameView.setVisibility(View.GONE);
                    selectedTypeView.setVisibility(View.GONE);
                    pointsSortImage.setImageResource(R.drawable.drop_down2);
                    descSortImage.setImageResource(R.drawable.drop_down1);
                    quesTypeImage.setImageResource(R.drawable.drop_down1);
                }
                isAscDesc = true;
                isDescAsc = false;
                isQuesTypeAsc = false;
                getTaskList();
                break;

            case R.id.rel_time:
                finishLocatoin();
                break;

            case R.id.rel_type:

                sortName = "task_type";

                if (isQuesTypeAsc) {
                    isQuesTypeAsc = false;
                    sType = "desc";
                    selectedTypeView.setVisibility(View.VISIBLE);
                    selectedNameView.setVisibility(View.GONE);
                    selectedPointsView.setVisibility(View.GONE);
                    quesTypeImage.setImageResource(R.drawable.drop_down3);
                    pointsSortImage.setImageResource(R.drawable.drop_down1);
                    descSortImage.setImageResource(R.drawable.drop_down1);
                } else {
                    sType = "asc";
                    isQuesTypeAsc = true;
                    selectedTypeView.setVisibility(View.VISIBLE);
                    selectedNameView.setVisibility(View.GONE);
                    selectedPointsView.setVisibility(View.GONE);
                    quesTypeImage.setImageResource(R.drawable.drop_down2);
                    pointsSortImage.setImageResource(R.drawable.drop_down1);
                    descSortImage.setImageResource(R.drawable.drop_down1);
                }

                isAscDesc = true;
                isDescAsc = false;
                isPointAsc = false;
                getTaskList();
                break;

            // Which list is shown is tracked by the button's text. When the button reads the
            // completed-list string, the screen switches to completed tasks, retitles the heading
            // and labels the button "Main Task List". Any other text switches back to the open
            // list. The completed tutorial appears only the first time and its preference is saved
            // immediately.
            case R.id.view_Button:
                if (viewComplteBtn.getText().toString().equalsIgnoreCase(getString(R.string.view_completed_ntask))) {
                    viewComplteBtn.setText("Main Task List");
                    titleHeadingText.setText(getString(R.string.view_completed_ntask));
                    if (!AppPreferenceClass.getInstance().getCompleteTutorialPopup()) {
                        tasksLL.setVisibility(View.GONE);
                        rel_mainheading.setVisibility(View.GONE);
                        tutorialIV.setImageResource(R.drawable.tutorial_completed);
                        tutorialIV.setVisibility(View.VISIBLE);
                        AppPreferenceClass.getInstance().saveCompleteTutorialPopup(true);
                    } else {
                        tasksLL.setVisibility(View.VISIBLE);
                        rel_mainheading.setVisibility(View.VISIBLE);
                        tutorialIV.setVisibility(View.GONE);
                    }
                    // Both branches set isAscDesc, so switching lists never triggers getTime; only
                    // isCompletedTasks decides the status that getTaskList sends.
                    isAscDesc = true;
                    isCompletedTasks = true;

                } else {
                    isCompletedTasks = false;
                    viewComplteBtn.setText(getString(R.string.view_completed_ntask));
                    titleHeadingText.setText("Main Task List");
                    isAscDesc = true;

                    Log.e(TAG, "taskArrayList2::" + taskArrayList.size());
                }
                getTaskList();
                break;

            // When the leaderboard is enabled, it opens only while more than 900 seconds remain.
            // For example, "901" opens it, while "900" or a timer not yet received shows the
            // last-15-minutes dialog. Any other setting always opens the news feed. Every path
            // needs a network connection.
            case R.id.view_leaderboard:

                if (AppConstant.checkNetworkState(this)) {
                    if (loginDetailModel.getShowLeaderBoard().equals("enable")) {
                        if (last15minutLeaderboardTimerValue != null && Integer.parseInt(last15minutLeaderboardTimerValue) > 900) {
                            startActivity(new Intent(this, LeaderBoardActivity.class));
                        } else {
                            Bundle lastMinutesBundle = new Bundle();
                            lastMinutesBundle.putString("button_name",getString(R.string.OK));
                            lastMinutesBundle.putString("title",getString(R.string.allert_app_name));
                            lastMinutesBundle.putString("message",getString(R.string.leaderboard_last_15_minut_allert_msg));
                            AllertErrorDialog lastMinutesDialog = AllertErrorDialog.getInstance(lastMinutesBundle);
                            lastMinutesDialog.setListener(new AllertErrorDialog.OKButtonDialogListener() {
                                @Override
                                public void onOkClicked() {

                                    lastMinutesDialog.dismiss();
                                }
                            });

                            lastMinutesDialog.show(getSupportFragmentManager(), "AllertErrorDialog");

                        }
                    } else {
                        startActivity(new Intent(this, NewsFeedActivity.class));
                    }
                } else {
                    AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ",
                            this);
                }
                break;
        }
    }

    /**
     * Opens a chooser for apps that accept the message/rfc822 type, with the recipient and subject
     * taken from string resources. A toast appears if no app can handle it, and a dialog if there
     * is no network.
     */
    private void sendFeedBackMail() {

        if (AppConstant.checkNetworkState(this)) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] { getString(R.string.client_feedback_email) });
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.app_user_feedback));

            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(mContext, "There are no email clients installed.",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ",
                    this);
        }

    }

    private void feedbackPoupupMsg() {
    }

    private void ratingPoupupMsg() {
    }

    /**
     * Does nothing until both the time and duration responses have arrived. While paused, it
     * passes status "pause" and the pause seconds from the last pause response. Otherwise it
     * passes "resume" and the seconds currently left on the countdown.
     */
    private void finishLocatoin() {

       if (AppConstant.checkNetworkState(this)) {
            if (timeLeftModel != null && checkDurationModel != null) {
                Intent intent = new Intent(this, FinishLocationActivity.class);
                intent.putExtra("timeleft", timeLeftModel);
                if (isPaused) {
                    intent.putExtra("status", "pause");
                    intent.putExtra("timer", time);

                } else {
                    intent.putExtra("status", "resume");
                    intent.putExtra("timer", last15minutLeaderboardTimerValue);
                }
                startActivity(intent);
            }
        } else {
            AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ",
                    this);
        }
    }

    /**
     * Takes milliseconds and ticks every 1000 ms. The old counter is cancelled first, so each
     * duration poll replaces the running countdown with one set from the server's value.
     */
    public void startTimer(Long millisLeft) {
        timeRel.setVisibility(View.VISIBLE);
        long timeLeftInMiliSec = millisLeft;
        if (counter != null) {
            counter.cancel();
        }

        counter = new MyCount(timeLeftInMiliSec, 1000);
        counter.start();
        taskArrayList.size();
    }

    /**
     * OK cancels and drops the countdown and stops the duration poll, so no later duration
     * response can start a new countdown. It then opens the finish-location screen and dismisses
     * the dialog.
     */
    private void showHuntFinishPopup() {
        Bundle bundle = new Bundle();
        bundle.putString("button_name",getString(R.string.OK));
        bundle.putString("title",getString(R.string.finish_locatoin_allert_title));
        bundle.putString("message",getString(R.string.finish_location_allert_msg));
        AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.OKButtonDialogListener() {
            @Override
            public void onOkClicked() {

                if (counter != null) {
                    counter.cancel();
                    counter = null;
                }
                pauseHandler.removeCallbacks(runnablePauseDuratonTask);
                finishLocatoin();
                allertErrorDialog.dismiss();
            }
        });

        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /**
     * CountDownTimer whose ticks keep the shared remaining-time state in sync. Each tick stores
     * whole seconds, so 125,400 ms left is saved as "125" and shown as "00 : 02 : 05".
     */
    public class MyCount extends CountDownTimer {
        MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Until the first duration response sets checkDurationModel, ticks neither update the
            // label nor store a value.
            if (checkDurationModel != null) {
                try {
                    checkDurationModel.setTimer("" + millisUntilFinished / 1000);
                    last15minutLeaderboardTimerValue = ""+millisUntilFinished/1000;
                    timeLeft.setText("" + formatTime(millisUntilFinished));
                    AppPreferenceClass.getInstance().putString("last_15_minut_leaderboard_timer_value",
                            last15minutLeaderboardTimerValue , mContext);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            if (millisUntilFinished != 0) {
                isDone = false;

            }
        }

        /**
         * Shows "done!", opens the finish popup and sets isCompleted, after which every task tap
         * goes to the finish-location screen.
         */
        @Override
        public void onFinish() {
            timeLeft.setText("done!");
            isDone = true;
            if (timeLeft.getText().toString().equalsIgnoreCase("done!")) {
                try {
                    showHuntFinishPopup();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            isCompleted = true;
        }
    }


    /**
     * Converts milliseconds to zero-padded hours, minutes and seconds. Hours do not wrap:
     * 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s and gives "01 : 02 : 05". Only values below
     * 10 are padded, so 100 hours prints as "100". Leftover milliseconds are dropped.
     */
    public String formatTime(long millis) {
        long seconds = millis / 1000;
        int sec = (int) (seconds % 60);
        int minutes = (int) ((seconds / 60) % 60);
        int hours = (int) ((seconds / 60) / 60);

        String secStr = String.valueOf(sec);
        String minuteStr = String.valueOf(minutes);
        String hoursStr = String.valueOf(hours);

        System.out.println("Test-" + minuteStr);
        if (sec < 10) {
            secStr = "0" + sec;
        }
        if (minutes < 10) {
            minuteStr = "0" + minutes;
        }
        if (hours < 10) {
            hoursStr = "0" + hours;
        }

        String output = hoursStr + " : " + minuteStr + " : " + secStr;
        Log.e(TAG, "Time Out Put" + output);

        // Warn once when exactly two minutes are left
        if (minuteStr.equals("02") && secStr.equals("00") && hoursStr.equals("00")) {
            Bundle bundle = new Bundle();
            bundle.putString("button_name",getString(R.string.OK));
            bundle.putString("title",getString(R.string.left_minut_allert_title));
            bundle.putString("message",getString(R.string.left_minut_allert_msg));
            AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
            allertErrorDialog.setListener(new AllertErrorDialog.OKButtonDialogListener() {
                @Override
                public void onOkClicked() {

                    allertErrorDialog.dismiss();
                }
            });

            allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
        }
        return output;
    }

    /**
     * Builds a left-side ResideMenu with a feedback item and a logout item. Swipe opening is
     * disabled in both directions, so the menu opens only from menu_Button. Its back arrow closes
     * it. Logout asks first; Yes opens the login screen and finishes this activity, and No
     * dismisses the dialog and closes the menu.
     */
    private void setUpMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.setUse3D(true);
        resideMenu.setBackground(R.color.black);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(new ResideMenu.OnMenuListener() {
            @Override
            public void closeMenu() {
            }

            @Override
            public void openMenu() {
            }
        });
        resideMenu.setScaleValue(0.6f);
        resideMenu.setDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        // create menu items;
        ResideMenuItem itemFeedback, itemLogout;
        itemFeedback = new ResideMenuItem(this, R.drawable.ic_feedback, R.string.give_feedback);
        itemLogout = new ResideMenuItem(this, R.drawable.ic_notification_logout, R.string.logout);

        ImageView backBtn = resideMenu.getLeftMenuView().findViewById(R.id.iv_back);
        backBtn.setImageResource(R.drawable.ic_arrow);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.closeMenu();
            }
        });

        itemFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedBackMail();
                resideMenu.closeMenu();

            }
        });
        itemLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("button_name",getString(R.string.yes));
                bundle.putString("button_name_2",getString(R.string.no));
                bundle.putString("title",getString(R.string.allert_app_name));
                bundle.putString("message",getString(R.string.logout_allert_msg));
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
                        resideMenu.closeMenu();
                    }
                });
                allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
            }
        });
        resideMenu.addMenuItem(itemFeedback, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemLogout, ResideMenu.DIRECTION_LEFT);
        findViewById(R.id.menu_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        });
    }

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
            Toast.makeText(mContext, "Menu is opened!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void closeMenu() {
            Toast.makeText(mContext, "Menu is closed!", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Every touch is handed to the ResideMenu, and its result is returned; this method does not
     * call super itself.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Layout id supplied to BaseActivity for this screen.
     */
    @Override
    protected int getResourceLayout() {
        return R.layout.activity_task_list;
    }
}
