package com.velrino.model;

/**
 * A leaderboard row (team and score); the news feed reuses it for its text and time.
 */
public class LeaderBoardModel {

    private String teamName;
    private int rank;
    private String id;
    private String score;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamname(String teamName) {
        this.teamName = teamName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
