/*
 * Gson model of a comment's author, holding a name and an id, that can also travel between
 * components as a Parcel. Only the name has a getter; the id is still written and read, so it
 * survives the Parcel trip.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The author of a comment.
 */
public class FacebookCommentFrom implements Parcelable {
    @Expose
    private String name;
    @Expose
    private String id;

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name and then the id; the Parcel constructor must read in this same order or
        // the two strings swap.
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    protected FacebookCommentFrom(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<FacebookCommentFrom> CREATOR = new Parcelable.Creator<FacebookCommentFrom>() {
        @Override
        public FacebookCommentFrom createFromParcel(Parcel source) {
            return new FacebookCommentFrom(source);
        }

        @Override
        public FacebookCommentFrom[] newArray(int size) {
            return new FacebookCommentFrom[size];
        }
    };
}
