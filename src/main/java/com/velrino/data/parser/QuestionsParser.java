/*
 * Talks to the game server over blocking HTTP calls, so every method here holds up its calling
 * thread until the server answers or the call fails. Form-encoded POSTs fetch a question, share
 * text, leaderboard, dashboard and welcome-video status, and submit an answer. The plain-text
 * calls keep only the first reply line, while the JSON calls read the whole body into an org.json
 * JSONObject. Photos and videos are uploaded three ways: synchronous Retrofit calls through
 * CallServer, Apache multipart entities sent by multipost, and a hand-written multipart body in
 * uploadVideos. The Handler variants deliver the reply as Message.obj instead of returning it, and
 * failures mostly come back as an empty string, null or an empty message rather than an exception.
 */
package com.velrino.data.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velrino.data.network.CallServer;
import com.velrino.utils.AppConstant;
import com.velrino.utils.AppCrashLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionsParser {

    /**
     * Set lazily by get(). Because it is public, any code can replace it or set it to null, and
     * get() then builds a fresh instance.
     */
    public static QuestionsParser questionsParser;
    private static final String TAG = "QuestionsParser";
    private GetJsonObjectResponseData getJsonResponseData;
    private GetStringResponseData getStringResponseData;

    /**
     * Synchronized so that two threads racing on the first call still end up sharing one instance.
     * That matters because responseMsg lives on the instance.
     */
    public static synchronized QuestionsParser get() {
        if (questionsParser == null) {
            questionsParser = new QuestionsParser();
        }
        return questionsParser;
    }


    /*------------------------Method to call questions------------------------*/
    public String callGetQuestion(String client_hunt_id, String task_id, String teamId, String rand) {

        // Starts empty so that a failed request returns "" rather than null.
        String params = "";
        String result = "";
        URL url;
        String urlString = AppConstant.getServerUrl() + "hunts/get_question/";
        HttpURLConnection conn;
        // Values are joined without URL encoding, so callers must pass ids free of '&', '=' and
        // spaces. For example, ids 12, 3, 7 and rand x give "clienthunt=12&taskid=3&tid=7&rand=x".
        params = params + "clienthunt=" + client_hunt_id + "&taskid=" + task_id + "&tid=" + teamId + "&rand=" + rand;
        System.out.println("Params" + params);
        try {
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            // This is a static setting, so it changes redirect handling for every
            // HttpURLConnection in the process, not just this one.
            HttpURLConnection.setFollowRedirects(true);
            // Only the connect phase is limited to 12 seconds. No read timeout is set, so a server
            // that accepts the connection but stalls keeps this thread waiting.
            conn.setConnectTimeout(12000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream os = conn.getOutputStream();
            OutputStreamWriter wr = new OutputStreamWriter(os);
            System.out.println("Params" + params);
            wr.write(params);
            // Closing the writer flushes the form body. It has to happen before getInputStream,
            // which sends the request and waits for the reply.
            wr.close();

            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            // Only the first line of the reply is kept. An empty reply makes readLine return null,
            // so the method can return null as well as "".
            String str = br.readLine();
            isr.close();
            br.close();
            result = str;


        } catch (Exception e) {
            e.printStackTrace();
            AppCrashLog.appendLog("Call get Question : " + e.getMessage());
        }
        return result;
    }

    /**
     * The caller supplies the path relative to the server base URL. The body carries only
     * client_hunt_id, and the result is null when either the request or the JSON parse fails.
     */
    public JSONObject getShareText(String urlpath, String client_hunt_id) {

        HttpURLConnection conn;
        URL url;
        JSONObject jObj = null;

        try {
            String urlString = AppConstant.getServerUrl() + urlpath;
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream os = conn.getOutputStream();
            OutputStreamWriter wr = new OutputStreamWriter(os);
            String params = "client_hunt_id=" + client_hunt_id;
            wr.write(params);
            wr.close();

            InputStream inputStream = conn.getInputStream();
            // The body is decoded as ISO-8859-1, so each byte becomes one character. Multi-byte
            // UTF-8 text therefore reaches JSONObject as several Latin-1 characters. Each line
            // gets a "\n" back before parsing.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            String json = sb.toString();
            try {
                // A body that is not a JSON object is only logged, and jObj stays null for the
                // return below.
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }

            return jObj;

        } catch (Exception e) {
            e.printStackTrace();
            AppCrashLog.appendLog("Call get Question : " + e.getMessage());
        }
        return jObj;
    }

    /**
     * Sends the same request as getShareText. Only the caller-supplied path decides which data
     * comes back.
     */
    public JSONObject getLeaderboard(String urlpath, String client_hunt_id) {

        HttpURLConnection conn;
        URL url;
        JSONObject jObj = null;

        try {
            String urlString = AppConstant.getServerUrl() + urlpath;
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream os = conn.getOutputStream();
            OutputStreamWriter wr = new OutputStreamWriter(os);
            String params = "client_hunt_id=" + client_hunt_id;
            wr.write(params);
            wr.close();

            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            String json = sb.toString();
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }

            return jObj;

        } catch (Exception e) {
            e.printStackTrace();
            AppCrashLog.appendLog("Call get Question : " + e.getMessage());
        }
        return jObj;
    }

    /**
     * Unlike the other JSON calls, the team id is posted under the field name "id".
     */
    public JSONObject getDashboard(String urlpath, String teamid) {

        HttpURLConnection conn;
        URL url;
        JSONObject jObj = null;
        try {
            String urlString = AppConstant.getServerUrl() + urlpath;
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            OutputStreamWriter wr = new OutputStreamWriter(os);
            // This is not URL-encoded, so the id must already be a form-safe value.
            String params = "id=" + teamid;
            wr.write(params);
            wr.close();
            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            String json = sb.toString();
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }
            return jObj;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Dasboard", "Error data " + e.toString());
        }
        return jObj;
    }

    /**
     * Posts the value passed as teamid under the field name client_hunt_id. The reply goes through
     * the same ISO-8859-1 read and JSON parse as the other JSON calls.
     */
    public JSONObject getWelcomeVideoStatus(String urlpath, String teamid) {

        HttpURLConnection conn;
        URL url;
        JSONObject jObj = null;
        try {
            String urlString = AppConstant.getServerUrl() + urlpath;
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream os = conn.getOutputStream();
            OutputStreamWriter wr = new OutputStreamWriter(os);
            String params = "client_hunt_id=" + teamid;
            wr.write(params);
            wr.close();

            InputStream inputStream = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            String json = sb.toString();
            try {
                jObj = new JSONObject(json);
            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }
            return jObj;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WelcomeVideo", "Error data " + e.toString());
        }
        return jObj;
    }

    /**
     * Returns the first line of the save reply. It returns "" when the request throws, and null
     * when the reply body is empty.
     */
    public String callSubmitQuestion(String teamId, String client_hunt_id, String hunt_name_id, String answer, String question_id, String type, String rand) {


        String result = "";
        URL url;

        String urlString = AppConstant.getServerUrl() + "hunts/save_answer/";
        HttpURLConnection conn;
        Log.d("Ans", "" + answer);
        try {
            url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            HttpURLConnection.setFollowRedirects(true);
            conn.setConnectTimeout(12000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            OutputStream os = conn.getOutputStream();
            OutputStreamWriter wr = new OutputStreamWriter(os);
            // Only the answer passes through Uri.encode, so free text survives the form encoding:
            // "a&b c" is sent as "a%26b%20c". teamId goes out twice, as teamid and as tid.
            String params = "teamid=" + teamId + "&clienthunt=" + client_hunt_id + "&rand=" + rand + "&huntid=" + hunt_name_id + "&" +
                    "tid=" + teamId + "&cdata=" + question_id + "&type=" + type + "&answer=" + Uri.encode(answer);
            Log.e("SubmitQuestion", "param data " + params.toString());
            wr.write(params);
            wr.close();

            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            String str = br.readLine();
            isr.close();
            br.close();
            result = str;


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SubmitQuestion", "Error data " + e.toString());
        }
        return result;
    }

    /**
     * Builds a Retrofit multipart call in which the file is a part named "file" and each text
     * field is its own part. The call is then executed synchronously. The result is the reply JSON
     * as a string, or "" when the reply has no body or the call fails with an IOException.
     */
    public String uploadVideoTask(String cId, String tName, String tids, String uri, Context context) {


        File file = new File(uri);
        // OkHttp reads the file when the request body is written, so the path must still point to
        // a readable file while execute() runs.
        RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part partFile = MultipartBody.Part.createFormData("file", file.getName(), fbody);
        RequestBody cid = RequestBody.create(MediaType.parse("multipart/form-data"), cId);
        RequestBody tname = RequestBody.create(MediaType.parse("multipart/form-data"), tName);
        RequestBody tid = RequestBody.create(MediaType.parse("multipart/form-data"), tids);
        Log.d("UploadVideoResponse", "UploadVideoResponse uri::" + uri);
        Call<JsonObject> uploadVideoResponse = CallServer.get().getAPIName().uploadVideo(cid, tname, partFile, tid);
        Callback<JsonObject> callback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit gives a null body for non-2xx replies, and this turns that case into
                // "".
                responseMsg = response.body() == null ? "" : response.body().toString();
                Log.d("UploadVideo parser", "UploadVideo parser::" + responseMsg);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("UploadVideoResponse::", "Failure");
                responseMsg = "";
            }
        };
        // The reply is returned, so the upload runs on the caller's thread.
        try {
            // The callback object is invoked directly rather than through enqueue. Both outcomes
            // therefore set responseMsg before the return below reads it.
            callback.onResponse(uploadVideoResponse, uploadVideoResponse.execute());
        } catch (IOException e) {
            callback.onFailure(uploadVideoResponse, e);
        }
        Log.d("UploadVideoResponse", "end msg ::" + responseMsg);
        return responseMsg;
    }

    /**
     * Works like uploadVideoTask but calls the image endpoint. It reuses the same log tags and the
     * same shared responseMsg field.
     */
    public String uploadImageTask(String cId, String tName, String tids, String uri, Context context) {

        File file = new File(uri);
        RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part partFile = MultipartBody.Part.createFormData("file", file.getName(), fbody);
        RequestBody cid = RequestBody.create(MediaType.parse("multipart/form-data"), cId);
        RequestBody tname = RequestBody.create(MediaType.parse("multipart/form-data"), tName);
        RequestBody tid = RequestBody.create(MediaType.parse("multipart/form-data"), tids);
        Log.d("UploadVideoResponse", "UploadVideoResponse uri::" + uri);
        Call<JsonObject> uploadImageResponse = CallServer.get().getAPIName().uploadImage(cid, tname, partFile, tid);
        Callback<JsonObject> callback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                responseMsg = response.body() == null ? "" : response.body().toString();
                Log.d("UploadVideo parser", "UploadVideo parser::" + responseMsg);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                responseMsg = "";
            }
        };
        // The reply is returned, so the upload runs on the caller's thread.
        try {
            // execute() blocks the calling thread. An IOException is routed to onFailure, which
            // leaves responseMsg as "".
            callback.onResponse(uploadImageResponse, uploadImageResponse.execute());
        } catch (IOException e) {
            callback.onFailure(uploadImageResponse, e);
        }
        Log.d("parser return msg", responseMsg);
        return responseMsg;
    }

    /**
     * Instance state written by the callbacks of both Retrofit upload methods and read right
     * after, so it holds the reply of the most recent such call on the shared instance.
     */
    String responseMsg = "";


    //for image
    public String uploadPhoto(String client_hunt_id, String user_name, String teamId, Bitmap bitmapOrg) {
        String response = "";

        try {
            MultipartEntity multipartContent = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            // trim() runs before the try can catch anything useful for a null argument, so a null
            // id or name ends up in the catch below and yields "".
            multipartContent.addPart("cid", new StringBody(client_hunt_id.trim()));
            multipartContent.addPart("tname", new StringBody(user_name.trim()));
            multipartContent.addPart("tids", new StringBody(teamId.trim()));

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 keeps the largest JPEG output, and the whole image is held in memory as
            // a byte array before sending.
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            // The file name is the current time in whole seconds, so 1234 s gives "1234.jpeg". Two
            // uploads within the same second send the same name.
            String image_str = Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".jpeg";
            ByteArrayBody fileBody = new ByteArrayBody(byte_arr, image_str);
            multipartContent.addPart("file", fileBody);
            System.out.println("" + multipartContent.toString());
            Log.e("QuestionsParser", " params;  cid== " + client_hunt_id.trim() + " tname== " + user_name.trim() + " tids== " + teamId.trim());
            response = multipost(AppConstant.getServerUrl() + "hunts/uploadimage/", multipartContent);
            Log.i("multipost test", response);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UploadPhoto", "Error data " + e.toString());
            response = "";
        }
        return response;

    }


    /**
     * Uploads the bitmap as a multipart request and posts the server response
     * (or an empty string on failure) to the given handler.
     */
    public void uploadPhoto(String client_hunt_id, String user_name, String teamId, Bitmap bitmapOrg, final Handler handler) {
        String response = "";
        try {
            MultipartEntity multipartContent = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            multipartContent.addPart("cid", new StringBody(client_hunt_id.trim()));
            multipartContent.addPart("tname", new StringBody(user_name.trim()));
            multipartContent.addPart("tids", new StringBody(teamId.trim()));


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byte_arr = stream.toByteArray();
            // Differs from the returning overload in the file name, which comes from
            // AppConstant.getARandomNumber, and in delivering the reply through the handler.
            String image_str = "image_" + AppConstant.getARandomNumber() + ".jpeg";
            ByteArrayBody fileBody = new ByteArrayBody(byte_arr, image_str);
            multipartContent.addPart("file", fileBody);


            System.out.println("" + multipartContent.toString());
            Log.e("QuestionsParser", " params;  cid== " + client_hunt_id.trim() + " tname== " + user_name.trim() + " tids== " + teamId.trim());
            response = multipost(AppConstant.getServerUrl() + "hunts/uploadimage/", multipartContent);
            Log.i("test", response);
            // The reply is posted as Message.obj, a String. The catch also posts a message, so the
            // handler hears back whether the upload succeeds or fails.
            Message message = handler.obtainMessage();
            message.obj = response;
            handler.sendMessage(message);

        } catch (Exception e) {
            AppCrashLog.appendLog("Upload Photo : " + e.getMessage());
            Message message = handler.obtainMessage();
            message.obj = "";
            handler.sendMessage(message);
        }

    }

    public void uploadImage(String client_hunt_id, String user_name, String teamId, String imageUri, Handler handler) {
        // This log line trims every argument outside the try, so a null argument throws to the
        // caller and no message reaches the handler.
        Log.e("QuestionsParser", " params;  cid== " + client_hunt_id.trim() + " tname== " + user_name.trim() + " tids== " + teamId.trim() + " uri== " + imageUri.trim());
        String response = "";
        try {
            MultipartEntity multipartContent = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            multipartContent.addPart("cid", new StringBody(client_hunt_id.trim()));
            multipartContent.addPart("tname", new StringBody(user_name.trim()));
            multipartContent.addPart("tids", new StringBody(teamId.trim()));

            // FileBody streams the file from the given path when the entity is written. The path
            // must be a file path, not a content URI string.
            multipartContent.addPart("file", new FileBody(new File(imageUri)));
            // The query string is appended unchanged to the upload URL.
            response = multipost(AppConstant.getServerUrl() + "hunts/uploadimage/" + "?time=89789789879", multipartContent);
            Message message = handler.obtainMessage();
            message.obj = response;
            Log.e("QuestionsParser", " response1: " + response);
            handler.sendMessage(message);
        } catch (Exception e) {
            AppCrashLog.appendLog("Upload Video : " + e.getMessage());
            Message message = handler.obtainMessage();
            message.obj = "";
            handler.sendMessage(message);
        }

    }

    /**
     * Sends the video file at videoPath with the three text fields to the video endpoint, then
     * posts the reply, or "" on failure, to the handler.
     */
    public void uploadVideo(String client_hunt_id, String user_name, String teamId, String videoPath, Handler handler) {
        String response = "";
        try {
            MultipartEntity multipartContent = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            multipartContent.addPart("cid", new StringBody(client_hunt_id.trim()));
            multipartContent.addPart("tname", new StringBody(user_name.trim()));
            multipartContent.addPart("tids", new StringBody(teamId.trim()));

            multipartContent.addPart("file", new FileBody(new File(videoPath)));
            Log.e("QuestionsParser", " params;  cid== " + client_hunt_id.trim() + " tname== " + user_name.trim() + " tids== " + teamId.trim());
            response = multipost(AppConstant.getServerUrl() + "hunts/uploadvideo/", multipartContent);
            Message message = handler.obtainMessage();
            message.obj = response;
            Log.e("QuestionsParser", " response: " + response);
            handler.sendMessage(message);
        } catch (Exception e) {
            AppCrashLog.appendLog("Upload Video : " + e.getMessage());
            Message message = handler.obtainMessage();
            message.obj = "";
            handler.sendMessage(message);
        }

    }


    /**
     * Same request as the handler overload, but it returns the reply directly: the reply from
     * multipost, or "" when an exception is thrown.
     */
    public String uploadVideo(String client_hunt_id, String user_name, String teamId, String videoPath) {
        String response = "";
        try {
            MultipartEntity multipartContent = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

            multipartContent.addPart("cid", new StringBody(client_hunt_id.trim()));
            multipartContent.addPart("tname", new StringBody(user_name.trim()));
            multipartContent.addPart("tids", new StringBody(teamId.trim()));

            multipartContent.addPart("file", new FileBody(new File(videoPath)));

            Log.e("QuestionsParser", " params;  cid== " + client_hunt_id.trim() + " tname== " + user_name.trim() + " tids== " + teamId.trim());
            response = multipost(AppConstant.getServerUrl() + "hunts/uploadvideo/", multipartContent);
            return response;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Dasboard", "Error data " + e.toString());
            return "";
        }
    }

    /**
     * Writes the multipart body by hand over HttpURLConnection instead of through MultipartEntity.
     * It returns the reply text, or "" if any step throws. try-with-resources closes the file
     * stream even on failure.
     */
    public String uploadVideos(String client_hunt_id, String user_name, String teamId, String videoPath) {
        String response = "";

        HttpURLConnection httpUrlConnection;
        URL url;
        File sourceFile = new File(videoPath);
        try (FileInputStream mFileInputStream = new FileInputStream(sourceFile)) {
            url = new URL(AppConstant.getServerUrl() + "hunts/uploadvideo/");
            //multipart request
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setRequestMethod("POST");
            httpUrlConnection.setRequestProperty("Connection", "Keep-Alive");
            httpUrlConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
            // The boundary in this header has to match the one written between parts below. If one
            // changes without the other, the server cannot split the parts.
            httpUrlConnection.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + "*****");

            DataOutputStream request = new DataOutputStream(httpUrlConnection.getOutputStream());
            String twoHyphens = "--";
            String boundary = "*****";
            String crlf = "\r\n";
            // Field values are written as UTF-8 bytes. Header lines go through writeBytes, which
            // keeps only the low byte of each char, so field names must stay ASCII.
            String[][] fields = {{"cid", client_hunt_id}, {"tname", user_name}, {"tids", teamId}};
            for (String[] field : fields) {
                request.writeBytes(twoHyphens + boundary + crlf);
                request.writeBytes("Content-Disposition: form-data; name=\"" + field[0] + "\"" + crlf + crlf);
                request.write((field[1] + crlf).getBytes("UTF-8"));
            }
            request.writeBytes(twoHyphens + boundary + crlf);
            // The full path, not just the file name, is sent as the filename.
            request.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                    + videoPath + "\""
                    + "\r\n");
            request.writeBytes("\r\n");

            //read bytes from file into buffer
            int bytesAvailable = mFileInputStream.available();
            //create buffer with the lowest value between buffer size and bytes available
            int bufferSize = Math.min(bytesAvailable, 1 << 20);
            // The buffer is sized once from available(), capped at 1 MiB (1 << 20 = 1048576
            // bytes). If available() reports 0 at the start, the buffer has length 0, the first
            // read returns 0 and no file bytes are sent.
            byte[] buffer = new byte[bufferSize];

            //read bytes from file
            int bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

            // Copies the file in chunks. A 2.5 MiB file goes out as 1 MiB, 1 MiB and 0.5 MiB, and
            // then a read of 0 bytes ends the loop.
            while (bytesRead > 0) {
                //append to final stream
                request.write(buffer, 0, bytesRead);
                bytesAvailable = mFileInputStream.available();
                bufferSize = Math.min(bytesAvailable, 1 << 20);
                //read again
                bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
            }

            request.writeBytes("\r\n");
            // The closing delimiter is the boundary with "--" on both sides, and it marks the end
            // of the multipart body.
            request.writeBytes(twoHyphens + boundary + twoHyphens + crlf);

            // This sends the request and waits for the status. The status is only logged; for 4xx
            // and 5xx replies getInputStream throws, so the catch leaves response as "".
            int status = httpUrlConnection.getResponseCode();
            String serverResponseMessage = httpUrlConnection.getResponseMessage();
            Log.i("uploadFile", "HTTP Response is : "
                    + serverResponseMessage + ": " + status);

                response = reader(httpUrlConnection.getInputStream());
                mFileInputStream.close();
                request.flush();
                request.close();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Dasboard", "Error data " + e.toString());
        }


        return response;

    }


    /**
     * Joins every line of the stream without separators, so a multi-line reply comes back as one
     * line. An IOException part way through returns whatever was read up to that point, and the
     * reader is closed in every case.
     */
    private static String reader(InputStream is) {
        BufferedReader reader = null;
        final StringBuilder builder = new StringBuilder();

        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    // Posts the multipart entity and returns the response body on HTTP 200, otherwise null.
    private static String multipost(String urlString, MultipartEntity reqEntity) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            int TIME_OUT = 10000;
           conn.setReadTimeout(TIME_OUT);
            conn.setConnectTimeout(TIME_OUT*2);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.setRequestProperty("Connection", "Keep-Alive");
            // Content length and content type both come from the entity. The type value carries
            // the boundary the entity generated, and the server needs it to split the parts.
            conn.addRequestProperty("Content-length", ""+reqEntity.getContentLength());
            conn.addRequestProperty(reqEntity.getContentType().getName(), reqEntity.getContentType().getValue());

            OutputStream os = conn.getOutputStream();
            // This write sends the actual request body. The in-memory copy below only feeds the
            // log lines.
            reqEntity.writeTo(conn.getOutputStream());

            ByteArrayOutputStream outstream = new ByteArrayOutputStream((int) reqEntity.getContentLength());
            reqEntity.writeTo(outstream);
            String longcontent = new String(outstream.toByteArray());
            Log.e("multipartEntitty1:", "" + longcontent);
            Log.e("multipartEntitty2:", "" + longcontent);
            Log.e("mainToPost", "roommainToPost----" + reqEntity.toString());

            // The stream is closed before connect() and getResponseCode, so the full body is sent
            // first.
            os.close();
            conn.connect();

            // Only status 200 counts as success. Any other code, including other 2xx codes, falls
            // through to the null return.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return reader(conn.getInputStream());
            }
        } catch (Exception e) {

            // Exceptions are only logged here, so network and I/O failures also return null to the
            // caller.
            Log.e("test", "multipart post error " + e + "(" + urlString + ")");

        }
        return null;
    }

    public interface GetStringResponseData {
        void onGetStringResponseData(String response);
    }

    public interface GetJsonObjectResponseData {
        void onGetJsonObjectResponseData(JsonObject response);
    }
}
