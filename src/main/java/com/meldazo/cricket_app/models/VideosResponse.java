/*
 * Gson model of one page of a page's videos: the entries plus the paging block whose next URL
 * points to the following page.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a Graph "/<page id>/videos" list.
 */
public class VideosResponse {
    @Expose
    private List<Datum> data = new ArrayList<Datum>();
    @Expose
    private Paging paging;

    public List<Datum> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }
}
