/*
 * Carries one task record with the same fields as QuestionDetailNonPhotoModel: hunt_ fields for
 * the task, huntChild_ fields for a question with four answer slots, and a list of
 * GetQuestionsAnswerModel answer records. Accessors read and write fields directly, with no
 * conversion, validation or copying, and every field starts null. Unlike
 * QuestionDetailNonPhotoModel, this class implements Serializable. Its fields are Strings, an
 * ArrayList and Serializable answer records, so a whole instance, answer list included, can go
 * through Java serialization.
 */
package com.velrino.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java computes a default one from the shape of the class.
 * That value changes whenever fields or members change, and instances serialized before such a
 * change no longer deserialize.
 */
public class QuestionDetailPhotoModel implements Serializable {


    private String hunt_Id = null;
    private String hunt_ClientHunId = null;
    private String hunt_TaskName = null;
    private String hunt_TaskType = null;
    /**
     * Points stay as text; arithmetic needs the caller to parse them and deal with null or
     * non-numeric values.
     */
    private String hunt_Points = null;
    private String hunt_Location = null;
    /**
     * The description is serialized like every other field, and a null value round-trips as null.
     */
    private String hunt_Description = null;
    private String hunt_Featured = null;
    private String hunt_Archive = null;
    private String hunt_Status = null;
    /**
     * Created and modified values are opaque strings here; nothing converts them or compares them
     * as times.
     */
    private String hunt_Created = null;
    private String hunt_Modified = null;
    private String hunt_CopyOf = null;
    /**
     * O_tStatus is independent of hunt_Status; neither setter touches the other field.
     */
    private String O_tStatus = null;
    private String huntChild_Id = null;
    /**
     * huntChild_huntId is not checked against hunt_Id, so callers that link the two must set both
     * consistently.
     */
    private String huntChild_huntId = null;
    private String huntChild_Question = null;
    /**
     * Exactly four answer slots exist as separate fields. More choices would need new fields,
     * which would also change the default serialVersionUID.
     */
    private String huntChild_Answer1 = null;
    private String huntChild_Answer2 = null;
    private String huntChild_Answer3 = null;
    private String huntChild_Answer4 = null;
    /**
     * Starts null, not empty, so callers iterating it must check for null first. A serialized
     * instance carries the list's current elements by value, so a deserialized copy no longer
     * shares them with the original.
     */
    private ArrayList<GetQuestionsAnswerModel> getQuestionsAnswerList = null;

    /**
     * @return
     * The hunt_Id
     */
    public String getHunt_Id() {
        return hunt_Id;
    }

    /**
     *
     * @param hunt_Id
     * The hunt_Id
     */
    public void setHunt_Id(String hunt_Id) {
        this.hunt_Id = hunt_Id;
    }

    /**
     *
     * @return
     * The hunt_ClientHunId
     */
    public String getHunt_ClientHunId() {
        return hunt_ClientHunId;
    }

    /**
     *
     * @param hunt_ClientHunId
     * The hunt_ClientHunId
     */
    public void setHunt_ClientHunId(String hunt_ClientHunId) {
        this.hunt_ClientHunId = hunt_ClientHunId;
    }

    /**
     *
     * @return
     * The hunt_TaskName
     */
    public String getHunt_TaskName() {
        return hunt_TaskName;
    }

    /**
     *
     * @param hunt_TaskName
     * The hunt_TaskName
     */
    public void setHunt_TaskName(String hunt_TaskName) {
        this.hunt_TaskName = hunt_TaskName;
    }

    /**
     *
     * @return
     * The hunt_TaskType
     */
    public String getHunt_TaskType() {
        return hunt_TaskType;
    }

    /**
     *
     * @param hunt_TaskType
     * The hunt_TaskType
     */
    public void setHunt_TaskType(String hunt_TaskType) {
        this.hunt_TaskType = hunt_TaskType;
    }

    /**
     *
     * @return
     * The hunt_Points
     */
    public String getHunt_Points() {
        return hunt_Points;
    }

    /**
     *
     * @param hunt_Points
     * The hunt_Points
     */
    public void setHunt_Points(String hunt_Points) {
        this.hunt_Points = hunt_Points;
    }

    /**
     *
     * @return
     * The hunt_Location
     */
    public String getHunt_Location() {
        return hunt_Location;
    }

    /**
     *
     * @param hunt_Location
     * The hunt_Location
     */
    public void setHunt_Location(String hunt_Location) {
        this.hunt_Location = hunt_Location;
    }

    /**
     * Returns the stored description unchanged, null included.
     */
    public String getHunt_Description() {
        return hunt_Description;
    }

    public void setHunt_Description(String hunt_Description) {
        this.hunt_Description = hunt_Description;
    }

