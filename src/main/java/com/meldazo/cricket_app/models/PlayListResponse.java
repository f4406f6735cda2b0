/*
 * Gson model whose "list" array fills videosList; the field starts empty, so a reply without
 * "list" yields an empty list rather than null.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A Dailymotion video list: the "list" array of a playlist's or a user's videos.
 */
public class PlayListResponse {
    @SerializedName("list")
    @Expose
    private List<VideoObject> videosList = new ArrayList<VideoObject>();

    public List<VideoObject> getVideosList() {
        return videosList;
    }
}
