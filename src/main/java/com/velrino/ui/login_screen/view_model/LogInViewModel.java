/*
 * Wraps sign-in in a LiveData pipeline. Each JsonObject given to signIn(JsonObject) becomes the
 * trigger, and switchMap passes it to LogInRepo.SignIn; signIn() exposes the Resource results,
 * which follow only the latest request.
 */
package com.velrino.ui.login_screen.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonObject;
import com.velrino.data.network.Resource;
import com.velrino.ui.base.view_model.CommonLogInViewModel;

public class LogInViewModel extends CommonLogInViewModel {

    private MutableLiveData<JsonObject> logIn = new MutableLiveData<>();

    private LiveData<Resource<String>> logInLD = Transformations.switchMap(logIn,
            new Function<JsonObject, LiveData<Resource<String>>>() {
        @Override
        public LiveData<Resource<String>> apply(JsonObject input) {
            return LogInRepo.get().SignIn(input);
        }
    });

    public LogInViewModel(@NonNull Application application) {
        super(application);
    }

    public void signIn(JsonObject userData) {
        // This must be called on the main thread. Setting a new value replaces the repository
        // source that observers were following.
        logIn.setValue(userData);
    }

    public LiveData<Resource<String>> signIn() {
        return logInLD;
    }


}
