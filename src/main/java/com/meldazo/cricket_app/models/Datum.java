/*
 * Value object for one video post: Gson fills the @Expose fields, with @SerializedName mapping the
 * snake_case keys, and the object travels as a Parcelable. writeToParcel and the Parcel
 * constructor handle the eleven fields in one fixed order, so a field added to one must be added
 * to the other at the same place.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One Facebook video post as the Graph API returns it, passed to the players as a Parcelable.
 */
public class Datum implements Parcelable {
    @Expose
    private String id;
    @SerializedName("created_time")
    @Expose
    private String createdTime;
    @SerializedName("updated_time")
    @Expose
    private String updatedTime;
    @Expose
    private String description;
    @Expose
    private String name;
    @Expose
    private String source;
    @Expose
    private String picture;
    /**
     * Boxed so that a missing length stays null; writeValue and readValue carry that null through
     * the parcel.
     */
    @Expose
    private Double length;
    @Expose
    private List<Format> format = new ArrayList<Format>();
    @Expose
    private FacebookComments comments;
    @SerializedName("permalink_url")
    @Expose
    private String permalinkUrl;

    public String getId() {
        return id;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getPicture() {
        return picture;
    }

    public Double getLength() {
        return length;
    }

    public List<Format> getFormat() {
        return format;
    }

    public FacebookComments getComments() {
        return comments;
    }

    public String getPermalinkUrl() {
        return permalinkUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.createdTime);
        dest.writeString(this.updatedTime);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.source);
        dest.writeString(this.picture);
        dest.writeValue(this.length);
        // Pairs with createTypedArrayList: each Format is written through its own writeToParcel
        // and rebuilt with Format.CREATOR.
        dest.writeTypedList(this.format);
        // writeParcelable also writes the nested object's class name, which readParcelable needs,
        // along with FacebookComments' class loader, to rebuild it.
        dest.writeParcelable(this.comments, flags);
        dest.writeString(this.permalinkUrl);
    }

    protected Datum(Parcel in) {
        this.id = in.readString();
        this.createdTime = in.readString();
        this.updatedTime = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        this.source = in.readString();
        this.picture = in.readString();
        // readValue returns Object, so the cast restores the Double; a null written by writeValue
        // comes back as null.
        this.length = (Double) in.readValue(Double.class.getClassLoader());
        this.format = in.createTypedArrayList(Format.CREATOR);
        this.comments = in.readParcelable(FacebookComments.class.getClassLoader());
        this.permalinkUrl = in.readString();
    }

    public static final Parcelable.Creator<Datum> CREATOR = new Parcelable.Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel source) {
            return new Datum(source);
        }

        @Override
        public Datum[] newArray(int size) {
            return new Datum[size];
        }
    };
}
