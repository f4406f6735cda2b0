/*
 * Has the same envelope as the list reply: a status block under "AutoResponse", plus "kind" and
 * "etag" strings. Here "data" holds a single FavoritePageModel instead of a list, so getData()
 * gives the one page directly. Gson fills the object through the empty constructor, and any key
 * missing from the JSON leaves its field null. Each field has a getter, a void setter, and a
 * with-method that sets it and returns this for chaining.
 */
package com.meldazo.cricket_app.server_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldazo.cricket_app.models.FavoritePageModel;

public class SubscribeForPageResult {

    @SerializedName("AutoResponse")
    @Expose
    private AutoResponse autoResponse;
    @SerializedName("data")
    @Expose
    private FavoritePageModel data;
    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("etag")
    @Expose
    private String etag;

    public SubscribeForPageResult() {
    }

    /**
     * Sets all four fields in the order autoResponse, data, kind, etag. kind and etag are both
     * Strings, so mixing them up still compiles.
     */
    public SubscribeForPageResult(AutoResponse autoResponse, FavoritePageModel data, String kind, String etag) {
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

    public SubscribeForPageResult withAutoResponse(AutoResponse autoResponse) {
        this.autoResponse = autoResponse;
        return this;
    }

    /**
     * 
     * @return
     *     The data
     */
    public FavoritePageModel getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(FavoritePageModel data) {
        this.data = data;
    }

    /**
     * Keeps the given FavoritePageModel by reference, so changes made to it later show up in
     * getData().
     */
    public SubscribeForPageResult withData(FavoritePageModel data) {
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

    public SubscribeForPageResult withKind(String kind) {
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

    public SubscribeForPageResult withEtag(String etag) {
        this.etag = etag;
        return this;
    }

}
