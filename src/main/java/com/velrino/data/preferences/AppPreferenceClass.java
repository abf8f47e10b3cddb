/*
 * Wraps one SharedPreferences file, named by APP_PREFERENCES_FILE_NAME from PrefInterface, behind
 * a lazily created singleton with typed getters and setters for login state, device id, token,
 * team data and popup flags. Callers must go through getInstance(). The MyApplication context must
 * exist before its first call, because the constructor opens the file from it. Writes mostly use
 * apply(), which updates the in-memory copy at once and saves to disk in the background. Missing
 * strings read as null, and missing flags read as false.
 */
package com.velrino.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.velrino.MyApplication;
import com.velrino.model.Team;

/**
 * Common class to saves and retrieves value from preference.
 */

public class AppPreferenceClass implements PrefInterface {
    public static final String LEADERBOARD_POPUP = "LeaderBoardPopup";
    public static final String PHOTO_POPUP_SUBMIT_SAVE = "PhotoPopupSubmitSave";
    public static final String PHOTO_POPUP_SUBMIT = "PhotoPopupSubmit";
    private static AppPreferenceClass prefInstance;
    /**
     * Opened once in the constructor and shared by every method; all keys live in this one
     * private-mode file.
     */
    private SharedPreferences preference;
    public static final String VIDEO_POPUP_SUBMIT_SAVE ="VideoPopupSubmitSave";
    public static final String VIDEO_POPUP_SUBMIT = "VideoPopupSubmit";
    private static final String MAIN_TASK_TUTORIAL = "MainTaskTutorial";
    private static final String CHECK_POINT_TASK_TUTORIAL = "CheckPointTaskTutorial";
    private static final String COMPLETE_TASK_TUTORIAL =  "CompleteTaskTutorial";
    private static final String FINISH_LOC_TUTORIAL =  "FinishLocTutorial";

    private AppPreferenceClass() {
        // private so that only getInstance() creates the single instance
        preference = MyApplication.getAppContext().getSharedPreferences(APP_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);

    }


    /**
     * Synchronized so concurrent first callers cannot build two instances.
     */
    public static synchronized AppPreferenceClass getInstance() {
        if (prefInstance == null) {
            prefInstance = new AppPreferenceClass();
        }
        return prefInstance;
    }

    public String getString(String key) {
        // Returns null when the key was never written, was removed, or was wiped by clear().
        return preference.getString(key, null);
    }

