/*
 * Holds one batch of pages: the FavoritePageModel entries under "items" and the "nextPageToken"
 * string that comes with them. The with-methods set a field and return this for chaining.
 */
package com.meldazo.cricket_app.server_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldazo.cricket_app.models.FavoritePageModel;

import java.util.ArrayList;
import java.util.List;

public class GetSubscribedPagesResultData {

    @SerializedName("items")
    @Expose
    private List<FavoritePageModel> items = new ArrayList<FavoritePageModel>();
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    public GetSubscribedPagesResultData() {
    }

    /**
     * Stores the given list as it is, replacing the empty default; passing null makes getItems()
     * return null.
     */
    public GetSubscribedPagesResultData(List<FavoritePageModel> items, String nextPageToken) {
        this.items = items;
        this.nextPageToken = nextPageToken;
    }

    /**
     * 
     * @return
     *     The items
     */
    public List<FavoritePageModel> getItems() {
        // Returns the stored list itself, not a copy, so adding to or removing from it changes
        // this object.
        return items;
    }

    /**
     * 
     * @param items
     *     The items
     */
    public void setItems(List<FavoritePageModel> items) {
        this.items = items;
    }

    public GetSubscribedPagesResultData withItems(List<FavoritePageModel> items) {
        this.items = items;
        return this;
    }

    /**
     * 
     * @return
     *     The nextPageToken
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    /**
     * 
     * @param nextPageToken
     *     The nextPageToken
     */
    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public GetSubscribedPagesResultData withNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }

}
