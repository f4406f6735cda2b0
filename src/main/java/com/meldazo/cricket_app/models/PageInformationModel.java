/*
 * Gson model of a page the user can follow, with cover and picture nested as small holder classes.
 * The following state and the subscription id are set through their setters after parsing. The
 * Parcel flattens the nested holders to URL strings and rebuilds them on the way back, so only the
 * values the getters reach survive the trip and the object can be rebuilt on another screen
 * without Gson.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Facebook page the user can follow, as the backend lists it. The following flag and the
 * subscription id are set on the client (transient, so Gson neither reads nor writes them); the
 * Parcel carries them to the page detail screen.
 */
public class PageInformationModel implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * A boxed Long, so a page without a likes count keeps null rather than 0.
     */
    @SerializedName("likes")
    @Expose
    private Long likes;
    @SerializedName("cover")
    @Expose
    private Cover cover;
    @SerializedName("picture")
    @Expose
    private Picture picture;

    /**
     * 1 when the user follows the page, 0 otherwise.
     */
    private transient int isUserFollowing;
    /**
     * Id of the user's favourite-page record, needed to unsubscribe.
     */
    private transient String subscriptionId;

    /**
     * Gson builds the object through this constructor, so the transient fields start at 0 and null
     * until the setters run.
     */
    public PageInformationModel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAbout() {
        return about;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public Long getLikes() {
        return likes;
    }

    public Cover getCover() {
        return cover;
    }

    public Picture getPicture() {
        return picture;
    }

    public int getIsUserFollowing() {
        return isUserFollowing;
    }

    public void setIsUserFollowing(int isUserFollowing) {
        this.isUserFollowing = isUserFollowing;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public static class Cover {
        @SerializedName("source")
        @Expose
        private String source;

        public String getSource() {
            return source;
        }
    }

    public static class Picture {
        @SerializedName("data")
        @Expose
        private PictureData data;

        public PictureData getData() {
            return data;
        }
    }

    public static class PictureData {
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The cover and picture travel as their URLs; a null URL means the object was absent. The
     * Parcel constructor reads the fields in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.about);
        dest.writeString(this.description);
        dest.writeString(this.website);
        // writeValue keeps a null Long null on the other side, which writeLong could not carry.
        dest.writeValue(this.likes);
        // A Cover whose source is null is written as null too, so it comes back as no cover at
        // all; for example, a cover with source null reads back as cover == null.
        dest.writeString(this.cover != null ? this.cover.source : null);
        // The same holds for the picture: if picture or its data is missing, or the url is null,
        // the rebuilt object has picture == null.
        dest.writeString(this.picture != null && this.picture.data != null ? this.picture.data.url : null);
        dest.writeInt(this.isUserFollowing);
        dest.writeString(this.subscriptionId);
    }

    protected PageInformationModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.about = in.readString();
        this.description = in.readString();
        this.website = in.readString();
        this.likes = (Long) in.readValue(Long.class.getClassLoader());
        // Rebuilds the holder only when a URL was written, the reverse of the null checks in
        // writeToParcel.
        String coverSource = in.readString();
        if (coverSource != null) {
            this.cover = new Cover();
            this.cover.source = coverSource;
        }
        String pictureUrl = in.readString();
        if (pictureUrl != null) {
            this.picture = new Picture();
            // Both holders are rebuilt together, since the Parcel carries just the url string and
            // not the intermediate data object.
            this.picture.data = new PictureData();
            this.picture.data.url = pictureUrl;
        }
        // The two client-side values follow the Gson fields, in the same order as writeToParcel.
        this.isUserFollowing = in.readInt();
        this.subscriptionId = in.readString();
    }

    public static final Parcelable.Creator<PageInformationModel> CREATOR = new Parcelable.Creator<PageInformationModel>() {
        @Override
        public PageInformationModel createFromParcel(Parcel source) {
            return new PageInformationModel(source);
        }

        @Override
        public PageInformationModel[] newArray(int size) {
            return new PageInformationModel[size];
        }
    };
}
