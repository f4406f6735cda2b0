/*
 * Gson model of one configured video source, kept as four raw strings and parcelled so a tab's
 * source can be handed to the screen that loads it. The values are not checked or converted here;
 * from and type stay free text.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One video source from the backend: its kind (type), where it lives (from: FACEBOOK or a
 * playlist service), the page or playlist id, and the tab label.
 */
public class VideoResourceModel implements Parcelable {
    @Expose
    private String type;
    @Expose
    private String from;
    @Expose
    private String resourceId;
    @Expose
    private String label;

    public String getType() {
        return type;
    }

    public String getFrom() {
        return from;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four fields are plain strings in a fixed order: type, from, resourceId, label. The
        // Parcel constructor reads them the same way, and swapping any two would mislabel the
        // source.
        dest.writeString(this.type);
        dest.writeString(this.from);
        dest.writeString(this.resourceId);
        dest.writeString(this.label);
    }

    protected VideoResourceModel(Parcel in) {
        this.type = in.readString();
        this.from = in.readString();
        this.resourceId = in.readString();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<VideoResourceModel> CREATOR = new Parcelable.Creator<VideoResourceModel>() {
        @Override
        public VideoResourceModel createFromParcel(Parcel source) {
            return new VideoResourceModel(source);
        }

        @Override
        public VideoResourceModel[] newArray(int size) {
            return new VideoResourceModel[size];
        }
    };
}
