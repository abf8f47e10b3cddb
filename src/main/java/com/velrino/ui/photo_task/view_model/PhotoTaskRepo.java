/*
 * Fetches a question and submits an answer on a worker thread, and reports each outcome through a
 * new LiveData of Resource. Each call creates its own MutableLiveData and sets it to loading at
 * once. It then starts an AsyncTask whose background step calls the QuestionsParser singleton.
 * Back on the main thread, the task sets the LiveData to success with the response text, or to a
 * server error when the text is empty. All callers share one instance through get().
 */
package com.velrino.ui.photo_task.view_model;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;
import com.velrino.data.parser.QuestionsParser;

public class PhotoTaskRepo {
    private static PhotoTaskRepo photoTaskRepo;

    // singleton
    public synchronized static PhotoTaskRepo get() {
        if (photoTaskRepo == null) {
            photoTaskRepo = new PhotoTaskRepo();
        }
        return photoTaskRepo;
    }



    public LiveData<Resource<String>> getQuestionTask(final String clntHunt, final String tskId, final String tId, final String randNum) {

        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        // setValue must run on the main thread, so this method has to be called from it, and
        // observers see loading before the background work starts.
        data.setValue(Resource.loading(null));

        new AsyncTask<String, String, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... strings) {
                // The parser call runs on a worker thread and reads the captured final arguments,
                // not the unused varargs.
                return QuestionsParser.get().callGetQuestion(clntHunt, tskId, tId, randNum);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // Only a non-empty response counts as success; an empty one becomes a server error
                // with code 0 and no data.
                if (!result.isEmpty()) {
                    data.setValue(Resource.success(result));
                } else {
                    data.setValue(Resource.error(CallServer.serverError, null, 0, null));
                }
            }

         }.execute();

        // Returned before the request finishes, so the caller gets the result only by observing
        // this LiveData.
        return data;
    }



    public LiveData<Resource<String>> submitAnsQuestionTask(final String teamId, final String clntHunt, final String hntId, final String Ans, final String cdata, final String type, final String randNum) {

        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        new AsyncTask<Void, Void, Void>() {
            // The response is kept on the task because doInBackground returns Void; it is written
            // on the worker thread and read in onPostExecute.
            String responseData;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                responseData = QuestionsParser.get().callSubmitQuestion(teamId, clntHunt, hntId, Ans, cdata, type, randNum);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (!responseData.isEmpty()) {
                    data.setValue(Resource.success(responseData));
                } else {
                    data.setValue(Resource.error(CallServer.serverError, null, 0, null));
                }
            }
        }.execute();

        return data;
    }
}