    public void putString(String key, String value, Context context) {
        SharedPreferences.Editor editor = preference.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Removes every key in the file, so afterwards isUserLoggedIn returns false, all popup flags
     * read false and all strings read null.
     */
    public void clear() {
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.apply();
    }

    public void saveIsUserSignedIn(boolean isUserSignedIn) {

        preference.edit().putBoolean(PREF_IS_SIGNED_IN, isUserSignedIn).apply();

    }

    public boolean isUserLoggedIn() {
        return preference.getBoolean(PREF_IS_SIGNED_IN, false);
    }

    public void saveDeviceId(String deviceId) {
        preference.edit().putString(PREF_DEVICE_ID, deviceId).apply();

    }

    public String getSavedDeviceId() {
        return preference.getString(PREF_DEVICE_ID, null);

    }

    /**
     * Stores params[0] as the username and then removes any stored password, so after
     * saveLoginCred({"team1", "pw"}) getLoginCred returns {"team1", null}. The removal goes
     * through clearSinglePref, so it is committed before this method returns.
     */
    public void saveLoginCred(String[] params) {
        Log.e("LoginAct","UserName saved");
        preference.edit().putString(PREF_USER_USER_NAME, params[0]).apply();
        clearSinglePref(PREF_USER_PASSWORD);

    }


    public String[] getLoginCred() {
        String[] params = new String[2];
        // This key is also written by saveUserData, so whichever of saveLoginCred and saveUserData
        // ran last decides the value.
        params[0] = preference.getString(PREF_USER_USER_NAME, null);
        params[1] = preference.getString(PREF_USER_PASSWORD, null);
        return params;
    }

    public void saveUserData(Team userData) {
        // One editor gathers all seven values. Each apply() saves the edits made so far, so the
        // final stored state is the same as a single apply at the end.
        SharedPreferences.Editor editor = preference.edit();

        editor.putString(PREF_USER_ID, userData.getId()).apply();
        editor.putString(PREF_USER_USER_NAME, userData.getUserName()).apply();
        editor.putString(PREF_USER_TEAM_NAME, userData.getTeamName()).apply();
        editor.putString(PREF_USER_CLIENT_HUNT_ID, userData.getClientHuntId()).apply();
        // Numbers are stored as strings; for example, a login count of 3 becomes "3", and
        // getSavedUserData parses it back with Integer.parseInt.
        editor.putString(PREF_USER_LOGIN_COUNT, "" + userData.getLoginCunt()).apply();
        editor.putString(PREF_USER_UD_ID, userData.getUdId()).apply();
        editor.putString(PREF_USER_WAIVER_BYPASS, "" + userData.getWaiverBypass()).apply();


    }

    public Team getSavedUserData() {
        Team userData = new Team();
        userData.setId(preference.getString(PREF_USER_ID, null));
        userData.setUserName(preference.getString(PREF_USER_USER_NAME, null));
        userData.setTeamName(preference.getString(PREF_USER_TEAM_NAME, null));
        userData.setClientHuntId(preference.getString(PREF_USER_CLIENT_HUNT_ID, null));

        // A missing key leaves the Team field at its default instead of parsing. A non-numeric
        // string stored under this key, which putString could write, would throw
        // NumberFormatException.
        if (preference.getString(PREF_USER_LOGIN_COUNT, null) != null)
            userData.setLoginCunt(Integer.parseInt(preference.getString(PREF_USER_LOGIN_COUNT, null)));

        userData.setUdId(preference.getString(PREF_USER_UD_ID, null));

        if (preference.getString(PREF_USER_WAIVER_BYPASS, null) != null)
            userData.setWaiverBypass(Integer.parseInt(preference.getString(PREF_USER_WAIVER_BYPASS, null)));


        return userData;
    }


    public void saveUserHuntDatial(String strUserData) {

        preference.edit().putString(PREF_USER_DATA, strUserData).apply();
    }

    public String getSaveUserHuntDatial() {
        return preference.getString(PREF_USER_DATA, null);
    }

    public void saveUserToken(String strUserTocken) {
        preference.edit().putString(PREF_USER_TOKEN, strUserTocken).apply();
    }

    public String getSavedUserToken() {
        return preference.getString(PREF_USER_TOKEN, null);
    }

    /**
     * These flags and the tutorial flags below default to false, so an unset flag means not yet
     * shown. Each save and get pair uses its own key.
     */
    public void saveLeaderBoardPopup(boolean shown) {
        preference.edit().putBoolean(LEADERBOARD_POPUP, shown).apply();
    }

    public boolean getLeaderBoardPopup() {
        return preference.getBoolean(LEADERBOARD_POPUP,false);
    }

    /**
     * Uses commit(), so the removal reaches disk before the method returns, unlike the apply()
     * writes elsewhere; the boolean result is not checked.
     */
    public void clearSinglePref(String key) {
        SharedPreferences.Editor editor = preference.edit();
        editor.remove(key);
        editor.commit();
    }

    public void savePhotoSubSavePopup(boolean shown) {
        preference.edit().putBoolean(PHOTO_POPUP_SUBMIT_SAVE, shown).apply();
    }

    public boolean getPhotoSubSavePopup() {
        return preference.getBoolean(PHOTO_POPUP_SUBMIT_SAVE,false);
    }

    public void savePhotoSubPopup(boolean shown) {
        preference.edit().putBoolean(PHOTO_POPUP_SUBMIT, shown).apply();
    }

    public boolean getPhotoSubPopup() {
        return preference.getBoolean(PHOTO_POPUP_SUBMIT,false);
    }

    public boolean getVideoSubSavePopup() {
        return preference.getBoolean(VIDEO_POPUP_SUBMIT_SAVE,false);
    }

    public void saveVideoSubSavePopup(boolean shown) {
        preference.edit().putBoolean(VIDEO_POPUP_SUBMIT_SAVE, shown).apply();
    }

    public boolean getVideoSubPopup() {
        return preference.getBoolean(VIDEO_POPUP_SUBMIT,false);
    }

    public void saveVideoSubPopup(boolean shown) {
        preference.edit().putBoolean(VIDEO_POPUP_SUBMIT, shown).apply();
    }

    public boolean getMainTutorialPopup() {
        return preference.getBoolean(MAIN_TASK_TUTORIAL, false);
    }
    public void saveMainTutorialPopup(boolean shown) {
        preference.edit().putBoolean(MAIN_TASK_TUTORIAL, shown).apply();
    }

    public boolean getCompleteTutorialPopup() {
        return preference.getBoolean(COMPLETE_TASK_TUTORIAL, false);
    }

    public boolean getCheckPointTutorialPopup() {
        return preference.getBoolean(CHECK_POINT_TASK_TUTORIAL, false);
    }

    public void saveCheckPointTutorialPopup(boolean shown) {
        preference.edit().putBoolean(CHECK_POINT_TASK_TUTORIAL, shown).apply();
    }

    public void saveCompleteTutorialPopup(boolean shown) {
        preference.edit().putBoolean(COMPLETE_TASK_TUTORIAL, shown).apply();

    }

    public boolean getFinishLocTutorialPopup() {
        return preference.getBoolean(FINISH_LOC_TUTORIAL, false);

    }

    public void saveFinishLocTutorialPopup(boolean shown) {
        preference.edit().putBoolean(FINISH_LOC_TUTORIAL, shown).apply();

    }
}
