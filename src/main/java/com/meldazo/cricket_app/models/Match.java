/*
 * Gson model of one upcoming match as the YQL table returns it, with its venue and teams nested as
 * their own Parcelable types. equals and hashCode compare all six fields and defer to Venue and
 * Team for the nested values, so a match read twice from the same data counts as the same entry.
 * Matches travel between screens as Parcels, written and read in one fixed order.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * One upcoming match of the YQL cricket.upcoming_matches table. StartDate is kept as the raw
 * string ("yyyy-MM-dd'T'HH:mm:ssZ"); Team holds the two sides.
 */
public class Match implements Parcelable {

    @Expose
    @SerializedName("matchid")
    private String matchid;
    @Expose
    @SerializedName("MatchNo")
    private String matchNo;
    @Expose
    @SerializedName("StartDate")
    private String startDate;
    @Expose
    @SerializedName("series_name")
    private String seriesName;
    @Expose
    @SerializedName("Venue")
    private Venue venue;
    /**
     * The public no-arg constructor lets Gson run this initializer, so a reply with no "Team" key
     * gives an empty list; an explicit null in the JSON still sets null.
     */
    @Expose
    @SerializedName("Team")
    private List<Team> team = new ArrayList<Team>();

    public String getMatchid() {
        return matchid;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public Venue getVenue() {
        return venue;
    }

    public List<Team> getTeam() {
        return team;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal matches hash alike; the list's hash comes
        // from each Team's hashCode.
        return new HashCodeBuilder().append(matchid).append(matchNo).append(startDate).append(seriesName).append(venue).append(team).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if ((other instanceof Match) == false) {
            return false;
        }
        Match rhs = ((Match) other);
        return new EqualsBuilder().append(matchid, rhs.matchid).append(matchNo, rhs.matchNo).append(startDate, rhs.startDate).append(seriesName, rhs.seriesName).append(venue, rhs.venue).append(team, rhs.team).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order.
        dest.writeString(this.matchid);
        dest.writeString(this.matchNo);
        dest.writeString(this.startDate);
        dest.writeString(this.seriesName);
        dest.writeParcelable(this.venue, flags);
        dest.writeTypedList(this.team);
    }

    public Match() {
    }

    /**
     * Package-private; a typed list that was written as null reads back as null, so team can be
     * null after a Parcel trip even though the field starts as an empty list.
     */
    Match(Parcel in) {
        this.matchid = in.readString();
        this.matchNo = in.readString();
        this.startDate = in.readString();
        this.seriesName = in.readString();
        this.venue = in.readParcelable(Venue.class.getClassLoader());
        this.team = in.createTypedArrayList(Team.CREATOR);
    }

    public static final Parcelable.Creator<Match> CREATOR = new Parcelable.Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel source) {
            return new Match(source);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };
}
