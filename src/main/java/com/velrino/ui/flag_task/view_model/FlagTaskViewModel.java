/*
 * Holds the latest request JSON in a MutableLiveData and exposes the repository's answer to it as
 * LiveData of Resource<String>. Callers post a request with getFlagsRreponse(JsonObject) and
 * observe getFlagsRreponse().
 */
package com.velrino.ui.flag_task.view_model;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonObject;
import com.velrino.data.network.Resource;

public class FlagTaskViewModel extends AndroidViewModel {
    private MutableLiveData<JsonObject> flagTaskData = new MutableLiveData<>();
    /**
     * switchMap asks the repository once for each new request value and drops the previous source,
     * so observers only see the response to the most recent request.
     */
    private LiveData<Resource<String>> flagTaskDataLD = Transformations.switchMap(flagTaskData, new Function<JsonObject, LiveData<Resource<String>>>() {
        @Override
        public LiveData<Resource<String>> apply(JsonObject input) {
            return FlagTaskRepo.get().getFlagsRreponse(input);
        }
    });


    public FlagTaskViewModel(Application application) {
        super(application);
    }

    public void getFlagsRreponse(JsonObject flag) {
        flagTaskData.setValue(flag);
    }

    public LiveData<Resource<String>> getFlagsRreponse() {
        return flagTaskDataLD;
    }
}
