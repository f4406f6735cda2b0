/*
 * Gson wrapper that maps the JSON key "query" to an UpComingMatchesQuery object; the field stays
 * null until it is set or parsed.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldazo.cricket_app.yahoo_cricket_api_models.UpComingMatchesQuery;

public class UpcomingMatchesQueryResult {

    @SerializedName("query")
    @Expose
    private UpComingMatchesQuery query;

    public UpComingMatchesQuery getQuery() {
        return query;
    }

    public void setQuery(UpComingMatchesQuery query) {
        this.query = query;
    }
}
