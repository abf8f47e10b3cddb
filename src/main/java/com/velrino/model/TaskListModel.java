/*
 * Carries one hunt record together with the client-hunt record it belongs to, every value held as
 * a String that starts out empty. No logic runs here: each getter returns exactly what its setter
 * last stored, and setters accept any value, null included, without checking it. Because the class
 * implements Serializable and no field is transient, a filled instance can be written and read
 * back by Java serialization with all of these fields.
 */
package com.velrino.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or renaming a field changes that id, and an instance written before the change then
 * fails to read back with InvalidClassException.
 */
public class TaskListModel implements Serializable {

    /**
     * Stored as ready text rather than as a number or duration. Nothing in this class derives it
     * from clientEventDate, clientStartTime or clientDuration, so whoever fills the object must
     * keep it current.
     */
    private String timeLeft = "";

    //hunts key
    private String huntId = "";
    /**
     * Nothing here ties huntClientHunt to clientHuntId below. The two groups are filled
     * independently, and keeping them consistent is up to the code that sets them.
     */
    private String huntClientHunt = "";
    private String huntTaskName = "";
    private String huntTaskType = "";
    /**
     * Held as text even though it looks numeric. A caller that adds points must parse it and
     * handle the empty default, which Integer.parseInt rejects with NumberFormatException.
     */
    private String huntPoints = "";
    private String huntLocation = "";
    private String huntDescription = "";
    /**
     * Flag-like values such as featured, archive and status are strings too, so any test on them
     * must compare text, not booleans or ints.
     */
    private String huntFeatured = "";
    private String huntArchive = "";
    private String huntStatus = "";
    /**
     * Created and modified stamps are kept exactly as given; no date format is enforced or parsed.
     */
    private String huntCreated = "";
    private String huntModified = "";
    private String huntCopyOf = "";
    /**
     * The spelling hundChild is shared with getHundChild and setHundChild. Renaming it means
     * changing the field, both accessors and every caller together.
     */
    private String hundChild = "";


    //client_hunt
    private String clientHuntId = "";
    private String clientUserId = "";
    private String clientName = "";
    private String clientEmail = "";
    private String clientContact = "";
    private String clientKeyword = "";
    /**
     * Event date, duration and start time are separate raw strings, and combining them into a
     * point in time is left to callers.
     */
    private String clientEventDate = "";
    private String clientDuration = "";
    private String clientImage = "";
    private String clientLocation = "";
    private String clientFinishLocation = "";
    private String clientDescription = "";
    private String clientArchive = "";
    private String clientArchiveShow = "";
    private String clientStartTime = "";
    private String clientPhone = "";
    private String clientCreated = "";
    private String clientModified = "";

    /**
     * Sits outside both key groups, but it is serialized with the rest like any other field.
     */
    private String huntChildQuestion = "";

    /**
     * Returns the empty string, not null, until a setter runs. It returns null only if null was
     * passed to the setter.
     */
    public String getHuntChildQuestion() {
        return huntChildQuestion;
    }

    /**
     * Stores the argument as given. Passing null replaces the empty default, so later callers of
     * the getter must then cope with null.
     */
    public void setHuntChildQuestion(String huntChildQuestion) {
        this.huntChildQuestion = huntChildQuestion;
    }

