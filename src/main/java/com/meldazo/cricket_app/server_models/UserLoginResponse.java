/*
 * Has the same envelope: a status block under "AutoResponse", "kind" and "etag" strings, and here
 * a Data user record under "data". Gson builds it through the empty constructor and leaves null
 * any field whose key is absent. Reading a user field such as the id therefore goes through
 * getData() first, and that can be null. Each field has a getter, a void setter, and a with-method
 * that returns this for chaining.
 */
package com.meldazo.cricket_app.server_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoginResponse {

    @SerializedName("AutoResponse")
    @Expose
    private AutoResponse autoResponse;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("etag")
    @Expose
    private String etag;

    public UserLoginResponse() {
    }

    /**
     * Takes the fields in the order autoResponse, data, kind, etag. Swapping the two String
     * arguments still compiles.
     */
    public UserLoginResponse(AutoResponse autoResponse, Data data, String kind, String etag) {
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

    public UserLoginResponse withAutoResponse(AutoResponse autoResponse) {
        this.autoResponse = autoResponse;
        return this;
    }

    /**
     * 
     * @return
     *     The data
     */
    public Data getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Stores the Data reference as given, so changes made through it later are visible from this
     * response.
     */
    public UserLoginResponse withData(Data data) {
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

    public UserLoginResponse withKind(String kind) {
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

    public UserLoginResponse withEtag(String etag) {
        this.etag = etag;
        return this;
    }

}
