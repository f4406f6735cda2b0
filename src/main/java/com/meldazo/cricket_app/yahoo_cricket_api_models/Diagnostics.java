/*
 * Gson target for the diagnostics object, compared by value over both fields. The flag stays a
 * string, as it arrives.
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Gson model of the query's diagnostics: whether the table is public and the URLs it fetched.
 */
public class Diagnostics
{

    @Expose
    @SerializedName("publiclyCallable")
    private String publiclyCallable;
    @Expose
    @SerializedName("url")
    private List<Url> url = new ArrayList<Url>();

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(publiclyCallable).append(url).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Diagnostics) == false) {
            return false;
        }
        Diagnostics rhs = ((Diagnostics) other);
        // The list is compared with List.equals, element by element and in order, so the same URLs
        // in another order are not equal.
        return new EqualsBuilder().append(publiclyCallable, rhs.publiclyCallable).append(url, rhs.url).isEquals();
    }

}
