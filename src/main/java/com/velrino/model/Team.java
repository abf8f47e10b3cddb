/*
 * Holds one team record that Gson fills from JSON, with each @SerializedName naming the JSON key
 * for its field, so team_name fills teamName and login_count fills loginCunt. A response carrying
 * an error key lands in errorMessage of the same object.
 */
package com.velrino.model;

import com.google.gson.annotations.SerializedName;

public class Team {

    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String userName;

    @SerializedName("team_name")
    private String teamName;

    @SerializedName("client_hunt_id")
    private String clientHuntId;

    /**
     * This is a boxed Integer, so a missing login_count key leaves it null, and unboxing that into
     * an int throws NullPointerException.
     */
    @SerializedName("login_count")
    private Integer loginCunt;

    @SerializedName("udid")
    private String udId;

    @SerializedName("waiver_bypass")
    private Integer waiverBypass;

    /**
     * Starts null. It is non-null only when the JSON had a non-null error value or setErrorMessage
     * was called.
     */
    @SerializedName("error")
    private String errorMessage = null;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getClientHuntId() {
        return clientHuntId;
    }

    public void setClientHuntId(String clientHuntId) {
        this.clientHuntId = clientHuntId;
    }

    public Integer getLoginCunt() {
        return loginCunt;
    }

    public void setLoginCunt(Integer loginCunt) {
        this.loginCunt = loginCunt;
    }

    public String getUdId() {
        return udId;
    }

    public void setUdId(String udId) {
        this.udId = udId;
    }

    public Integer getWaiverBypass() {
        return waiverBypass;
    }

    public void setWaiverBypass(Integer waiverBypass) {
        this.waiverBypass = waiverBypass;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
