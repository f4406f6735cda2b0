/*
 * Gson model of one video encoding that keeps only its picture, parcelled as a single string so a
 * list of formats can travel with its video.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One encoding of a Facebook video, with its picture.
 */
public class Format implements Parcelable {
    @Expose
    private String picture;

    public String getPicture() {
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picture);
    }

    /**
     * Reads back the single picture string that writeToParcel wrote, so a null picture stays null.
     */
    protected Format(Parcel in) {
        this.picture = in.readString();
    }

    public static final Parcelable.Creator<Format> CREATOR = new Parcelable.Creator<Format>() {
        @Override
        public Format createFromParcel(Parcel source) {
            return new Format(source);
        }

        @Override
        public Format[] newArray(int size) {
            return new Format[size];
        }
    };
}
