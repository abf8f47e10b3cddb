/*
 * Turns each parameter array given to getClientHunt(String[]) into a new LoginSplashParser call
 * and exposes one LiveData carrying that call's loading, success or error Resource. When a new
 * array arrives, switchMap removes the older call's LiveData as a source, so a late reply to that
 * call never reaches observers.
 */
package com.velrino.ui.login_splash_screen.view_model;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.velrino.data.network.CallServer;
import com.velrino.data.network.Resource;
import com.velrino.data.parser.GetResponseData;
import com.velrino.data.parser.LoginSplashParser;

public class LoginSplashViewModel extends AndroidViewModel {

    private MutableLiveData<String[]> clientHunt = new MutableLiveData<>();

    /**
     * Each new {clientHuntId, rand} fetches the hunt's details; observers follow the latest fetch.
     */
    private LiveData<Resource<String>> clientHuntLD = Transformations.switchMap(clientHunt,
            new Function<String[], LiveData<Resource<String>>>() {
                @Override
                public LiveData<Resource<String>> apply(String[] input) {
                    // A fresh LiveData per request keeps one fetch's results apart from another's.
                    MutableLiveData<Resource<String>> data = new MutableLiveData<>();
                    data.setValue(Resource.loading(null));
                    // The parser answers on its own thread, hence postValue.
                    LoginSplashParser.get().callingLoginSplashAPI(input, new GetResponseData() {
                        @Override
                        public void getResponse(String response) {
                            // A null or empty reply becomes an error carrying serverError.
                            if (!TextUtils.isEmpty(response)) {
                                data.postValue(Resource.success(response));
                            } else {
                                data.postValue(Resource.error(CallServer.serverError, null, 0, null));
                            }
                        }
                    });
                    return data;
                }
            });

    public LoginSplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * setValue needs the main thread. Passing the same array again still starts a new fetch,
     * because every value set is delivered.
     */
    public void getClientHunt(String[] params) {
        clientHunt.setValue(params);
    }

    /**
     * Always the same LiveData, so observers attach once and see every later fetch.
     */
    public LiveData<Resource<String>> getClientHunt() {
        return clientHuntLD;
    }
}
