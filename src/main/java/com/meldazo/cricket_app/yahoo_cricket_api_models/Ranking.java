/*
 * Gson target for a ranking element, with its type attribute and its text content both kept as
 * strings. Equality and hashing use both fields.
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Gson model of one ranking entry of a team: the format and the team's place in it.
 */
public class Ranking
{

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("content")
    private String content;

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(type).append(content).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and any other class.
        if ((other instanceof Ranking) == false) {
            return false;
        }
        Ranking rhs = ((Ranking) other);
        // Both fields must match. A null field matches only a null field.
        return new EqualsBuilder().append(type, rhs.type).append(content, rhs.content).isEquals();
    }

}
