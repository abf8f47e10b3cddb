/*
 * Submits a flagged-task report to the server as a URL-encoded form POST on a new background
 * thread, then hands the first line of the reply to a GetResponseData callback. Callers get the
 * shared instance through get() and call getFlagsRreponse with nine string fields. The call
 * returns at once, and the callback fires later on the worker thread, with "" if any step of the
 * request throws.
 */
package com.velrino.data.parser;

import android.net.Uri;

import com.velrino.utils.AppCrashLog;
import com.velrino.utils.AppConstant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class FlagTaskParser {
    String serverResoponse = "";
    public static FlagTaskParser mFlagTaskParser;
    private GetResponseData getResponseData;
    public static synchronized FlagTaskParser get () {
        if (mFlagTaskParser == null) {
            mFlagTaskParser = new FlagTaskParser();
        }

        return mFlagTaskParser;
    }

    /**
     * params must hold at least nine entries, and they are read before the thread starts, so a
     * short array throws on the caller's thread. Fields 1, 2, 4, 5 and 6 go through Uri.encode, so
     * "a b&c" becomes "a%20b%26c"; fields 0, 3, 7 and 8 are sent as given.
     */
    public void getFlagsRreponse(String[] params, GetResponseData getResponseData) {
        this.getResponseData = getResponseData;
        final String data =  "client_hunt_id="
                +params[0]+ "&comments=" +Uri.encode(params[1])+  "&description=" + Uri.encode(params[2]) +  "&hunt_id=" +
                params[3] +  "&reason_flagged=" + Uri.encode(params[4])
                + "&task_location=" +Uri.encode(params[5]) +  "&task_name=" + Uri.encode(params[6])+ "&task_type=" +
                params[7] +   "&team_id=" +params[8] ;

        Thread t = new Thread() {
            public void run() {
                try {
                    URL url = new URL(AppConstant.getServerUrl() + "hunts/flag_task/");

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // setFollowRedirects is static and applies to every HttpURLConnection in the
                    // process, and the 12-second limit covers only the connect step.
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

                    serverResoponse = inputString;
                    // This calls the callback passed to this call, not the field, so a later call
                    // cannot redirect this reply; an empty body delivers null.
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
