/*
 * Gson wrapper for the reply of the video resources call, whose only field is the object under the
 * "data" key; a reply without that key leaves data null.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the video resources call: the payload under "data".
 */
public class GetVideoResourcesTaskResponse {
    @SerializedName("data")
    @Expose
    private GetVideoResourcesTaskResponseData data;

    public GetVideoResourcesTaskResponseData getData() {
        return data;
    }

    public void setData(GetVideoResourcesTaskResponseData data) {
        this.data = data;
    }
}
