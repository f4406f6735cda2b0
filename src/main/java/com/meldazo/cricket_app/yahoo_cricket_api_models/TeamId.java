/*
 * Wraps a single string read from the content key, with equality and hash over that string alone.
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Gson model of a team's id element; the id itself is its text content.
 */
public class TeamId
{

    @Expose
    @SerializedName("content")
    private String content;

    @Override
    public int hashCode() {
        // Two ids with null content hash alike and are also equal.
        return new HashCodeBuilder().append(content).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TeamId) == false) {
            return false;
        }
        TeamId rhs = ((TeamId) other);
        return new EqualsBuilder().append(content, rhs.content).isEquals();
    }

}
