/*
 * Carries one hunt's details as strings, built by LoginJsonParser, and is Serializable so
 * LoginSplashActivity can put it in an Intent extra. Most fields are write-only here; getters
 * exist only for the description, welcome video link, map and the three show flags.
 */
package com.velrino.model;

import java.io.Serializable;

/**
 * The hunt's details from client_hunts/get_detail/. Every value starts as "", never null.
 */
public class LoginDetailModel implements Serializable {

    /**
     * The "" defaults mean a field the reply never set reads as empty text, not null, so a
     * getter's result can be compared without a null check.
     */
    private String id = "";
    private String userID = "";
    private String clientName = "";
    private String clientEmail = "";
    private String clientContact = "";
    private String keyword = "";
    /**
     * eventDate, duration, startTime, huntDate and timeLeft stay raw text; nothing in this class
     * parses them as dates or numbers.
     */
    private String eventDate = "";
    private String duration = "";
    private String image = "";
    private String location = "";
    private String finishLocation = "";
    private String description = "";
    /**
     * archive and archiveShow can be set but are never read back through this class.
     */
    private String archive = "";
    private String archiveShow = "";
    private String startTime = "";
    private String phone = "";
    private String created = "";
    private String modified = "";
    private String huntDate = "";
    private String timeLeft = "";
    private String clientKeyword = "";
    /**
     * Returned exactly as received; no check of the link happens here.
     */
    private String welcomeVideoLink = "";
    private String map = "";
    /**
     * The show flags are strings as well; this class does not turn them into booleans, so readers
     * compare the text themselves.
     */
    private String showWelcomeText = "";
    private String showWelcomeVideo = "";
    private String showLeaderBoard = "";

    /**
     * Each setter stores its argument as given, so passing null replaces the "" default with null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setClientContact(String clientContact) {
        this.clientContact = clientContact;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setFinishLocation(String finishLocation) {
        this.finishLocation = finishLocation;
    }

    /**
     * Gives "" when no description was set.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public void setArchiveShow(String archiveShow) {
        this.archiveShow = archiveShow;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public void setHuntDate(String huntDate) {
        this.huntDate = huntDate;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setClientKeyword(String clientKeyword) {
        this.clientKeyword = clientKeyword;
    }

    public String getWelcomeVideoLink() {
        return welcomeVideoLink;
    }

    public void setWelcomeVideoLink(String welcomeVideoLink) {
        this.welcomeVideoLink = welcomeVideoLink;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getShowWelcomeText() {
        return showWelcomeText;
    }

    public void setShowWelcomeText(String showWelcomeText) {
        this.showWelcomeText = showWelcomeText;
    }

    public String getShowWelcomeVideo() {
        return showWelcomeVideo;
    }

    public void setShowWelcomeVideo(String showWelcomeVideo) {
        this.showWelcomeVideo = showWelcomeVideo;
    }

    public String getShowLeaderBoard() {
        return showLeaderBoard;
    }

    public void setShowLeaderBoard(String showLeaderBoard) {
        this.showLeaderBoard = showLeaderBoard;
    }
}
