package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a user insert: a status block, payload data, and the kind and etag strings.
 */
public class InsertUserResponse {
    /**
     * The capitalised JSON key matches the status object. The field shares its type's name, so
     * bare AutoResponse refers to the field.
     */
    @SerializedName("AutoResponse")
    @Expose
    private AutoResponse AutoResponse;
    @SerializedName("data")
    @Expose
    private InsertUserResponseData data;
    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("etag")
    @Expose
    private String etag;

    /**
     * No args constructor for use in serialization
     */
    public InsertUserResponse() {
    }

    /**
     * Stores the given objects without copying. Any of them may be null.
     */
    public InsertUserResponse(AutoResponse AutoResponse, InsertUserResponseData data, String kind, String etag) {
        this.AutoResponse = AutoResponse;
        this.data = data;
        this.kind = kind;
        this.etag = etag;
    }

    /**
     * @return The AutoResponse
     */
    public AutoResponse getAutoResponse() {
        return AutoResponse;
    }

    /**
     * @param AutoResponse The AutoResponse
     */
    public void setAutoResponse(AutoResponse AutoResponse) {
        this.AutoResponse = AutoResponse;
    }

    /**
     * @return The data
     */
    public InsertUserResponseData getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(InsertUserResponseData data) {
        this.data = data;
    }

    /**
     * @return The kind
     */
    public String getKind() {
        return kind;
    }

    /**
     * @param kind The kind
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * @return The etag
     */
    public String getEtag() {
        return etag;
    }

    /**
     * @param etag The etag
     */
    public void setEtag(String etag) {
        this.etag = etag;
    }
}
