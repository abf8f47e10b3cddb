/*
 * Holds a leaderboard request in a LiveData and exposes the matching response. Each JsonObject
 * passed to getLeaderBoardDetails(JsonObject) goes through switchMap to LeaderBoardRepo, and
 * observers of getLeaderBoardDetails() see the Resource stream of the newest request only.
 */
package com.velrino.ui.leaderboard_task.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonObject;
import com.velrino.data.network.Resource;

public class LeaderBoardViewModel extends AndroidViewModel {

    private MutableLiveData<JsonObject> leaderBoardDetailsData = new MutableLiveData<>();

    /**
     * When a new request arrives, switchMap drops the previous repository LiveData, and apply runs
     * only while this result has an active observer.
     */
    private LiveData<Resource<String>> leaderBoardDetailsDataLD = Transformations.switchMap(leaderBoardDetailsData,
            new Function<JsonObject, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(JsonObject input) {
                    return LeaderBoardRepo.get().getLeaderBoardDetails(input);
                }
            });

    public LeaderBoardViewModel(@NonNull Application application) {
        super(application);
    }

    public void getLeaderBoardDetails(JsonObject jsonObject) {
        // LiveData requires setValue to be called on the main thread.
        leaderBoardDetailsData.setValue(jsonObject);
    }

    public LiveData<Resource<String>> getLeaderBoardDetails() {
        return leaderBoardDetailsDataLD;
    }
}
