package com.velrino.model;

/**
 * The hunt's remaining time in seconds, from client_hunts/check_duration_iphone.
 */
public class CheckDurationModel {

    private String timer;
    private String startTime;

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
