/*
 * Gson model of one team in a match, compared by its name alone, so lists of teams in Match
 * compare element by element.
 */
package com.meldazo.cricket_app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * One side of a match; "Team" is the team's name.
 */
public class Team implements Parcelable {

    @Expose
    @SerializedName("Team")
    private String team;

    public String getTeam() {
        return team;
    }

    @Override
    public int hashCode() {
        // Hashes only the name, matching equals; two teams with a null name hash alike.
        return new HashCodeBuilder().append(team).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Team) == false) {
            return false;
        }
        // EqualsBuilder treats two null names as equal and a null name against a non-null one as
        // different.
        return new EqualsBuilder().append(team, ((Team) other).team).isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.team);
    }

    /**
     * Public no-arg constructor that Gson uses when it builds a team from JSON.
     */
    public Team() {
    }

    Team(Parcel in) {
        this.team = in.readString();
    }

    public static final Parcelable.Creator<Team> CREATOR = new Parcelable.Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
