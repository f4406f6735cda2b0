/*
 * Gson model of the user record the backend returns after storing a user; both values stay raw
 * strings, so joinedAt is not parsed into a date here.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user record as the backend stored it: the Facebook user id and when the user joined.
 */
public class InsertUserResponseData {
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("joinedAt")
    @Expose
    private String joinedAt;

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return The joinedAt
     */
    public String getJoinedAt() {
        return joinedAt;
    }
}
