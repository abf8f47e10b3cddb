/*
 * Holds one submitted answer record as six String fields. Each field has a plain getter and setter
 * that store and return the value unchanged, with no parsing or validation. Every field starts
 * null and stays null until its setter runs, so callers must handle null from any getter. The
 * class implements Serializable, and because all its fields are Strings, a whole instance can go
 * through Java serialization, including when it sits inside the answer lists of the question model
 * classes.
 */
package com.velrino.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the shape of the class. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to read back.
 */
public class GetQuestionsAnswerModel implements Serializable {

    private String taskHuntAnswer_Id = null;
    private String taskHuntAnswer_TeamId = null;
    private String taskHuntAnswer_HuntId = null;
    private String taskHuntAnswer_ClientHuntId = null;
    private String taskHuntAnswer_Answer = null;
    /**
     * Answer time is kept as raw text and nothing here parses it, so any ordering or comparison of
     * times is left to the caller.
     */
    private String taskHuntAnswer_AnsTime = null;

    /**
     * @return
     * The taskHuntAnswer_Id
     */
    public String getTaskHuntAnswer_Id() {
        return taskHuntAnswer_Id;
    }

    /**
     *
     * @param taskHuntAnswer_Id
     * The taskHuntAnswer_Id
     */
    public void setTaskHuntAnswer_Id(String taskHuntAnswer_Id) {
        this.taskHuntAnswer_Id = taskHuntAnswer_Id;
    }

    /**
     *
     * @return
     * The taskHuntAnswer_TeamId
     */
    public String getTaskHuntAnswer_TeamId() {
        return taskHuntAnswer_TeamId;
    }

    /**
     *
     * @param taskHuntAnswer_TeamId
     * The taskHuntAnswer_TeamId
     */
    public void setTaskHuntAnswer_TeamId(String taskHuntAnswer_TeamId) {
        this.taskHuntAnswer_TeamId = taskHuntAnswer_TeamId;
    }

    /**
     *
     * @return
     * The taskHuntAnswer_HuntId
     */
    public String getTaskHuntAnswer_HuntId() {
        return taskHuntAnswer_HuntId;
    }

    /**
     *
     * @param taskHuntAnswer_HuntId
     * The taskHuntAnswer_HuntId
     */
    public void setTaskHuntAnswer_HuntId(String taskHuntAnswer_HuntId) {
        this.taskHuntAnswer_HuntId = taskHuntAnswer_HuntId;
    }

    public String getTaskHuntAnswer_ClientHuntId() {
        return taskHuntAnswer_ClientHuntId;
    }

    public void setTaskHuntAnswer_ClientHuntId(String taskHuntAnswer_ClientHuntId) {
        this.taskHuntAnswer_ClientHuntId = taskHuntAnswer_ClientHuntId;
    }

    /**
     *
     * @return
     * The taskHuntAnswer_Answer
     */
    public String getTaskHuntAnswer_Answer() {
        return taskHuntAnswer_Answer;
    }

    /**
     *
     * @param taskHuntAnswer_Answer
     * The taskHuntAnswer_Answer
     */
    public void setTaskHuntAnswer_Answer(String taskHuntAnswer_Answer) {
        this.taskHuntAnswer_Answer = taskHuntAnswer_Answer;
    }

    /**
     *
     * @return
     * The taskHuntAnswer_AnsTime
     */
    public String getTaskHuntAnswer_AnsTime() {
        return taskHuntAnswer_AnsTime;
    }

    /**
     *
     * @param taskHuntAnswer_AnsTime
     * The taskHuntAnswer_AnsTime
     */
    public void setTaskHuntAnswer_AnsTime(String taskHuntAnswer_AnsTime) {
        this.taskHuntAnswer_AnsTime = taskHuntAnswer_AnsTime;
    }
}
