/*
 * Gson model of one app entry in the update check's reply, parcelled so it can be passed on; it
 * declares no getters of its own.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One published app in the update check's reply: its package and its live version.
 */
public class LiveAppModel implements Parcelable {
    @Expose
    private String packageName;
    @Expose
    private Integer versionCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        // writeValue tags the Integer with its type, so a missing versionCode comes back as null
        // from readValue rather than failing on unboxing, as writeInt would.
        dest.writeValue(this.versionCode);
    }

    protected LiveAppModel(Parcel in) {
        this.packageName = in.readString();
        this.versionCode = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<LiveAppModel> CREATOR = new Parcelable.Creator<LiveAppModel>() {
        @Override
        public LiveAppModel createFromParcel(Parcel source) {
            return new LiveAppModel(source);
        }

        @Override
        public LiveAppModel[] newArray(int size) {
            return new LiveAppModel[size];
        }
    };
}
