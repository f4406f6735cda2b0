/*
 * Wraps a status AutoResponse and a page-information payload, which Gson reads from the JSON keys
 * "AutoResponse" and "data". The setters and the fluent with-methods both change this instance;
 * the with-methods return it so that calls can be chained.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPagesInformationResult{

    @SerializedName("AutoResponse")
    @Expose
    private AutoResponse AutoResponse;
    @SerializedName("data")
    @Expose
    private GetPagesInformationResultData data;

    /**
     * No args constructor for use in serialization
     */
    public GetPagesInformationResult() {
    }

    /**
     * Stores both references as given and checks neither argument for null.
     */
    public GetPagesInformationResult(AutoResponse AutoResponse, GetPagesInformationResultData data) {
        this.AutoResponse = AutoResponse;
        this.data = data;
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
     * Returns this same instance after setting the field, so a chain such as new
     * GetPagesInformationResult().withAutoResponse(a).withData(d) works.
     */
    public GetPagesInformationResult withAutoResponse(AutoResponse AutoResponse) {
        this.AutoResponse = AutoResponse;
        return this;
    }

    /**
     * @return The data
     */
    public GetPagesInformationResultData getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(GetPagesInformationResultData data) {
        this.data = data;
    }

    public GetPagesInformationResult withData(GetPagesInformationResultData data) {
        this.data = data;
        return this;
    }
}