    public String getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }

    public String getHuntId() {
        return huntId;
    }

    public void setHuntId(String huntId) {
        this.huntId = huntId;
    }

    public String getHuntClientHunt() {
        return huntClientHunt;
    }

    public void setHuntClientHunt(String huntClientHunt) {
        this.huntClientHunt = huntClientHunt;
    }

    public String getHuntTaskName() {
        return huntTaskName;
    }

    public void setHuntTaskName(String huntTaskName) {
        this.huntTaskName = huntTaskName;
    }

    public String getHuntTaskType() {
        return huntTaskType;
    }

    public void setHuntTaskType(String huntTaskType) {
        this.huntTaskType = huntTaskType;
    }

    public String getHuntPoints() {
        return huntPoints;
    }

    public void setHuntPoints(String huntPoints) {
        this.huntPoints = huntPoints;
    }

    public String getHuntLocation() {
        return huntLocation;
    }

    public void setHuntLocation(String huntLocation) {
        this.huntLocation = huntLocation;
    }

    public String getHuntDescription() {
        return huntDescription;
    }

    public void setHuntDescription(String huntDescription) {
        this.huntDescription = huntDescription;
    }

    public String getHuntFeatured() {
        return huntFeatured;
    }

    public void setHuntFeatured(String huntFeatured) {
        this.huntFeatured = huntFeatured;
    }

    public String getHuntArchive() {
        return huntArchive;
    }

    public void setHuntArchive(String huntArchive) {
        this.huntArchive = huntArchive;
    }

    public String getHuntStatus() {
        return huntStatus;
    }

    public void setHuntStatus(String huntStatus) {
        this.huntStatus = huntStatus;
    }

    public String getHuntCreated() {
        return huntCreated;
    }

    public void setHuntCreated(String huntCreated) {
        this.huntCreated = huntCreated;
    }

    public String getHuntModified() {
        return huntModified;
    }

    public void setHuntModified(String huntModified) {
        this.huntModified = huntModified;
    }

    public String getHuntCopyOf() {
        return huntCopyOf;
    }

    public void setHuntCopyOf(String huntCopyOf) {
        this.huntCopyOf = huntCopyOf;
    }

    public String getHundChild() {
        return hundChild;
    }

    public void setHundChild(String hundChild) {
        this.hundChild = hundChild;
    }

    public String getClientHuntId() {
        return clientHuntId;
    }

    public void setClientHuntId(String clientHuntId) {
        this.clientHuntId = clientHuntId;
    }

    public String getClientUserId() {
        return clientUserId;
    }

    public void setClientUserId(String clientUserId) {
        this.clientUserId = clientUserId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public String getClientContact() {
        return clientContact;
    }

    public void setClientContact(String clientContact) {
        this.clientContact = clientContact;
    }

    public String getClientKeyword() {
        return clientKeyword;
    }

    public void setClientKeyword(String clientKeyword) {
        this.clientKeyword = clientKeyword;
    }

    public String getClientEventDate() {
        return clientEventDate;
    }

    public void setClientEventDate(String clientEventDate) {
        this.clientEventDate = clientEventDate;
    }

    public String getClientDuration() {
        return clientDuration;
    }

    public void setClientDuration(String clientDuration) {
        this.clientDuration = clientDuration;
    }

    public String getClientImage() {
        return clientImage;
    }

    public void setClientImage(String clientImage) {
        this.clientImage = clientImage;
    }

    public String getClientLocation() {
        return clientLocation;
    }

    public void setClientLocation(String clientLocation) {
        this.clientLocation = clientLocation;
    }

    public String getClientFinishLocation() {
        return clientFinishLocation;
    }

    public void setClientFinishLocation(String clientFinishLocation) {
        this.clientFinishLocation = clientFinishLocation;
    }

    public String getClientDescription() {
        return clientDescription;
    }

    public void setClientDescription(String clientDescription) {
        this.clientDescription = clientDescription;
    }

    public String getClientArchive() {
        return clientArchive;
    }

    public void setClientArchive(String clientArchive) {
        this.clientArchive = clientArchive;
    }

    public String getClientArchiveShow() {
        return clientArchiveShow;
    }

    public void setClientArchiveShow(String clientArchiveShow) {
        this.clientArchiveShow = clientArchiveShow;
    }

    public String getClientStartTime() {
        return clientStartTime;
    }

    public void setClientStartTime(String clientStartTime) {
        this.clientStartTime = clientStartTime;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getClientCreated() {
        return clientCreated;
    }

    public void setClientCreated(String clientCreated) {
        this.clientCreated = clientCreated;
    }

    public String getClientModified() {
        return clientModified;
    }

    public void setClientModified(String clientModified) {
        this.clientModified = clientModified;
    }
}
