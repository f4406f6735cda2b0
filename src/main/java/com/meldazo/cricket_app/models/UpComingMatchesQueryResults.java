/*
 * Holds a list of Match objects, which Gson maps from the JSON key "Match" under its default
 * naming.
 */
package com.meldazo.cricket_app.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class UpComingMatchesQueryResults{

    @Expose
    private List<Match> Match = new ArrayList<>();

    public List<Match> getMatch() {
        return Match;
    }

    public void setMatch(List<Match> results) {
        this.Match = results;
    }

}
