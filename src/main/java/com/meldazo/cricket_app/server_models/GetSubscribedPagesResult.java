/*
 * Top-level shape of the reply that lists pages: a status block under "AutoResponse", a
 * GetSubscribedPagesResultData under "data", and the strings "kind" and "etag", each bound to its
 * JSON key for Gson. Reading the pages takes two steps, getData() and then getItems(). getData()
 * returns null when "data" is missing from the JSON, so the second step needs a null check. Each
 * field has a getter, a void setter, and a with-method that returns this for chaining.
 */
package com.meldazo.cricket_app.server_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSubscribedPagesResult {

    @SerializedName("AutoResponse")
    @Expose
    private AutoResponse autoResponse;
    @SerializedName("data")
    @Expose
    private GetSubscribedPagesResultData data;
    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("etag")
    @Expose
    private String etag;

    /**
     * Gson uses this empty constructor, so any key missing from the JSON leaves its field null.
     */
    public GetSubscribedPagesResult() {
    }

    /**
     * Takes the fields in the order autoResponse, data, kind, etag. kind and etag are both
     * Strings, so swapping them still compiles.
     */
    public GetSubscribedPagesResult(AutoResponse autoResponse, GetSubscribedPagesResultData data, String kind, String etag) {
        this.autoResponse = autoResponse;
        this.data = data;
        this.kind = kind;
        this.etag = etag;
    }

    /**
     * 
     * @return
     *     The autoResponse
     */
    public AutoResponse getAutoResponse() {
        return autoResponse;
    }

    /**
     * 
     * @param autoResponse
     *     The AutoResponse
     */
    public void setAutoResponse(AutoResponse autoResponse) {
        this.autoResponse = autoResponse;
    }

    public GetSubscribedPagesResult withAutoResponse(AutoResponse autoResponse) {
        this.autoResponse = autoResponse;
        return this;
    }

    /**
     * 
     * @return
     *     The data
     */
    public GetSubscribedPagesResultData getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(GetSubscribedPagesResultData data) {
        this.data = data;
    }

    /**
     * Stores the reference that is passed in, so later changes to that data object also show
     * through getData().
     */
    public GetSubscribedPagesResult withData(GetSubscribedPagesResultData data) {
        this.data = data;
        return this;
    }

    /**
     * 
     * @return
     *     The kind
     */
    public String getKind() {
        return kind;
    }

    /**
     * 
     * @param kind
     *     The kind
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public GetSubscribedPagesResult withKind(String kind) {
        this.kind = kind;
        return this;
    }

    /**
     * 
     * @return
     *     The etag
     */
    public String getEtag() {
        return etag;
    }

    /**
     * 
     * @param etag
     *     The etag
     */
    public void setEtag(String etag) {
        this.etag = etag;
    }

    public GetSubscribedPagesResult withEtag(String etag) {
        this.etag = etag;
        return this;
    }

}
