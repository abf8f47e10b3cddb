/*
 * Gives the task screen five request and result pairs. Each void method stores its argument in a
 * trigger MutableLiveData. The matching no-argument getter returns a LiveData that switchMap
 * derives from that trigger, calling the corresponding TaskListRepo method for each new value and
 * following only the newest LiveData the repo returns. The trigger methods use setValue, so they
 * must run on the main thread, and a repo call starts only while its result LiveData has an active
 * observer.
 */
package com.velrino.ui.main_task_screen.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velrino.data.network.Resource;

public class TaskListViewModel extends AndroidViewModel {

    /**
     * Each trigger holds the arguments of the latest request, and each new value starts a new repo
     * call.
     */
    private MutableLiveData<String[]> callTaskList=new MutableLiveData<>();
    private MutableLiveData<String[]> callTimeCheckDuration=new MutableLiveData<>();
    private MutableLiveData<String[]> callGetTime=new MutableLiveData<>();
    private MutableLiveData<String[]> callGetLeadger=new MutableLiveData<>();
    private MutableLiveData<String> callGetStopTime=new MutableLiveData<>();


    /**
     * When a new stop-time value arrives, switchMap stops following the earlier request's
     * LiveData. A late result from that earlier request then never reaches observers.
     */
    private LiveData<Resource<String>> callGetStopTimeLD = Transformations.switchMap(callGetStopTime,
            new Function<String, LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(String input) {
                    return TaskListRepo.get().getCallStopTimeDuration(input);
                }
            });


    /**
     * Turns each new two-entry array into a ledger-time request through the repo.
     */
    private LiveData<Resource<String>> callGetLeadgerLD = Transformations.switchMap(callGetLeadger,
            new Function<String[], LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(String[] input) {
                    // Expects at least two entries: [0] is the url and [1] the hunt id. A shorter
                    // array throws ArrayIndexOutOfBoundsException.
                    return TaskListRepo.get().getcallingForLendarTime(input[0],input[1]);
                }
            });

    /**
     * Lambda form of the same switchMap pattern, one repo request per array set on callTaskList.
     */
    private LiveData<Resource<String>> callTaskListLD=Transformations.switchMap(callTaskList,
            input -> TaskListRepo.get().getCallTaskList(input));

    private LiveData<Resource<String>> callTimeCheckDurationLD=Transformations.switchMap(callTimeCheckDuration,
            input -> TaskListRepo.get().getCallTimeCheckDuration(input));

    private LiveData<Resource<String>> callGetTimeLD=Transformations.switchMap(callGetTime,
            input -> TaskListRepo.get().getCallGetTime(input));





    public TaskListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only stores the arguments. The request starts once the LiveData from getCallTaskList() is
     * observed, even if the value was set before observing.
     */
    public void getCallTaskList(String[] data){
        callTaskList.setValue(data);
    }

    public LiveData<Resource<String>> getCallTaskList(){
        return callTaskListLD;
    }




    public void getCallTimeCheckDuration(String[] data){
        callTimeCheckDuration.setValue(data);
    }

    public LiveData<Resource<String>> getCallTimeCheckDuration(){
        return callTimeCheckDurationLD;
    }




    public void getCallGetTime(String[] data){
        callGetTime.setValue(data);
    }

    public LiveData<Resource<String>> getCallGetTime(){
        return callGetTimeLD;
    }

    
    /**
     * data must hold the url at index 0 and the hunt id at index 1, as the switchMap above reads
     * them.
     */
    public void getcallingForLendarTime(String[] data){
        callGetLeadger.setValue(data);
    }

    public LiveData<Resource<String>> getcallingForLendarTime(){
        return callGetLeadgerLD;
    }
    
    
    
    /**
     * Sets the stop-time trigger with setValue, so it must be called on the main thread.
     */
    public void getCallStopTimeDuration(String data){
        callGetStopTime.setValue(data);
    }

    public LiveData<Resource<String>> getCallStopTimeDuration(){
        return callGetStopTimeLD;
    }
}
