/*
 * Three nested Gson targets mirror the JSON nesting. Callers walk
 * getQuery().getResults().getTeamSummary().
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the YQL answer for cricket.teams: query, then results, then the TeamSummary list.
 */
public class GetTeamsSummaryResult
{

    @Expose
    @SerializedName("query")
    private Query query;

    public Query getQuery() {
        // Null when the JSON has no query key, so check before calling getResults.
        return query;
    }

    public static class Query
    {
        @Expose
        @SerializedName("results")
        private Results results;

        public Results getResults() {
            // Null when the query object has no results key.
            return results;
        }
    }

    public static class Results
    {
        @Expose
        @SerializedName("TeamSummary")
        private List<TeamSummary> teamSummary = new ArrayList<TeamSummary>();

        public List<TeamSummary> getTeamSummary() {
            // Empty, not null, when the key is absent. The list returned is the field itself, so
            // changing it changes this result.
            return teamSummary;
        }
    }

}
