/*
 * Page of PageInformationModel items plus a token for the next page, mapped by Gson from the keys
 * "items" and "nextPageToken". The fluent with-methods set a field and return this instance so
 * that calls can be chained.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPagesInformationResultData{

    @SerializedName("items")
    @Expose
    private List<PageInformationModel> items = new ArrayList<PageInformationModel>();
    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;

    /**
     * No args constructor for use in serialization
     */
    public GetPagesInformationResultData() {
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getItems.
     */
    public GetPagesInformationResultData(List<PageInformationModel> items, String nextPageToken) {
        this.items = items;
        this.nextPageToken = nextPageToken;
    }

    /**
     * @return The items
     */
    public List<PageInformationModel> getItems() {
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(List<PageInformationModel> items) {
        this.items = items;
    }

    public GetPagesInformationResultData withItems(List<PageInformationModel> items) {
        this.items = items;
        return this;
    }

    /**
     * @return The nextPageToken
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    /**
     * @param nextPageToken The nextPageToken
     */
    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public GetPagesInformationResultData withNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
        return this;
    }
}
