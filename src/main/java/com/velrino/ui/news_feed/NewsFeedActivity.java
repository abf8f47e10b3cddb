/*
 * Shows a list of rows fetched from a dashboard endpoint. onCreate binds the views, subscribes to
 * DashBoardViewModel's result stream, then sends the request with a fixed path and a hunt id read
 * from preferences. On success, the JSON "data" array is turned into LeaderBoardModel items and
 * handed to NewsListAdapter; on error, an alert shows the message. Either outcome dismisses the
 * progress dialog shown after the request.
 */
package com.velrino.ui.news_feed;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.data.network.Resource;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.LeaderBoardModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.news_feed.adapter.NewsListAdapter;
import com.velrino.ui.news_feed.view_model.DashBoardViewModel;
import com.velrino.utils.AppConstant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsFeedActivity extends BaseActivity {

    private static final String TAG = "NewsFeedActivity";

    @BindView(R.id.title_text)
    TextView titleTexgt;

    @BindView(R.id.leaderboardList)
    ListView leaderboardList;

    DashBoardViewModel model;
    private String DATA="data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Must run before getDashBoardData, which calls through model; in the reverse order, model
        // would still be null.
        subscribeViewModel();
        getDashBoardData();
    }

    private void subscribeViewModel() {

        model = ViewModelProviders.of(this).get(DashBoardViewModel.class);
        model.getDashBoardDatas().observe(this, new Observer<Resource<JSONObject>>() {
            @Override
            public void onChanged(Resource<JSONObject> jsonObjectResource) {
                if (jsonObjectResource == null) {
                    return;
                }
                // Only SUCCESS and ERROR act; any other status leaves the dialog and the list as
                // they are.
                switch (jsonObjectResource.status) {
                    case SUCCESS:
                        dismissProgressDialog();

                        Log.e(TAG, "Response::" + jsonObjectResource.data.toString());
                        ArrayList<LeaderBoardModel> leaderArrayList = new ArrayList<>();
                        try {
                            // Each array element becomes one row, with "text" as the team name and
                            // "time" as the score; a missing key leaves that field unset, so
                            // [{"text":"A","time":"5"},{}] gives two rows, the second one empty.
                            JSONArray jsonArray = jsonObjectResource.data.getJSONArray(DATA);
                            for(int i=0;i<jsonArray.length();i++){
                                LeaderBoardModel leaderBoardModel = new LeaderBoardModel();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if(jsonObject.has("text")){
                                    leaderBoardModel.setTeamname(jsonObject.getString("text"));
                                }
                                if(jsonObject.has("time")){
                                    leaderBoardModel.setScore(jsonObject.getString("time"));
                                }
                                leaderArrayList.add(leaderBoardModel);
                            }
                        } catch (Exception e) {
                            // A parse failure, such as a response with no "data" array, is only
                            // printed; rows built before the failure are still shown.
                            e.printStackTrace();
                        }

                        // An empty result sets no adapter, so the list keeps whatever it showed
                        // before.
                        if(leaderArrayList.size()>0) {

                            NewsListAdapter newsListAdapter = new NewsListAdapter(NewsFeedActivity.this, leaderArrayList);
                            leaderboardList.setAdapter(newsListAdapter);
                            newsListAdapter.notifyDataSetChanged();
                        }

                        break;

                    case ERROR:
                        dismissProgressDialog();
                        AppConstant.showAlertDialog(jsonObjectResource.message, NewsFeedActivity.this);

                        break;

                    default:
                        break;
                }
            }
        });


    }

    private void getDashBoardData() {

        String url = "admin/dashboards/livefeed2/";
        String huntId = AppPreferenceClass.getInstance().getString("client_hunt_id");

        // Order matters: the ViewModel reads index 0 as the path and index 1 as the hunt id.
        String[] params = {url, huntId};
        model.getDashBoardDatas(params);
        // The fetch finishes on a later main-thread pass, so the dismiss in the observer always
        // comes after this show.
        showProgressDialog();
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_dashboard;
    }

    @OnClick({R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }
}
