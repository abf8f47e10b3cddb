/*
 * Loads a task's question data for the video task screen through a lazily created singleton.
 * getQuestionTask hands back a LiveData that is set to loading at once. It then runs the parser
 * call on an AsyncTask background thread and sets success or error once the call returns on the
 * main thread.
 */
package com.velrino.ui.video_task.view_model;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;
import com.velrino.data.parser.QuestionsParser;

public class VideoTaskRepo {
    private static VideoTaskRepo videoTaskRepo;

    /**
     * synchronized keeps concurrent first callers from creating two instances.
     */
    public static synchronized VideoTaskRepo get() {
        if (videoTaskRepo == null) {

            videoTaskRepo = new VideoTaskRepo();
        }
        return videoTaskRepo;
    }

    public LiveData<Resource<String>> getQuestionTask(String clientHunt, String taskId, String tId, String randomNumber) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        // setValue is used here and in onPostExecute, so getQuestionTask must be called on the
        // main thread.
        data.setValue(Resource.loading(null));
        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                return QuestionsParser.get().callGetQuestion(clientHunt, taskId, tId, randomNumber);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // An empty response string counts as a failure and is reported as
                // CallServer.serverError with code 0. Any non-empty string is passed through
                // unparsed as success.
                if (!result.isEmpty()) {
                    data.setValue(Resource.success(result));
                } else {
                    data.setValue(Resource.error(CallServer.serverError, null, 0, null));
                }
            }
        }.execute();
        return data;
    }

}
