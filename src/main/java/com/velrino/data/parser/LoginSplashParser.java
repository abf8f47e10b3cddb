/*
 * Fetches client hunt details by POSTing a hunt id and a second value to client_hunts/get_detail/
 * on a background thread, then passes the first line of the reply to a GetResponseData callback.
 * Callers share the instance from get(), and callingLoginSplashAPI returns immediately. The
 * callback runs on the worker thread and gets "" whenever the request or parameter access throws.
 */
package com.velrino.data.parser;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrino.utils.AppCrashLog;
import com.velrino.utils.AppConstant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class LoginSplashParser {

    String serverResoponse = "";
    public static LoginSplashParser loginSplashParser;
    private GetResponseData getResponseData;
    private SharedPreferences usernamePreferences;
    private Context context;
    public static synchronized LoginSplashParser get () {
        if (loginSplashParser == null) {
            loginSplashParser = new LoginSplashParser();
        }

        return loginSplashParser;
    }

    /**
     * params needs two entries and is read inside the thread, so a short array is caught there and
     * reported as "" rather than thrown to the caller. Neither value is URL-encoded.
     */
    public void callingLoginSplashAPI(final String[] params, GetResponseData getResponseData) {
        this.getResponseData = getResponseData;

        Thread t = new Thread() {
            public void run() {
                try {
                    URL url = new URL(AppConstant.getServerUrl() + "client_hunts/get_detail/");


                    final String data = "clienthunt=" + params[0] + "&rand=" + params[1];
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    HttpURLConnection.setFollowRedirects(true);
                    conn.setConnectTimeout(12000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    OutputStream os = conn.getOutputStream();
                    OutputStreamWriter osw = new OutputStreamWriter(os);
                    osw.write(data);
                    osw.flush();
                    osw.close();

                    InputStreamReader isr = new InputStreamReader(conn.getInputStream());
                    BufferedReader br = new BufferedReader(isr);
                    String inputString = br.readLine();

                    isr.close();
                    br.close();
                    // The reply is kept in a field shared by all calls on this instance before it
                    // is passed on; a body with no line gives null.
                    serverResoponse=inputString;
                    getResponseData.getResponse(serverResoponse);

                } catch(Exception e) {
                    AppCrashLog.appendLog("Login Splash Parser : "+e.getMessage());
                    getResponseData.getResponse("");
                }

            }
        };

        t.start();
    }
}
