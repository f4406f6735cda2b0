/*
 * Holds the user record that a login response carries under "data": a user id and three timestamps
 * for joining, last app open and last login. All four are kept as strings exactly as the JSON
 * gives them, with no parsing or validation. Each field has a getter, a void setter, and a
 * with-method that sets the field and returns this, so calls chain on one line, for example new
 * Data().withUserId(id).withLastLoginTime(t). Gson uses the no-argument constructor and leaves any
 * absent key null.
 */
package com.meldazo.cricket_app.server_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("joinedAt")
    @Expose
    private String joinedAt;
    @SerializedName("lastAppOpenTime")
    @Expose
    private String lastAppOpenTime;
    @SerializedName("lastLoginTime")
    @Expose
    private String lastLoginTime;

    public Data() {
    }

    /**
     * Sets all four fields in the order userId, joinedAt, lastAppOpenTime, lastLoginTime. Every
     * argument is a String, so swapped arguments still compile.
     */
    public Data(String userId, String joinedAt, String lastAppOpenTime, String lastLoginTime) {
        this.userId = userId;
        this.joinedAt = joinedAt;
        this.lastAppOpenTime = lastAppOpenTime;
        this.lastLoginTime = lastLoginTime;
    }

    /**
     *
     * @return
     * The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Changes this same instance rather than a copy, so the object the chain started from is
     * changed too.
     */
    public Data withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     *
     * @return
     * The joinedAt
     */
    public String getJoinedAt() {
        return joinedAt;
    }

    /**
     *
     * @param joinedAt
     * The joinedAt
     */
    public void setJoinedAt(String joinedAt) {
        this.joinedAt = joinedAt;
    }

    public Data withJoinedAt(String joinedAt) {
        this.joinedAt = joinedAt;
        return this;
    }

    /**
     *
     * @return
     * The lastAppOpenTime
     */
    public String getLastAppOpenTime() {
        return lastAppOpenTime;
    }

    /**
     *
     * @param lastAppOpenTime
     * The lastAppOpenTime
     */
    public void setLastAppOpenTime(String lastAppOpenTime) {
        this.lastAppOpenTime = lastAppOpenTime;
    }

    public Data withLastAppOpenTime(String lastAppOpenTime) {
        this.lastAppOpenTime = lastAppOpenTime;
        return this;
    }

    /**
     *
     * @return
     * The lastLoginTime
     */
    public String getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     *
     * @param lastLoginTime
     * The lastLoginTime
     */
    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Data withLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }

}
