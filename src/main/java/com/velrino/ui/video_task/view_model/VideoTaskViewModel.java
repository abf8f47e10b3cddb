/*
 * Holds the question request for the video task screen. A four-string parameter array posted
 * through getQuestionTask(String[]) is turned by switchMap into a fresh repository LiveData, which
 * observers read through getQuestionTask().
 */
package com.velrino.ui.video_task.view_model;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velrino.data.network.Resource;
import com.velrino.ui.photo_task.view_model.PhotoTaskRepo;

public class VideoTaskViewModel extends AndroidViewModel {

    private MutableLiveData<String[]> questionTask = new MutableLiveData<>();
    /**
     * switchMap issues a new request for every array posted to questionTask and stops forwarding
     * results of the previous one.
     */
    private LiveData<Resource<String>> questionTaskLD = Transformations.switchMap(questionTask, new Function<String[], LiveData<Resource<String>>>() {
        @Override
        public LiveData<Resource<String>> apply(String[] params) {
            // The request goes to PhotoTaskRepo, using only the first four entries of params in
            // order, so a shorter array throws ArrayIndexOutOfBoundsException.
            return PhotoTaskRepo.get().getQuestionTask(params[0], params[1], params[2], params[3]);
        }
    });

    public VideoTaskViewModel(Application application) {
        super(application);
    }

    public void getQuestionTask(String[] params) {
        // setValue must run on the main thread, and the request only runs while questionTaskLD has
        // an active observer.
        this.questionTask.setValue(params);
    }

    public LiveData<Resource<String>> getQuestionTask() {
        return this.questionTaskLD;
    }

}
