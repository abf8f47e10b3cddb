/*
 * Holds a finish location, duration and time left as strings; only the finish location has a
 * getter, and Serializable lets the object go into an Intent extra or Bundle.
 */
package com.velrino.model;

import java.io.Serializable;

/**
 * The finish location and time left, from hunts/get_time.
 */
public class TimeLeftModel implements Serializable {

    /**
     * Unlike LoginDetailModel's fields, these start as null until a setter runs.
     */
    private String finishLocation;
    private String duration;
    private String timeLeft;

    public String getFinishLocation() {
        return finishLocation;
    }

    public void setFinishLocation(String finishLocation) {
        this.finishLocation = finishLocation;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
    }
}
