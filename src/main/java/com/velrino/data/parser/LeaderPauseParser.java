/*
 * Posts a client hunt id to a server path chosen by the caller on a background thread, then
 * returns the first line of the reply through the nested GetResponceData callback. Callers get the
 * shared instance from getInstance(), and callingForLendarTime returns at once. The callback runs
 * later on the worker thread and receives "" when the request throws.
 */
package com.velrino.data.parser;

import android.content.Context;

import com.velrino.utils.AppCrashLog;
import com.velrino.utils.AppConstant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class LeaderPauseParser {
    private GetResponceData getResponceData;
    private Context context;

    public static LeaderPauseParser leaderPauseParser;

    public static synchronized LeaderPauseParser getInstance() {
        if (leaderPauseParser == null) {
            leaderPauseParser = new LeaderPauseParser();
        }

        return leaderPauseParser;
    }

    /**
     * urlPath is joined to AppConstant.getServerUrl() as is, and cHunt is sent unencoded as the
     * only form field; the thread uses the callback passed here, not the stored field.
     */
    public void callingForLendarTime(String urlPath, final String cHunt, GetResponceData getResponceData) {
        this.getResponceData = getResponceData;
        Thread t = new Thread() {
            public void run() {
                try {
                    URL url = new URL(AppConstant.getServerUrl()+urlPath);

                    final String userData = "client_hunt_id=" + cHunt;

                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    HttpURLConnection.setFollowRedirects(true);
                    conn.setConnectTimeout(12000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    OutputStream os = conn.getOutputStream();
                    OutputStreamWriter osw = new OutputStreamWriter(os);
                    osw.write(userData);
                    osw.flush();
                    osw.close();

                    InputStreamReader isr = new InputStreamReader(conn.getInputStream());
                    BufferedReader br = new BufferedReader(isr);
                    String inputString = br.readLine();
                    // The reply is delivered before the readers are closed, so if the callback
                    // throws, the catch block calls it a second time with "".
                    getResponceData.onResponceGet(inputString);
                    isr.close();
                    br.close();

                } catch(Exception e) {
                    AppCrashLog.appendLog("Leader Pause Parser : "+e.getMessage());
                    e.printStackTrace();
                    getResponceData.onResponceGet("");
                }
            }
        };

        t.start();
    }

    public interface GetResponceData {
        void onResponceGet(String response);
    }
}
