/*
 * Holds the parameters for the photo task requests and turns each newly set array into a
 * repository call. The void methods set an input array, and switchMap passes it to PhotoTaskRepo.
 * The getters expose the LiveData of the latest call, and that LiveData must be observed for the
 * request to run.
 */
package com.velrino.ui.photo_task.view_model;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velrino.data.network.Resource;

public class PhotoTaskViewModel extends AndroidViewModel {

    private MutableLiveData<String[]> questionTask = new MutableLiveData<>();
    private MutableLiveData<String[]> ansQuestionTask = new MutableLiveData<>();

    /**
     * switchMap starts a request each time questionTask is set, and observers follow only the
     * latest one. apply runs only while this LiveData has an active observer.
     */
    private LiveData<Resource<String>> questionTaskLD = Transformations.switchMap(
            questionTask, new Function<String[], LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(String[] input) {
                    // input needs at least four entries, read by position as clntHunt, tskId, tId
                    // and randNum; a shorter array throws ArrayIndexOutOfBoundsException.
                    return PhotoTaskRepo.get().getQuestionTask(input[0], input[1], input[2], input[3]);
                }
            }
    );

    private LiveData<Resource<String>> ansQuestionTaskLD = Transformations.switchMap(
            ansQuestionTask, new Function<String[], LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(String[] input) {

                    // input needs seven entries, in the order teamId, clntHunt, hntId, Ans, cdata,
                    // type, randNum.
                    return PhotoTaskRepo.get().submitAnsQuestionTask(input[0], input[1], input[2], input[3], input[4], input[5], input[6]);
                }
            }
    );

    public PhotoTaskViewModel( Application application) {
        super(application);
    }


    public void getSubmitAnsQuestionTask(String[] data) {
        // Every setValue, even with the same array again, makes switchMap start a new submission;
        // call it only from the main thread.
        ansQuestionTask.setValue(data);
    }

    public LiveData<Resource<String>> getSubmitAnsQuestionTask() {
        return ansQuestionTaskLD;
    }

    public void getQuestionTask(String[] data) {
        questionTask.setValue(data);
    }

    public LiveData<Resource<String>> getQuestionTask() {
        return questionTaskLD;
    }

}
