/*
 * Fetches dashboard JSON off the main thread and reports it through a new LiveData created for
 * each call. getDashBoard starts an AsyncTask whose background step asks QuestionsParser for the
 * object. Its post-execute step runs back on the main thread and publishes either a success
 * wrapping that object or an error carrying CallServer.serverError.
 */
package com.velrino.ui.news_feed.view_model;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;
import com.velrino.data.parser.QuestionsParser;

import org.json.JSONObject;

public class DashBoardRepo {

    public static DashBoardRepo dashBoardRepo;

    /**
     * Lazily creates one shared instance; the method is synchronized so that two threads cannot
     * each create one.
     */
    public static synchronized DashBoardRepo get() {
        if (dashBoardRepo == null) {
            dashBoardRepo = new DashBoardRepo();
        }
        return dashBoardRepo;
    }


    public LiveData<Resource<JSONObject>> getDashBoard(final String url, final String clientHuntId ) {

        final MutableLiveData<Resource<JSONObject>> dashBoardMutableLiveData = new MutableLiveData<>();

        new AsyncTask<Void, Void, Void>() {



            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            private JSONObject jsonObject;

            @Override
            protected Void doInBackground(Void... voids) {

                jsonObject = QuestionsParser.get().getDashboard(url,clientHuntId);

                return null;

            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // A null result from the parser is the only failure signal; setValue is allowed
                // here because this step runs on the main thread.
                if (jsonObject != null) {

                    dashBoardMutableLiveData.setValue(Resource.success(jsonObject));

                } else {
                    dashBoardMutableLiveData.setValue(Resource.error(CallServer.serverError, null, 0, null));
                }
            }
        }.execute();

        return dashBoardMutableLiveData;
    }
}
