/*
 * Turns request parameters into a dashboard result stream. Each array passed to
 * getDashBoardDatas(String[]) starts a new repository call, and the no-argument overload returns
 * the stream that the activity observes.
 */
package com.velrino.ui.news_feed.view_model;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velrino.data.network.Resource;

import org.json.JSONObject;

public class DashBoardViewModel extends AndroidViewModel {

    public DashBoardViewModel(Application application) {
        super(application);
    }

    private MutableLiveData<String[]> callDashBoardDatas = new MutableLiveData<>();
    /**
     * switchMap drops the previous call's LiveData, so observers only see the result of the latest
     * request; index 0 is the path and index 1 is the hunt id.
     */
    private LiveData<Resource<JSONObject>> callDashBoardDataLD = Transformations.switchMap(callDashBoardDatas,new Function<String[], LiveData<Resource<JSONObject>>>() {
        @Override
        public LiveData<Resource<JSONObject>> apply(String[] strings) {
            return DashBoardRepo.get().getDashBoard(strings[0],strings[1]);
        }
    });

    public void getDashBoardDatas(String[] params) {
        callDashBoardDatas.setValue(params);
    }

    public LiveData<Resource<JSONObject>> getDashBoardDatas() {
        return callDashBoardDataLD;
    }
}
