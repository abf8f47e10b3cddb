/*
 * Builds the positional string array that FlagTaskParser takes from a flag's JsonObject. It
 * returns LiveData that starts at loading and later gets either success with the reply text or
 * error with serverError.
 */
package com.velrino.ui.flag_task.view_model;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;
import com.velrino.data.parser.FlagTaskParser;
import com.velrino.data.parser.GetResponseData;

/**
 * Sends a flag built by FlagsActivity through FlagTaskParser. Success carries the server's text.
 */
public class FlagTaskRepo {

    private static FlagTaskRepo flagTaskRepo;

    /**
     * synchronized so that two first calls on different threads still get one instance.
     */
    public static synchronized FlagTaskRepo get() {
        if (flagTaskRepo == null) {
            flagTaskRepo = new FlagTaskRepo();
        }
        return flagTaskRepo;
    }

    public LiveData<Resource<String>> getFlagsRreponse(JsonObject input) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        // setValue takes effect at once and needs the main thread, so this method is called from
        // there; observers see loading before any reply.
        data.setValue(Resource.loading(null));

        // The parser's order; a flag has either comments or reason_flagged, the other is sent empty.
        String[] params = new String[]{
                value(input, "client_hunt_id"),
                value(input, "comments"),
                value(input, "descripition"),
                value(input, "hunt_id"),
                value(input, "reason_flagged"),
                value(input, "task_location"),
                value(input, "task_name"),
                value(input, "task_type"),
                value(input, "team_id")};

        // The callback uses postValue because that is allowed from any thread.
        FlagTaskParser.get().getFlagsRreponse(params, new GetResponseData() {
            @Override
            public void getResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    data.postValue(Resource.success(response));
                } else {
                    data.postValue(Resource.error(CallServer.serverError, null, 0, null));
                }
            }
        });
        return data;
    }

    /**
     * A missing key and a JSON null both give "": a flag without "comments" sends "" at index 1. A
     * nested object or array would make getAsString throw.
     */
    private static String value(JsonObject input, String key) {
        JsonElement element = input.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
