/*
 * Page of VideoResourceModel entries with a next-page token, parcelable for passing between
 * Android components. A leading presence byte keeps a null list and an empty list distinct through
 * a Parcel. The Parcel constructor, which is the only constructor, must read the list and then the
 * token, in the order writeToParcel writes them.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GetVideoResourcesTaskResponseData implements Parcelable {
    @Expose
    private List<VideoResourceModel> videoResourceModels = new ArrayList<>();
    @Expose
    private String nextPageToken;

    public List<VideoResourceModel> getVideoResourceModels() {
        return videoResourceModels;
    }

    public void setVideoResourceModels(List<VideoResourceModel> videoResourceModels) {
        this.videoResourceModels = videoResourceModels;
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
        // Writes 0 alone for a null list, or 1 followed by the list; two models, for example, give
        // 1 and then the list's size and both entries.
        if (this.videoResourceModels == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.videoResourceModels);
        }
        dest.writeString(this.nextPageToken);
    }

    protected GetVideoResourcesTaskResponseData(Parcel in) {
        // Only a marker of 1 builds a list; readList appends the entries and uses
        // VideoResourceModel's class loader to rebuild them.
        if (in.readByte() == 1) {
            this.videoResourceModels = new ArrayList<VideoResourceModel>();
            in.readList(this.videoResourceModels, VideoResourceModel.class.getClassLoader());
        } else {
            this.videoResourceModels = null;
        }
        this.nextPageToken = in.readString();
    }

    public static final Parcelable.Creator<GetVideoResourcesTaskResponseData> CREATOR = new Parcelable.Creator<GetVideoResourcesTaskResponseData>() {
        @Override
        public GetVideoResourcesTaskResponseData createFromParcel(Parcel source) {
            return new GetVideoResourcesTaskResponseData(source);
        }

        @Override
        public GetVideoResourcesTaskResponseData[] newArray(int size) {
            return new GetVideoResourcesTaskResponseData[size];
        }
    };
}
