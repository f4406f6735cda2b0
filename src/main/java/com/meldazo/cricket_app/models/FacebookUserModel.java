/*
 * Gson model of the signed-in user's profile, with the picture nested two levels deep as
 * picture.data.url. It is not Parcelable, so it is passed around as an object or read again from
 * JSON.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as Graph's /me returns it: id, first name, e-mail and picture.
 */
public class FacebookUserModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("picture")
    @Expose
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Any of picture, data and url may be absent from the reply, so reading the URL needs a null
     * check at each level.
     */
    public static class Picture {
        @SerializedName("data")
        @Expose
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
