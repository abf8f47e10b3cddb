/*
 * Turns the server's login JSON into a LoginDetailModel by copying the fields of its "ClientHunt"
 * object one at a time, each only when its key is present. The instance from getInstance() is
 * shared and keeps the latest model and logo URL in fields, which are reset at the start of each
 * call. Parsing failures are caught and printed, so the method returns an empty or partly filled
 * model and never null.
 */
package com.velrino.data.parser;

import android.text.TextUtils;
import android.util.Log;

import com.velrino.model.LoginDetailModel;
import com.velrino.utils.AppConstant;

import org.json.JSONObject;

public class LoginJsonParser {
    /**
     * Holds the model from the most recent call; each call replaces it and returns it directly.
     */
    private LoginDetailModel loginDetailModel = null;
    private static final String TAG = "LoginJsonParser";
    private static LoginJsonParser loginJsonParser;
    private String logoURL;

    public static synchronized LoginJsonParser getInstance() {
        if (loginJsonParser == null) {
            loginJsonParser = new LoginJsonParser();
        }

        return loginJsonParser;
    }

    /**
     * Empty or null data skips parsing and returns the blank model made here. Malformed JSON or a
     * missing "ClientHunt" throws before the second model is created, so the blank one is
     * returned.
     */
    public LoginDetailModel getLoginDetailModel(String data) {
        loginDetailModel = new LoginDetailModel();
        logoURL = null;

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                Log.d("jsonObject", jsonObject.toString() + "");
                JSONObject ClientHuntObject = jsonObject.getJSONObject("ClientHunt");
                // This replaces the model made above, so from here on an exception returns
                // whatever fields were already set.
                loginDetailModel = new LoginDetailModel();
                if(ClientHuntObject.has("id")) {
                    // Every value is read with getString, which turns numbers and booleans into
                    // text; an id of 42 becomes "42".
                    loginDetailModel.setId(ClientHuntObject.getString("id"));
                }
                if(ClientHuntObject.has("user_id")) {
                    loginDetailModel.setUserID(ClientHuntObject.getString("user_id"));
                }
                if(ClientHuntObject.has("client_name")) {
                    loginDetailModel.setClientName(ClientHuntObject.getString("client_name"));
                }
                if(ClientHuntObject.has("client_email")) {
                    loginDetailModel.setClientEmail(ClientHuntObject.getString("client_email"));
                }
                if(ClientHuntObject.has("client_contact")) {
                    loginDetailModel.setClientContact(ClientHuntObject.getString("client_contact"));
                }

                if(ClientHuntObject.has("key_word")) {
                    loginDetailModel.setKeyword(ClientHuntObject.getString("key_word"));
                }
                if(ClientHuntObject.has("event_date")) {
                    loginDetailModel.setEventDate(ClientHuntObject.getString("event_date"));
                }

                if(ClientHuntObject.has("duration")) {
                    loginDetailModel.setDuration(ClientHuntObject.getString("duration"));
                }

                // The image value is treated as a path relative to the server, so "img/logo.png"
                // becomes the base URL followed by "img/logo.png". logoURL was reset to null at
                // the start, so setImage gets null when the key is absent.
                if(ClientHuntObject.has("image")) {
                    logoURL = AppConstant.getServerUrl()+ClientHuntObject.getString("image");
                }
                loginDetailModel.setImage(logoURL);

                if(ClientHuntObject.has("location")) {
                    loginDetailModel.setLocation(ClientHuntObject.getString("location"));
                }
                if(ClientHuntObject.has("finish_location")) {
                    loginDetailModel.setFinishLocation(ClientHuntObject.getString("finish_location"));
                }
                if(ClientHuntObject.has("description")) {
                    loginDetailModel.setDescription(ClientHuntObject.getString("description"));
                }
                if(ClientHuntObject.has("archive")) {
                    loginDetailModel.setArchive(ClientHuntObject.getString("archive"));
                }
                if(ClientHuntObject.has("archive_show")) {
                    loginDetailModel.setArchiveShow(ClientHuntObject.getString("archive_show"));
                }

                if(ClientHuntObject.has("start_time")) {
                    loginDetailModel.setStartTime(ClientHuntObject.getString("start_time"));
                }

                if(ClientHuntObject.has("phone")) {
                    loginDetailModel.setPhone(ClientHuntObject.getString("phone"));
                }

                if(ClientHuntObject.has("created")) {
                    loginDetailModel.setCreated(ClientHuntObject.getString("created"));
                }
                if(ClientHuntObject.has("modified")) {
                    loginDetailModel.setModified(ClientHuntObject.getString("modified"));
                }

                if(ClientHuntObject.has("hunt_date")) {
                    loginDetailModel.setHuntDate(ClientHuntObject.getString("hunt_date"));
                }

                if(ClientHuntObject.has("time_left")) {
                    loginDetailModel.setTimeLeft(ClientHuntObject.getString("time_left"));
                }
                if(ClientHuntObject.has("client_keyword")) {
                    loginDetailModel.setClientKeyword(ClientHuntObject.getString("client_keyword"));
                }

                if(ClientHuntObject.has("welcome_video")) {
                    loginDetailModel.setWelcomeVideoLink(ClientHuntObject.getString("welcome_video"));
                }
                if(ClientHuntObject.has("google_map_link")) {
                    loginDetailModel.setMap(ClientHuntObject.getString("google_map_link"));
                }
                // optString is used only for logging: it gives an empty string for a missing key
                // and does not throw.
                Log.e(TAG, "Map Link::"+ClientHuntObject.optString("google_map_link"));
                if(ClientHuntObject.has("show_welcome_text")) {
                    loginDetailModel.setShowWelcomeText(ClientHuntObject.getString("show_welcome_text"));
                }

                if(ClientHuntObject.has("show_welcome_video")) {
                    loginDetailModel.setShowWelcomeVideo(ClientHuntObject.getString("show_welcome_video"));
                }

                if(ClientHuntObject.has("show_leader_board")) {
                    loginDetailModel.setShowLeaderBoard(ClientHuntObject.getString("show_leader_board"));
                }
                // These logs call getString without a has check, so a reply missing any of the
                // three show_ keys throws here. The catch then returns the model with every field
                // above already filled.
                Log.e(TAG, "show_leader_board::"+ClientHuntObject.getString("show_leader_board"));
                Log.e(TAG, "show_welcome_video::"+ClientHuntObject.getString("show_welcome_video"));
                Log.e(TAG, "show_welcome_text::"+ClientHuntObject.getString("show_welcome_text"));
                Log.e(TAG, "logoURL::"+logoURL);

            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        return loginDetailModel;
    }
}
