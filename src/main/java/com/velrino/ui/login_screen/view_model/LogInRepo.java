package com.velrino.ui.login_screen.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the team in. Success carries the server's text ({"Team":{...}}); a reply with an "error"
 * key becomes an error with that text as its message.
 */
public class LogInRepo {

    private static LogInRepo logInRepo;

    public static synchronized LogInRepo get() {
        if (logInRepo == null) {
            logInRepo = new LogInRepo();
        }
        return logInRepo;
    }

    public LiveData<Resource<String>> SignIn(JsonObject input) {
        MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));

        // postValue, because Retrofit may call back on its own thread.
        CallServer.get().getAPIName().signIn(input).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                if (body == null) {
                    data.postValue(Resource.error(CallServer.serverError, null, response.code(), null));
                } else if (body.has("error")) {
                    data.postValue(Resource.error(body.get("error").getAsString(), null, response.code(), null));
                } else {
                    data.postValue(Resource.success(body.toString()));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                data.postValue(Resource.error(CallServer.serverError, null, 0, t));
            }
        });
        return data;
    }
}
