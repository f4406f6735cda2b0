/*
 * Holds an id, creation time, author object, like count, message and two flags, mapped from JSON
 * keys by Gson and made parcelable for passing between Android components. Nullable Boolean and
 * Integer fields are encoded with marker bytes so that null survives the round trip. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookCommentDatum implements Parcelable {
    @Expose
    private String id;
    @SerializedName("can_remove")
    @Expose
    private Boolean canRemove;
    @SerializedName("created_time")
    @Expose
    private String createdTime;
    @Expose
    private FacebookCommentFrom from;
    @SerializedName("like_count")
    @Expose
    private Integer likeCount;
    @Expose
    private String message;
    @SerializedName("user_likes")
    @Expose
    private Boolean userLikes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getCanRemove() {
        return canRemove;
    }

    public void setCanRemove(Boolean canRemove) {
        this.canRemove = canRemove;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public FacebookCommentFrom getFrom() {
        return from;
    }

    public void setFrom(FacebookCommentFrom from) {
        this.from = from;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getUserLikes() {
        return userLikes;
    }

    public void setUserLikes(Boolean userLikes) {
        this.userLikes = userLikes;
    }

    protected FacebookCommentDatum(Parcel in) {
        this.id = in.readString();
        byte canRemoveTmp = in.readByte();
        // Byte 2 means null, and any other value is true unless it is 0: the bytes 2, 1 and 0 give
        // null, true and false.
        this.canRemove = canRemoveTmp == 2 ? null : canRemoveTmp != 0;
        this.createdTime = in.readString();
        // readValue first reads the type tag that writeValue stored, so a null author reads back
        // as null.
        this.from = (FacebookCommentFrom) in.readValue(FacebookCommentFrom.class.getClassLoader());
        // Here the marker is 0 for null and 1 for present, unlike the Boolean fields, which use 2
        // for null. For example, 1 followed by 5 restores a likeCount of 5.
        if (in.readByte() == 0) {
            this.likeCount = null;
        } else {
            this.likeCount = in.readInt();
        }
        this.message = in.readString();
        byte userLikesTmp = in.readByte();
        this.userLikes = userLikesTmp == 2 ? null : userLikesTmp != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Three-way encoding: 2 for null, 1 for true and 0 for false, decoded by the matching
        // check in the Parcel constructor.
        if (this.canRemove == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.canRemove ? 1 : 0));
        }
        dest.writeString(this.createdTime);
        dest.writeValue(this.from);
        // A present count writes 1 and then the int, while a null count writes only 0, so the
        // reader must not read an int after a 0.
        if (this.likeCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.likeCount);
        }
        dest.writeString(this.message);
        if (this.userLikes == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (this.userLikes ? 1 : 0));
        }
    }

    public static final Parcelable.Creator<FacebookCommentDatum> CREATOR = new Parcelable.Creator<FacebookCommentDatum>() {
        @Override
        public FacebookCommentDatum createFromParcel(Parcel source) {
            return new FacebookCommentDatum(source);
        }

        @Override
        public FacebookCommentDatum[] newArray(int size) {
            return new FacebookCommentDatum[size];
        }
    };
}
