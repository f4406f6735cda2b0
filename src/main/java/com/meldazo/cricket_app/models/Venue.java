/*
 * Gson model of a match venue that wraps the ground name, with equality on that name so
 * Match.equals can compare venues by value.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Where a match is played; "content" is the ground's name.
 */
public class Venue implements Parcelable {

    @Expose
    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public int hashCode() {
        // Hashes only content, in step with equals; two venues with the same name give one hash.
        return new HashCodeBuilder().append(content).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Venue) == false) {
            return false;
        }
        // Two venues with null content are equal; a null and a non-null content are not.
        return new EqualsBuilder().append(content, ((Venue) other).content).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    public Venue() {
    }

    /**
     * Package-private Parcel constructor used by CREATOR; it reads the single string writeToParcel
     * wrote, so content round-trips, null included.
     */
    Venue(Parcel in) {
        this.content = in.readString();
    }

    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel source) {
            return new Venue(source);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };
}
