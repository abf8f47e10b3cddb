/*
 * Fetches one hunt's leaderboard through QuestionsParser on an AsyncTask background thread and
 * reports it as LiveData: loading first, then success with the JSON text or error with
 * serverError.
 */
package com.velrino.ui.leaderboard_task.view_model;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;
import com.velrino.data.parser.QuestionsParser;

import org.json.JSONObject;

/**
 * Fetches the hunt's leaderboard; success carries the server's JSON text.
 */
public class LeaderBoardRepo {

    public static final String LEADERBOARD_PATH = "hunts/leaderboard/";

    private static LeaderBoardRepo leaderBoardRepo;

    public static synchronized LeaderBoardRepo get() {
        if (leaderBoardRepo == null) {
            leaderBoardRepo = new LeaderBoardRepo();
        }
        return leaderBoardRepo;
    }

    public LiveData<Resource<String>> getLeaderBoardDetails(JsonObject input) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        // Read on the calling thread before the task starts. input must hold client_hunt_id, since
        // Gson returns null for a missing key and getAsString would then throw.
        final String clientHuntId = input.get("client_hunt_id").getAsString();

        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return QuestionsParser.get().getLeaderboard(LEADERBOARD_PATH, clientHuntId);
            }

            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                // onPostExecute runs on the main thread, so setValue is allowed here; a null
                // result from the parser counts as failure.
                if (jsonObject != null) {
                    data.setValue(Resource.success(jsonObject.toString()));
                } else {
                    data.setValue(Resource.error(CallServer.serverError, null, 0, null));
                }
            }
        }.execute();
        return data;
    }
}
