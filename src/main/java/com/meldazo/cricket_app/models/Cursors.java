/*
 * Paging cursors that Gson fills from the @Expose fields of a JSON response and that travel
 * between components as a Parcelable; only the after cursor has a getter.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Graph paging cursors. The last page carries no "after" cursor.
 */
public class Cursors implements Parcelable {
    @Expose
    private String before;
    @Expose
    private String after;

    public String getAfter() {
        return after;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.before);
        dest.writeString(this.after);
    }

    /**
     * Reads in the exact order writeToParcel wrote; swapping the two reads would exchange the
     * cursors.
     */
    protected Cursors(Parcel in) {
        this.before = in.readString();
        this.after = in.readString();
    }

    public static final Parcelable.Creator<Cursors> CREATOR = new Parcelable.Creator<Cursors>() {
        @Override
        public Cursors createFromParcel(Parcel source) {
            return new Cursors(source);
        }

        @Override
        public Cursors[] newArray(int size) {
            return new Cursors[size];
        }
    };
}
