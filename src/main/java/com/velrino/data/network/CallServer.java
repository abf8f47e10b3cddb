/*
 * Declares the hunt server's endpoints as a Retrofit interface and keeps one lazily made
 * CallServer that builds a client for them. Callers chain get().getAPIName() and then a call.
 * Replies are parsed by Gson into a JsonObject, and serverError is the text the repositories show
 * when a reply is missing or empty.
 */
package com.velrino.data.network;

import com.google.gson.JsonObject;
import com.velrino.utils.AppConstant;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The Retrofit calls to the hunt server.
 */
public class CallServer {

    public static String serverError = "The server did not answer. Please try again.";

    private static CallServer callServer;

    public interface APIName {

        @POST("teams/login/")
        Call<JsonObject> signIn(@Body JsonObject team);

        /**
         * Both upload calls send cid, tname and tids as text parts beside the file part; they
         * differ only in their path.
         */
        @Multipart
        @POST("hunts/uploadimage/")
        Call<JsonObject> uploadImage(@Part("cid") RequestBody cid, @Part("tname") RequestBody tname,
                                     @Part MultipartBody.Part file, @Part("tids") RequestBody tids);

        @Multipart
        @POST("hunts/uploadvideo/")
        Call<JsonObject> uploadVideo(@Part("cid") RequestBody cid, @Part("tname") RequestBody tname,
                                     @Part MultipartBody.Part file, @Part("tids") RequestBody tids);
    }

    /**
     * synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized CallServer get() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * Built on each call, so that it follows the server address setting.
     */
    public APIName getAPIName() {
        return new Retrofit.Builder()
                .baseUrl(AppConstant.getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIName.class);
    }
}
