/*
 * Top-level envelope that pairs a status AutoResponse with a payload of live app models and kind
 * and etag strings, and is parcelable so it can pass between Android components. Each nested
 * object is written with writeParcelable, which records its class name so that the Parcel
 * constructor can rebuild it with the matching class loader. The constructor must read the four
 * fields in exactly the order writeToParcel writes them.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class CheckForUpdatesTaskResponse implements Parcelable {
    @Expose
    private AutoResponse AutoResponse;
    @Expose
    private CheckForUpdatesTaskResponseData checkForUpdatesTaskResponseData;
    @Expose
    private String kind;
    @Expose
    private String etag;

    public AutoResponse getAutoResponse() {
        return AutoResponse;
    }

    public void setAutoResponse(AutoResponse autoResponse) {
        AutoResponse = autoResponse;
    }

    public CheckForUpdatesTaskResponseData getCheckForUpdatesTaskResponseData() {
        return checkForUpdatesTaskResponseData;
    }

    public void setCheckForUpdatesTaskResponseData(CheckForUpdatesTaskResponseData checkForUpdatesTaskResponseData) {
        this.checkForUpdatesTaskResponseData = checkForUpdatesTaskResponseData;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its fields, and a null object is
        // recorded as a null name.
        dest.writeParcelable(this.AutoResponse, 0);
        dest.writeParcelable(this.checkForUpdatesTaskResponseData, flags);
        dest.writeString(this.kind);
        dest.writeString(this.etag);
    }

    public CheckForUpdatesTaskResponse() {
    }

    CheckForUpdatesTaskResponse(Parcel in) {
        // readParcelable returns null when null was written, so either nested object may come back
        // null after a round trip.
        this.AutoResponse = in.readParcelable(AutoResponse.class.getClassLoader());
        this.checkForUpdatesTaskResponseData = in.readParcelable(CheckForUpdatesTaskResponseData.class.getClassLoader());
        this.kind = in.readString();
        this.etag = in.readString();
    }

    public static final Parcelable.Creator<CheckForUpdatesTaskResponse> CREATOR = new Parcelable.Creator<CheckForUpdatesTaskResponse>() {
        @Override
        public CheckForUpdatesTaskResponse createFromParcel(Parcel source) {
            return new CheckForUpdatesTaskResponse(source);
        }

        @Override
        public CheckForUpdatesTaskResponse[] newArray(int size) {
            return new CheckForUpdatesTaskResponse[size];
        }
    };
}
