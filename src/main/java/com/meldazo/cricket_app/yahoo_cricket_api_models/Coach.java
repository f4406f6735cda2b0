/*
 * Same shape as Captain: Gson fills the private id and name from PlayerId and PlayerName, and
 * equals and hashCode compare both fields.
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Gson model of a team's coach.
 */
public class Coach
{

    @Expose
    @SerializedName("PlayerId")
    private String playerId;
    @Expose
    @SerializedName("PlayerName")
    private String playerName;

    @Override
    public int hashCode() {
        // Fields are appended in the order equals uses, so equal coaches give equal hash codes.
        return new HashCodeBuilder().append(playerId).append(playerName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null and every other class, including a Captain with identical values, are never equal
        // to a Coach.
        if ((other instanceof Coach) == false) {
            return false;
        }
        Coach rhs = ((Coach) other);
        return new EqualsBuilder().append(playerId, rhs.playerId).append(playerName, rhs.playerName).isEquals();
    }

}
