/*
 * Gson model of a Graph list's paging block, holding the cursors object and the next-page URL,
 * parcelled alongside the list it belongs to.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The "paging" block of a Graph list: the cursors and the URL of the next page, if any.
 */
public class Paging implements Parcelable {
    @Expose
    private Cursors cursors;
    @Expose
    private String next;

    public Cursors getCursors() {
        return cursors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Cursors is written as a nested Parcelable and read back with its own class loader; next
        // stays null after the trip when the reply had none.
        dest.writeParcelable(this.cursors, flags);
        dest.writeString(this.next);
    }

    protected Paging(Parcel in) {
        this.cursors = in.readParcelable(Cursors.class.getClassLoader());
        this.next = in.readString();
    }

    public static final Parcelable.Creator<Paging> CREATOR = new Parcelable.Creator<Paging>() {
        @Override
        public Paging createFromParcel(Parcel source) {
            return new Paging(source);
        }

        @Override
        public Paging[] newArray(int size) {
            return new Paging[size];
        }
    };
}
