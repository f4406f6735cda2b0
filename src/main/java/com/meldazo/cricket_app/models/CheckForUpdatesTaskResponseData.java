/*
 * Page of live app models plus a token for the next page, parcelable so it can be passed between
 * Android components. A presence byte guards the list so that a null list and an empty list stay
 * distinct across a Parcel.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class CheckForUpdatesTaskResponseData implements Parcelable {
    @Expose
    private List<LiveAppModel> liveAppModels = new ArrayList<>();
    @Expose
    private String nextPageToken;

    public List<LiveAppModel> getLiveAppModels() {
        return liveAppModels;
    }

    public void setLiveAppModels(List<LiveAppModel> liveAppModels) {
        this.liveAppModels = liveAppModels;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 marks a null list and byte 1 marks a list that follows, so an empty list writes 1
        // and then an empty list, and it reads back empty rather than null.
        if (this.liveAppModels == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.liveAppModels);
        }
        dest.writeString(this.nextPageToken);
    }

    protected CheckForUpdatesTaskResponseData(Parcel in) {
        // Any byte other than 1 yields null; readList fills the fresh list and uses LiveAppModel's
        // class loader to rebuild each element.
        if (in.readByte() == 1) {
            this.liveAppModels = new ArrayList<>();
            in.readList(this.liveAppModels, LiveAppModel.class.getClassLoader());
        } else {
            this.liveAppModels = null;
        }
        this.nextPageToken = in.readString();
    }

    public static final Parcelable.Creator<CheckForUpdatesTaskResponseData> CREATOR = new Parcelable.Creator<CheckForUpdatesTaskResponseData>() {
        @Override
        public CheckForUpdatesTaskResponseData createFromParcel(Parcel source) {
            return new CheckForUpdatesTaskResponseData(source);
        }

        @Override
        public CheckForUpdatesTaskResponseData[] newArray(int size) {
            return new CheckForUpdatesTaskResponseData[size];
        }
    };
}
