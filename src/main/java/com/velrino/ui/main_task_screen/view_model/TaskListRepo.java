/*
 * Turns the task screen's server requests into LiveData of Resource<String>. Each method makes a
 * new MutableLiveData set to loading, starts the work, and later replaces the value with success
 * carrying the response text, or with error when the response is empty. The task-list and
 * ledger-time calls use parser callbacks and publish with postValue. The time-check, get-time and
 * stop-time calls run a blocking TaskListParser method in an AsyncTask and publish on the main
 * thread in onPostExecute. Every call returns its own LiveData, so a caller follows one request
 * per object.
 */
package com.velrino.ui.main_task_screen.view_model;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;
import com.velrino.data.parser.GetResponseData;
import com.velrino.data.parser.LeaderPauseParser;
import com.velrino.data.parser.TaskListParser;
import com.velrino.utils.AppConstant;

public class TaskListRepo {

    /**
     * Assigned on the first call to get.
     */
    public static TaskListRepo taskListRepo;

    public static synchronized TaskListRepo get(){
        if (taskListRepo==null){
            taskListRepo=new TaskListRepo();
        }
        return new TaskListRepo();
    }

    /**
     * Passes data unchanged to TaskListParser. postValue hands the result to the main thread, so
     * the update works whichever thread the parser calls back on.
     */
    public LiveData<Resource<String>> getCallTaskList(String[] data){

        MutableLiveData<Resource<String>> mutableLiveData = new MutableLiveData<>();
        // setValue may only be called on the main thread, so this method must be called there.
        // Observers see loading before any result.
        mutableLiveData.setValue(Resource.loading(null));

        TaskListParser.get().callTaskList(data, new GetResponseData() {
            @Override
            public void getResponse(String responseData) {
                // An empty response becomes an error carrying CallServer.serverError, and any
                // other text is passed on as success.
                if (!responseData.isEmpty()) {
                    mutableLiveData.postValue(Resource.success(responseData));
                } else {
                    mutableLiveData.postValue(Resource.error(CallServer.serverError, null, 0, null));

                }
            }
        });

        return mutableLiveData;
    }


    /**
     * Runs the blocking parser call off the main thread. The empty-response error uses
     * AppConstant.ERROR rather than the server error message.
     */
    public LiveData<Resource<String>> getCallTimeCheckDuration(String[] data){

        MutableLiveData<Resource<String>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(Resource.loading(null));

        new AsyncTask<Void, Void, Void>() {

            // Carries the result from doInBackground to onPostExecute. AsyncTask runs the two
            // steps in that order, on the background thread and then the main thread.
            String responseData;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                responseData = TaskListParser.get().callTimeCheckDuration(data);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // setValue is allowed here because onPostExecute runs on the main thread.
                if (!responseData.isEmpty()) {
                    mutableLiveData.setValue(Resource.success(responseData));
                } else {
                    mutableLiveData.setValue(Resource.error(AppConstant.ERROR, null, 0, null));
                }

            }
        }.execute();

        return mutableLiveData;
    }


    /**
     * Same background pattern as getCallTimeCheckDuration, but an empty response reports
     * CallServer.serverError.
     */
    public LiveData<Resource<String>> getCallGetTime(String[] data){

        MutableLiveData<Resource<String>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(Resource.loading(null));

        new AsyncTask<Void, Void, Void>() {

            String responseData;

            @Override
            protected Void doInBackground(Void... voids) {

                responseData = TaskListParser.get().callGetTime(data);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (!responseData.isEmpty()) {
                    mutableLiveData.setValue(Resource.success(responseData));
                } else {
                    mutableLiveData.setValue(Resource.error(CallServer.serverError, null, 0, null));
                }

            }
        }.execute();

        return mutableLiveData;
    }


    /**
     * Sends url and clientHunt to the shared LeaderPauseParser instance and publishes its callback
     * result with postValue.
     */
    public LiveData<Resource<String>> getcallingForLendarTime(String url,String clientHunt){

        MutableLiveData<Resource<String>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(Resource.loading(null));

        // The arguments go in the order url, then clientHunt.
        LeaderPauseParser.getInstance().callingForLendarTime(url, clientHunt, new LeaderPauseParser.GetResponceData() {
            @Override
            public void onResponceGet(String responseData) {

                if (!responseData.isEmpty()) {
                    mutableLiveData.postValue(Resource.success(responseData));
                } else {
                    mutableLiveData.postValue(Resource.error(CallServer.serverError, null, 0, null));
                }

            }
        });

        return mutableLiveData;
    }




    /**
     * Takes a single string rather than an array. An empty response reports AppConstant.ERROR.
     */
    public LiveData<Resource<String>> getCallStopTimeDuration(String data){

        MutableLiveData<Resource<String>> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(Resource.loading(null));

        new AsyncTask<Void, Void, Void>() {

            String responseData;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                responseData = TaskListParser.get().callStopTimeDuration(data);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                if (!responseData.isEmpty()) {
                    mutableLiveData.setValue(Resource.success(responseData));
                } else {
                    mutableLiveData.setValue(Resource.error(AppConstant.ERROR, null, 0, null));
                }

            }
        }.execute();

        return mutableLiveData;
    }

}
