/*
 * Shows the team leaderboard for the hunt id kept in preferences. onCreate subscribes to the view
 * model before sending the request, so the observer is in place when the result arrives. On
 * success the raw JSON text is posted to a Handler, which parses it, stores its "data" array in
 * the field array and calls initialize to build the rows and the adapter. An error result or
 * unparsable text shows an alert instead. The first time a non-empty list is shown, a one-time
 * notice appears, tracked by a preference flag.
 */
package com.velrino.ui.leaderboard_task;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velrino.data.network.Resource;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.LeaderBoardModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.leaderboard_task.adapter.TaskListAdapter;
import com.velrino.ui.leaderboard_task.view_model.LeaderBoardViewModel;
import com.velrino.utils.AppConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderBoardActivity extends BaseActivity {

    @BindView(R.id.leaderboardList)
    ListView leaderboardList;
    private JSONArray array;
    private LeaderBoardViewModel model;
    private Context context;
    private String clientHuntId;
    private TaskListAdapter taskListAdapter;
    private final String TAG = "FlagsActivity";
    private ArrayList<LeaderBoardModel> taskArrayList = null;
    /**
     * Key of the JSON array that holds the leaderboard rows.
     */
    private String DATA = "data";
    /**
     * Read from preferences only to be logged; the one-time popup is decided by a separate flag.
     */
    private String firstTimeLeaderStatus = "no";

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_leader_board;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        context = this;

        // The model must exist before getLeaderBoardDetails, which calls a method on it.
        subscribeViewModel();
        getLeaderBoardDetails();

           }

    @OnClick(R.id.backBtn)
    public void onClick(View view) {
        if (view.getId() == R.id.backBtn)
            finish();
    }
    private void subscribeViewModel() {
        model = ViewModelProviders.of(this).get(LeaderBoardViewModel.class);
        model.getLeaderBoardDetails().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource == null) {
                    return;
                }
                // Only SUCCESS and ERROR act; any other status leaves the progress dialog showing.
                switch (stringResource.status) {
                    case SUCCESS: {
                        dismissProgressDialog();


                        Log.d("jsonObject model", "" + stringResource.data);
                        // Parsing is deferred to the Handler, which handles the message on the
                        // thread whose looper it was built with, here the activity's thread.
                        Message message = LeaderBoardDataHandler.obtainMessage();
                        message.obj = stringResource.data;
                        LeaderBoardDataHandler.sendMessage(message);

                    }
                    break;
                    case ERROR: {
                        dismissProgressDialog();
                        AppConstant.showAlertDialog(stringResource.message, context);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

    }


    /**
     * Created with no Looper argument, so it binds to the looper of the thread building the
     * activity.
     */
    Handler LeaderBoardDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = (String) msg.obj;
            JSONObject jsonObject = null;
            try {
                // On a JSONException the list stays empty and an error is shown.
                jsonObject = new JSONObject(message);
                Log.d("jsonObject", "" + jsonObject.toString());
                // Throws JSONException if "data" is missing or not an array, which lands in the
                // catch below.
                array = jsonObject.getJSONArray(DATA);
                initialize();

            } catch (JSONException e) {
                e.printStackTrace();
                AppConstant.showAlertDialog(AppConstant.ERROR, context);
            }
        }
    };

    /**
     * Builds the list from array. A row named "testteam", in any case, is left out, and so is an
     * entry that is not an object. A row without "team_name" is still added with empty fields.
     */
    public void initialize() {
        // A new list each call, so a repeated load replaces rows rather than appending.
        taskArrayList = new ArrayList<LeaderBoardModel>();
        // This local lookup hides the field bound by Butter Knife; both refer to the same view.
        ListView leaderboardList = (ListView) findViewById(R.id.leaderboardList);
        try {
            // A non-integer "rank" reads as 0.
            for (int i = 0; i < array.length(); i++) {

                LeaderBoardModel leaderBoardModel = new LeaderBoardModel();
                // optJSONObject gives null for entries that are not objects.
                JSONObject team = array.optJSONObject(i);
                if (team == null)
                    continue;

                if (team.has("team_name")) {
                    if (!team.getString("team_name").equalsIgnoreCase("testteam")) {
                        leaderBoardModel.setTeamname(team.getString("team_name"));
                        if (team.has("rank"))
                            leaderBoardModel.setRank(team.optInt("rank"));

                        if (team.has("id")) {
                            // getString also turns a numeric id into its text, which the adapter
                            // compares with the stored "id".
                            leaderBoardModel.setId(team.getString("id"));

                        }
                        if (team.has("score"))
                            leaderBoardModel.setScore(team.getString("score"));
                    } else {
                        continue;
                    }
                }

                taskArrayList.add(leaderBoardModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no rows no adapter is set, so the list stays as it was.
        if (taskArrayList != null && taskArrayList.size() > 0) {
            // create the adapter
            taskListAdapter = new TaskListAdapter(context, taskArrayList);
            //set the list with an adapter
            leaderboardList.setAdapter(taskListAdapter);
            taskListAdapter.notifyDataSetChanged();
        }

        // for leaderboard allerts
        firstTimeLeaderStatus = AppPreferenceClass.getInstance().getString("first_time_leader_popup_status");
        Log.d(TAG, "firstTimeLeaderStatus::" + firstTimeLeaderStatus);
        if (taskArrayList != null && taskArrayList.size() > 0) {
            // The flag is saved before the dialog, so the notice shows only while the saved flag
            // is false.
            if (!AppPreferenceClass.getInstance().getLeaderBoardPopup()) {
                AppPreferenceClass.getInstance().saveLeaderBoardPopup(true);
                AppConstant.showAlertDialog(getString(R.string.leaderboard_allert_msg), context);
            }
        }

        // Rows react to taps with no action.
        leaderboardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

            }

    private void getLeaderBoardDetails() {
        // The hunt id comes from preferences and is sent as "client_hunt_id".
        clientHuntId = AppPreferenceClass.getInstance().getString("client_hunt_id");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client_hunt_id", clientHuntId);
        Log.e(TAG, "check___" + jsonObject.toString());
        // The answer comes back through the observer set up in subscribeViewModel.
        model.getLeaderBoardDetails(jsonObject);

        showProgressDialog();
    }

}
