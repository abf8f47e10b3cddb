/*
 * Holds the preference file name and key strings as interface constants, which are implicitly
 * public static final, so AppPreferenceClass can use them unqualified by implementing the
 * interface.
 */
package com.velrino.data.preferences;

public interface PrefInterface {

    /**
     * Renaming this value makes every read go to a new, empty file.
     */
    String APP_PREFERENCES_FILE_NAME = "Scavenger_Hunt_Pref";

    String PREF_DEVICE_ID = "pref_device_id";
    String PREF_LAST_15_MINUT_LEADER_POPUP_TIMER_VALUE = "last_15_minut_leaderboard_timer_value";
    String PREF_FIRST_TIME_POPUP_STATUS = "first_time_popup_status";

    String PREF_IS_SIGNED_IN = "is_signed_in";

    String PREF_LOGIN_DETAILS = "login_detail";
    /**
     * PREF_USER_NAME below holds the same string, so both constants address one stored entry.
     */
    String PREF_USER_USER_NAME = "username";
    String PREF_USER_PASSWORD = "password";
    String PREF_VIDEO_PATH = "video_path";

    String PREF_VIDEO_TASK = "video_task";
    String PREF_USER_DATA = "user_data";
    String PREF_USER_ID = "id";
    String PREF_USER_TEAM_NAME = "team_name";
    String PREF_USER_CLIENT_HUNT_ID = "client_hunt_id";
    String PREF_USER_LOGIN_COUNT = "login_count";
    String PREF_USER_UD_ID = "udid";
    String PREF_USER_WAIVER_BYPASS = "waiver_bypass";
    String PREF_USER_NAME = "username";

    String PREF_USER_TOKEN = "user_token";
    String PREF_FIRST_TIME_LEADER_POPUP_STATUS = "first_time_leader_popup_status";

    String PREF_APP_RATING_TIME_REMAINING = "app_rating_time_remaining";

    String PREF_LOGIN_TEAM_DETAILS = "login_team_detail";

}
