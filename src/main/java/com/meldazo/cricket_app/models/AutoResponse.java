/*
 * Holds a response code and message that Gson reads, and carries them between Android components
 * through a Parcel. writeToParcel and the Parcel constructor must handle the two fields in the
 * same order, and CREATOR is what the platform calls to rebuild instances or allocate arrays of
 * them.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AutoResponse implements Parcelable{

    @Expose
    private Integer ResponseCode;
    @Expose
    private String ResponseMessage;


    public Integer getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.ResponseCode = responseCode;
    }


    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.ResponseMessage = responseMessage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before the value, so a null code survives the round trip
        // and reads back as null.
        dest.writeValue(this.ResponseCode);
        dest.writeString(this.ResponseMessage);
    }

    public AutoResponse() {
    }

    AutoResponse(Parcel in) {
        // Reads in the order writeToParcel wrote: the code first, then the message.
        this.ResponseCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ResponseMessage = in.readString();
    }

    public static final Parcelable.Creator<AutoResponse> CREATOR = new Parcelable.Creator<AutoResponse>() {
        @Override
        public AutoResponse createFromParcel(Parcel source) {
            return new AutoResponse(source);
        }

        @Override
        public AutoResponse[] newArray(int size) {
            return new AutoResponse[size];
        }
    };
}
