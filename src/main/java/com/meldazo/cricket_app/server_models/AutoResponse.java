/*
 * Carries the status block that the result classes in this package nest under the "AutoResponse"
 * JSON key: a numeric "ResponseCode" and a text "ResponseMessage". The void setters and the
 * with-methods change the same field, but the with-methods return this so calls can be chained.
 */
package com.meldazo.cricket_app.server_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoResponse {

    @SerializedName("ResponseCode")
    @Expose
    private long responseCode;
    @SerializedName("ResponseMessage")
    @Expose
    private String responseMessage;

    /**
     * Gson can create the object through this empty constructor and then fill the fields; if the
     * key is absent, responseCode stays 0.
     */
    public AutoResponse() {
    }

    public AutoResponse(long responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    /**
     *
     * @return
     * The responseCode
     */
    public long getResponseCode() {
        return responseCode;
    }

    /**
     *
     * @param responseCode
     * The ResponseCode
     */
    public void setResponseCode(long responseCode) {
        this.responseCode = responseCode;
    }

    public AutoResponse withResponseCode(long responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    /**
     *
     * @return
     * The responseMessage
     */
    public String getResponseMessage() {
        return responseMessage;
    }

    /**
     *
     * @param responseMessage
     * The ResponseMessage
     */
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public AutoResponse withResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
        return this;
    }

}
