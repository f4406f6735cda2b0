/*
 * Gson model of one page of comments: the list of comment entries plus the paging block that leads
 * to the next page. Both parts are carried through a Parcel so the page can be handed to another
 * screen.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a post's comments, with the Graph paging block.
 */
public class FacebookComments implements Parcelable {
    @Expose
    private List<FacebookCommentDatum> data = new ArrayList<FacebookCommentDatum>();
    @Expose
    private Paging paging;

    public List<FacebookCommentDatum> getData() {
        return data;
    }

    public Paging getPaging() {
        return paging;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first, then the paging; a null list is written as a length of -1, and
        // createTypedArrayList turns it back into null, not an empty list.
        dest.writeTypedList(this.data);
        dest.writeParcelable(this.paging, flags);
    }

    protected FacebookComments(Parcel in) {
        this.data = in.createTypedArrayList(FacebookCommentDatum.CREATOR);
        this.paging = in.readParcelable(Paging.class.getClassLoader());
    }

    public static final Parcelable.Creator<FacebookComments> CREATOR = new Parcelable.Creator<FacebookComments>() {
        @Override
        public FacebookComments createFromParcel(Parcel source) {
            return new FacebookComments(source);
        }

        @Override
        public FacebookComments[] newArray(int size) {
            return new FacebookComments[size];
        }
    };
}
