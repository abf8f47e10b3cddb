/*
 * Sends form-encoded POST requests to four server endpoints under AppConstant.getServerUrl() and
 * returns the first line of each reply. Callers share one instance obtained from get(). The
 * task-list request has two forms. One runs on a new thread and reports through
 * GetResponseData.getResponse. The other blocks and returns the string, as the duration-check,
 * time-stop and get-time calls also do. Each request opens its own HttpURLConnection, writes the
 * body, then reads one line, and turns any exception into an empty string. Parameters arrive as
 * positional String arrays, so the array order decides which form field each value fills.
 */
package com.velrino.data.parser;

import android.util.Log;

import com.velrino.utils.AppCrashLog;
import com.velrino.utils.AppConstant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class TaskListParser {
    private GetResponseData getResPonseData;
    /**
     * Holds the instance built lazily by get(); it stays null until the first get() call.
     */
    public static TaskListParser taskListParser;


    /**
     * Synchronized so two threads making the first call cannot each create an instance; every
     * later call returns the same object.
     */
    public static synchronized TaskListParser get() {

        if (taskListParser == null) {
            taskListParser = new TaskListParser();
        }
        return taskListParser;
    }

    /**
     * Needs at least six values in the order client hunt, status, sort, type, team id, rand. A
     * shorter array throws ArrayIndexOutOfBoundsException here, on the caller's thread, before any
     * thread starts. The method returns at once, and the result arrives later through
     * getResponceData on the worker thread, so a caller that touches views must switch threads
     * itself.
     */
    public void callTaskList(String[] arrNetParam, GetResponseData getResponceData) {
        this.getResPonseData = getResPonseData;
        final String strClientHunt = arrNetParam[0];
        final String strStatus = arrNetParam[1];
        final String strSort = arrNetParam[2];
        final String strType = arrNetParam[3];
        final String strTeamID = arrNetParam[4];
        final String strRand = arrNetParam[5];

        // A fresh thread per call, so concurrent requests run independently and their callbacks
        // can arrive in any order.
        new Thread() {
            public void run() {
                try {

                    URL url = new URL(AppConstant.getServerUrl() + "hunts/get_task/");

                    HttpURLConnection conn;
                    conn = (HttpURLConnection) url.openConnection();

                    // setFollowRedirects is static and sets the default for HttpURLConnection
                    // objects created afterwards, so it does not change conn, which was opened on
                    // the line above.
                    HttpURLConnection.setFollowRedirects(true);
                    // Only the connect phase is bounded, at 12 000 ms; no read timeout is set.
                    conn.setConnectTimeout(12 * 1000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream os = conn.getOutputStream();
                    OutputStreamWriter writer = new OutputStreamWriter(os);
                    // The sort value gets the prefix Hunt., so strSort "name" is sent as
                    // sort=Hunt.name. Values are joined without encoding, so callers must pass
                    // them already form-encoded.
                    String param = "clienthunt=" + strClientHunt
                            + "&status=" + strStatus
                            + "&sort=Hunt." + strSort
                            + "&type=" + strType
                            + "&team_id=" + strTeamID
                            + "&rand=" + strRand;
                    Log.e("TastListAct", "Param:: " + param);
                    writer.write(param);
                    writer.flush();
                    writer.close();

                    // getResponseCode sends the request if it has not been sent yet and blocks
                    // until the status line arrives; the code decides which stream holds the body.
                    int responseCode = conn.getResponseCode();

                    String responseString = "";
                    // Statuses below 400 (HTTP_BAD_REQUEST), such as 200, are read from the input
                    // stream. Statuses of 400 and above, such as 404 or 500, are read from
                    // getErrorStream, because getInputStream throws for those. Either way the
                    // callback receives body text, so the caller must tell success from failure by
                    // the content.
                    if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                        InputStreamReader in = new InputStreamReader(conn.getInputStream());
                        BufferedReader bufferedReader = new BufferedReader(in);
                        // Only the first line of the body is read, and readLine returns null for
                        // an empty body, so the callback can receive null as well as text.
                        responseString = bufferedReader.readLine();

                        in.close();
                        bufferedReader.close();

                        getResponceData.getResponse(responseString);
                        Log.e("TastListAct", "responseString:: " + responseString);
                    } else {
                        InputStreamReader in = new InputStreamReader(conn.getErrorStream());
                        BufferedReader bufferedReader = new BufferedReader(in);
                        responseString = bufferedReader.readLine();

                        in.close();
                        bufferedReader.close();
                        Log.e("TastListAct", "error responseString:: " + responseString);
                        getResponceData.getResponse(responseString);
                    }

                } catch (Exception ex) {
                    // Any failure, such as a bad URL, a connect timeout or an I/O error, is
                    // appended to the crash log and reported as an empty string. An exception
                    // thrown by the callback itself also lands here, and the callback is then
                    // called a second time with "".
                    AppCrashLog.appendLog("Leader Pause Parser : "+ex.getMessage());
                    ex.printStackTrace();
                    getResponceData.getResponse("");
                }
            }
        }.start();
    }



    /**
     * Blocking form of the task-list request: it sends the same POST on the calling thread and
     * returns the first reply line. It needs the same six-element array, and a shorter one throws
     * to the caller because the reads sit outside the try.
     */
    public String callTaskList(String[] arrNetParam) {
        getResPonseData = getResPonseData;
        final String strClientHunt = arrNetParam[0];
        final String strStatus = arrNetParam[1];
        final String strSort = arrNetParam[2];
        final String strType = arrNetParam[3];
        final String strTeamID = arrNetParam[4];
        final String strRand = arrNetParam[5];
        String responseString = "";

        try {

            URL url = new URL(AppConstant.getServerUrl() + "hunts/get_task/");

            HttpURLConnection conn;
            conn = (HttpURLConnection) url.openConnection();

            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(os);
            String param = "clienthunt=" + strClientHunt
                    + "&status=" + strStatus
                    + "&sort=Hunt." + strSort
                    + "&type=" + strType
                    + "&team_id=" + strTeamID
                    + "&rand=" + strRand;
            Log.e("TastListAct", "Param:: " + param);
            writer.write(param);
            writer.close();


            // Unlike the threaded form, this one does not check the status. For a reply of 400 or
            // above, getInputStream throws, and the catch turns that into "", so callers see an
            // empty string for both server errors and network failures.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(in);
            responseString = bufferedReader.readLine();

            in.close();
            bufferedReader.close();


        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Server Errore", "ERROR MESSAGE::" + ex.getMessage());
            responseString = "";
        }

        return responseString;
    }


    /**
     * Posts to check_duration_iphone and returns the first reply line, or "" on any exception. The
     * array must hold at least three elements, and the id field is always sent as 0.
     */
    public String callTimeCheckDuration(String[] arrNetParam) {

        String strClientHunt = arrNetParam[0];
        String strRand = arrNetParam[1];
        String strTEamId = arrNetParam[2];


        String responseString = "";

        // With strClientHunt "12" and strRand "7", the body is client_hunt_id=12&rand=7&id=0.
        String parameter =
                "client_hunt_id" + "=" + strClientHunt
                        + "&" +
                        "rand" + "=" + strRand
                        + "&" +
                        "id" + "=" + "0";
        Log.e("TastListAct", "Param11:: " + parameter);
        try {
            URL url = new URL(AppConstant.getServerUrl() + "client_hunts/check_duration_iphone");

            HttpURLConnection conn;
            conn = (HttpURLConnection) url.openConnection();


            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(os);

            Log.e("TastListAct1", "Param:: " + parameter);
            writer.write(parameter);
            writer.close();

            // A status of 400 or above makes getInputStream throw, which ends in the empty-string
            // result below.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(in);
            responseString = bufferedReader.readLine();
            in.close();
            bufferedReader.close();
            Log.e("TastListAct", "check duration responseString:: " + responseString);

        } catch (Exception ex) {
            ex.printStackTrace();
            responseString = "";
        }
        return responseString;
    }

    /**
     * Posts the single field client_hunt_id to timestop. A null argument is sent as the text null,
     * since string concatenation converts it. Returns the first reply line, null for an empty
     * body, or "" on exception.
     */
    public String callStopTimeDuration(String strClientHunt) {


         String responseString = "";

        String parameter =
                "client_hunt_id" + "=" + strClientHunt;

        Log.e("TastListAct", "client_hunt_id:: " + parameter);
        try {
            URL url = new URL(AppConstant.getServerUrl() + "client_hunts/timestop");

            HttpURLConnection conn;
            conn = (HttpURLConnection) url.openConnection();


            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(os);

            Log.e("StopTimeDuration", "Param:: " + parameter);
            writer.write(parameter);
            writer.close();

            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(in);
            responseString = bufferedReader.readLine();
            in.close();
            bufferedReader.close();
            Log.e("StopTimeDuration", "StopTimeDuration responseString:: " + responseString);

        } catch (Exception ex) {
            ex.printStackTrace();
            responseString = "";
        }
        return responseString;
    }

    /**
     * Needs three elements: client hunt, team id and rand, sent to get_time as clienthunt, team_id
     * and rand. For example, {"12","3","7"} gives clienthunt=12&team_id=3&rand=7.
     */
    public String callGetTime(final String[] arrNetParam) {
        String responseString = "";
        String strClientHunt = arrNetParam[0];
        String strTeamID = arrNetParam[1];
        String strRand = arrNetParam[2];

        String param =
                "clienthunt" + "=" + strClientHunt
                        + "&team_id" + "=" + strTeamID
                        + "&rand" + "=" + strRand;
        Log.e("TastListAct", "Param:: " + param);
        try {
            URL url = new URL(AppConstant.getServerUrl() + "hunts/get_time");

            HttpURLConnection conn;
            conn = (HttpURLConnection) url.openConnection();


            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            OutputStreamWriter writer = new OutputStreamWriter(os);

            Log.e("TastListAct", "Param:: " + param);
            writer.write(param);
            writer.close();

            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(in);
            responseString = bufferedReader.readLine();
            in.close();
            bufferedReader.close();
            Log.e("TastListAct", "responseString:: " + responseString);

        } catch (Exception ex) {
            ex.printStackTrace();
            responseString = "";
        }
        return responseString;

    }


}
