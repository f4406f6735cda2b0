/*
 * Holds one video record that Gson fills from JSON, with each field bound to a snake_case key such
 * as "created_time" or "thumbnail_240_url", and lets it move between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always be changed
 * together. createdTime is the only field that can be a null number, so it travels as a presence
 * byte with the int after it. Getters and setters are plain field access with no checks.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoObject implements Parcelable
{

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Boxed Integer rather than int, so a missing or null "created_time" in the JSON stays null
     * instead of becoming 0; the parcel code keeps that null by writing a flag byte.
     */
    @SerializedName("created_time")
    @Expose
    private Integer createdTime;

    @SerializedName("thumbnail_240_url")
    @Expose
    private String thumbnail240Url;

    @SerializedName("thumbnail_60_url")
    @Expose
    private String thumbnail60Url;

    @SerializedName("thumbnail_120_url")
    @Expose
    private String thumbnail120Url;

    @SerializedName("thumbnail_180_url")
    @Expose
    private String thumbnail180Url;

    @SerializedName("thumbnail_360_url")
    @Expose
    private String thumbnail360Url;

    @SerializedName("thumbnail_480_url")
    @Expose
    private String thumbnail480Url;

    @SerializedName("thumbnail_720_url")
    @Expose
    private String thumbnail720Url;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The createdTime
     */
    public Integer getCreatedTime() {
        return createdTime;
    }

    /**
     * 
     * @param createdTime
     *     The created_time
     */
    public void setCreatedTime(Integer createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * 
     * @return
     *     The thumbnail240Url
     */
    public String getThumbnail240Url() {
        return thumbnail240Url;
    }

    /**
     * 
     * @param thumbnail240Url
     *     The thumbnail_240_url
     */
    public void setThumbnail240Url(String thumbnail240Url) {
        this.thumbnail240Url = thumbnail240Url;
    }

    /**
     * 
     * @return
     *     The thumbnail60Url
     */
    public String getThumbnail60Url() {
        return thumbnail60Url;
    }

    /**
     * 
     * @param thumbnail60Url
     *     The thumbnail_60_url
     */
    public void setThumbnail60Url(String thumbnail60Url) {
        this.thumbnail60Url = thumbnail60Url;
    }

    /**
     * 
     * @return
     *     The thumbnail120Url
     */
    public String getThumbnail120Url() {
        return thumbnail120Url;
    }

    /**
     * 
     * @param thumbnail120Url
     *     The thumbnail_120_url
     */
    public void setThumbnail120Url(String thumbnail120Url) {
        this.thumbnail120Url = thumbnail120Url;
    }

    /**
     * 
     * @return
     *     The thumbnail180Url
     */
    public String getThumbnail180Url() {
        return thumbnail180Url;
    }

    /**
     * 
     * @param thumbnail180Url
     *     The thumbnail_180_url
     */
    public void setThumbnail180Url(String thumbnail180Url) {
        this.thumbnail180Url = thumbnail180Url;
    }

    /**
     * 
     * @return
     *     The thumbnail360Url
     */
    public String getThumbnail360Url() {
        return thumbnail360Url;
    }

    /**
     * 
     * @param thumbnail360Url
     *     The thumbnail_360_url
     */
    public void setThumbnail360Url(String thumbnail360Url) {
        this.thumbnail360Url = thumbnail360Url;
    }

    /**
     * 
     * @return
     *     The thumbnail480Url
     */
    public String getThumbnail480Url() {
        return thumbnail480Url;
    }

    /**
     * 
     * @param thumbnail480Url
     *     The thumbnail_480_url
     */
    public void setThumbnail480Url(String thumbnail480Url) {
        this.thumbnail480Url = thumbnail480Url;
    }

    /**
     * 
     * @return
     *     The thumbnail720Url
     */
    public String getThumbnail720Url() {
        return thumbnail720Url;
    }

    /**
     * 
     * @param thumbnail720Url
     *     The thumbnail_720_url
     */
    public void setThumbnail720Url(String thumbnail720Url) {
        this.thumbnail720Url = thumbnail720Url;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so reordering a field or adding one on only one side shifts every later read onto the
     * wrong value.
     */
    protected VideoObject(Parcel in) {
        id = in.readString();
        title = in.readString();
        // A flag byte of 0 means createdTime was null and no int follows. Any other flag means the
        // next value is the int. For example, flag 1 followed by 1500 gives createdTime 1500,
        // while flag 0 leaves it null and the next read goes to thumbnail240Url.
        createdTime = in.readByte() == 0x00 ? null : in.readInt();
        thumbnail240Url = in.readString();
        thumbnail60Url = in.readString();
        thumbnail120Url = in.readString();
        thumbnail180Url = in.readString();
        thumbnail360Url = in.readString();
        thumbnail480Url = in.readString();
        thumbnail720Url = in.readString();
        url = in.readString();
    }

    /**
     * Returns 0 because the object holds only strings and an int, with no file descriptors to
     * report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        // writeInt takes a primitive, so unboxing a null createdTime would throw. The 0x00 or 0x01
        // byte avoids that and tells the reader whether an int comes next; flags is not used.
        if (createdTime == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(createdTime);
        }
        dest.writeString(thumbnail240Url);
        dest.writeString(thumbnail60Url);
        dest.writeString(thumbnail120Url);
        dest.writeString(thumbnail180Url);
        dest.writeString(thumbnail360Url);
        dest.writeString(thumbnail480Url);
        dest.writeString(thumbnail720Url);
        dest.writeString(url);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a VideoObject
     * from a Parcel, so its name and modifiers must stay as they are.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<VideoObject> CREATOR = new Parcelable.Creator<VideoObject>() {
        @Override
        public VideoObject createFromParcel(Parcel in) {
            return new VideoObject(in);
        }

        @Override
        public VideoObject[] newArray(int size) {
            // Returns an array of the given size filled with nulls, used when a parcel holds an
            // array of these objects.
            return new VideoObject[size];
        }
    };
}