    /**
     *
     * @return
     * The hunt_Featured
     */
    public String getHunt_Featured() {
        return hunt_Featured;
    }

    /**
     *
     * @param hunt_Featured
     * The hunt_Featured
     */
    public void setHunt_Featured(String hunt_Featured) {
        this.hunt_Featured = hunt_Featured;
    }

    /**
     *
     * @return
     * The hunt_Archive
     */
    public String getHunt_Archive() {
        return hunt_Archive;
    }

    /**
     *
     * @param hunt_Archive
     * The hunt_Archive
     */
    public void setHunt_Archive(String hunt_Archive) {
        this.hunt_Archive = hunt_Archive;
    }

    /**
     *
     * @return
     * The hunt_Status
     */
    public String getHunt_Status() {
        return hunt_Status;
    }

    /**
     *
     * @param hunt_Status
     * The hunt_Status
     */
    public void setHunt_Status(String hunt_Status) {
        this.hunt_Status = hunt_Status;
    }

    /**
     *
     * @return
     * The hunt_Created
     */
    public String getHunt_Created() {
        return hunt_Created;
    }

    /**
     *
     * @param hunt_Created
     * The hunt_Created
     */
    public void setHunt_Created(String hunt_Created) {
        this.hunt_Created = hunt_Created;
    }

    /**
     *
     * @return
     * The hunt_Modified
     */
    public String getHunt_Modified() {
        return hunt_Modified;
    }

    /**
     *
     * @param hunt_Modified
     * The hunt_Modified
     */
    public void setHunt_Modified(String hunt_Modified) {
        this.hunt_Modified = hunt_Modified;
    }

    /**
     *
     * @return
     * The hunt_CopyOf
     */
    public String getHunt_CopyOf() {
        return hunt_CopyOf;
    }

    /**
     *
     * @param hunt_CopyOf
     * The hunt_CopyOf
     */
    public void setHunt_CopyOf(String hunt_CopyOf) {
        this.hunt_CopyOf = hunt_CopyOf;
    }

    /**
     *
     * @return
     * The O_tStatus
     */
    public String getO_tStatus() {
        return O_tStatus;
    }

    /**
     *
     * @param O_tStatus
     * The O_tStatus
     */
    public void setO_tStatus(String O_tStatus) {
        this.O_tStatus = O_tStatus;
    }

    public String getHuntChild_Id() {
        return huntChild_Id;
    }

    /**
     * Each huntChild_ setter overwrites one field. Reusing an instance without resetting them can
     * leave answers from earlier data in the other slots.
     */
    public void setHuntChild_Id(String huntChild_Id) {
        this.huntChild_Id = huntChild_Id;
    }

    public String getHuntChild_huntId() {
        return huntChild_huntId;
    }

    public void setHuntChild_huntId(String huntChild_huntId) {
        this.huntChild_huntId = huntChild_huntId;
    }

    public String getHuntChild_Question() {
        return huntChild_Question;
    }

    public void setHuntChild_Question(String huntChild_Question) {
        this.huntChild_Question = huntChild_Question;
    }

    public String getHuntChild_Answer1() {
        return huntChild_Answer1;
    }

    /**
     * Answer slots are independent; setting Answer1 neither clears nor reorders Answer2 to
     * Answer4.
     */
    public void setHuntChild_Answer1(String huntChild_Answer1) {
        this.huntChild_Answer1 = huntChild_Answer1;
    }

    public String getHuntChild_Answer2() {
        return huntChild_Answer2;
    }

    public void setHuntChild_Answer2(String huntChild_Answer2) {
        this.huntChild_Answer2 = huntChild_Answer2;
    }

    public String getHuntChild_Answer3() {
        return huntChild_Answer3;
    }

    public void setHuntChild_Answer3(String huntChild_Answer3) {
        this.huntChild_Answer3 = huntChild_Answer3;
    }

    public String getHuntChild_Answer4() {
        return huntChild_Answer4;
    }

    public void setHuntChild_Answer4(String huntChild_Answer4) {
        this.huntChild_Answer4 = huntChild_Answer4;
    }

    /**
     * Returns the list held by this instance, not a copy, so edits made through the result change
     * this object's state.
     */
    public ArrayList<GetQuestionsAnswerModel> getGetQuestionsAnswerList() {
        return getQuestionsAnswerList;
    }

    /**
     * Keeps the caller's reference, so the caller and this object share one list until either is
     * replaced.
     */
    public void setGetQuestionsAnswerList(ArrayList<GetQuestionsAnswerModel> getQuestionsAnswerList) {
        this.getQuestionsAnswerList = getQuestionsAnswerList;
    }
}
