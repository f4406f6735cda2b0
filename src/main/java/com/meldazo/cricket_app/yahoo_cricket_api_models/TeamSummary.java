/*
 * Holds one team's summary record as a Gson model: each @Expose field is bound to the JSON key
 * named in its @SerializedName. Gson creates an instance through the no-argument constructor and
 * writes the fields directly, not through the setters. Code that builds instances by hand can use
 * the full constructor, the setters, or the with-methods. The with-methods set the same fields and
 * return this, so calls chain, as in new TeamSummary().withTeamName("A").withShortName("B").
 * equals and hashCode read all sixteen fields, so a summary changed after it was put in a HashSet,
 * or used as a HashMap key, is no longer found there.
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Every field starts null except ranking and captain, which start as empty ArrayLists from their
 * initializers, so a Gson read of JSON that lacks the Captain key leaves captain empty rather than
 * null.
 */
public class TeamSummary
{
	/**
	 * Kept as the raw string from the JSON; nothing in this class parses it as a date, so
	 * comparing or ordering it works only as text unless the caller parses it first.
	 */
	@Expose
    @SerializedName("LastUpdated")
    private String lastUpdated;
    @Expose
    @SerializedName("TeamId")
    private TeamId teamId;
    @Expose
    @SerializedName("TeamName")
    private String teamName;
    @Expose
    @SerializedName("ShortName")
    private String shortName;
    @Expose
    @SerializedName("TeamType")
    private String teamType;
    @Expose
    @SerializedName("TeamCategory")
    private String teamCategory;
    @Expose
    @SerializedName("TeamLogoPath")
    private String teamLogoPath;
    @Expose
    @SerializedName("TeamLogoSmallPath")
    private String teamLogoSmallPath;
    @Expose
    @SerializedName("TeamFlagPath")
    private String teamFlagPath;
    @Expose
    @SerializedName("TeamSmallFlagPath")
    private String teamSmallFlagPath;
    private List<Ranking> ranking = new ArrayList<Ranking>();
    /**
     * Declared as a list, so Gson needs the Captain value in the JSON to be an array; a single
     * object under that key makes Gson fail with a parse error.
     */
    @Expose
    @SerializedName("Captain")
    private List<Captain> captain = new ArrayList<Captain>();
    /**
     * A single object, unlike captain, and null until it is set or read from the JSON.
     */
    @Expose
    @SerializedName("Coach")
    private Coach coach;
    @Expose
    @SerializedName("TeamRoundFlagPath")
    private String teamRoundFlagPath;
    @Expose
    @SerializedName("TeamSmallRoundFlagPath")
    private String teamSmallRoundFlagPath;
    @Expose
    @SerializedName("TeamLargeRoundFlagPath")
    private String teamLargeRoundFlagPath;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TeamSummary() {
    }

    /**
     * 
     * @param lastUpdated
     * @param teamId
     * @param teamLargeRoundFlagPath
     * @param teamSmallFlagPath
     * @param teamCategory
     * @param coach
     * @param teamType
     * @param teamRoundFlagPath
     * @param teamSmallRoundFlagPath
     * @param teamFlagPath
     * @param teamName
     * @param captain
     * @param shortName
     * @param teamLogoPath
     * @param teamLogoSmallPath
     */
    public TeamSummary(String lastUpdated, TeamId teamId, String teamName, String shortName, String teamType, String teamCategory, String teamLogoPath, String teamLogoSmallPath, String teamFlagPath, String teamSmallFlagPath, List<Captain> captain, Coach coach, String teamRoundFlagPath, String teamSmallRoundFlagPath, String teamLargeRoundFlagPath) {
        // Each argument is assigned as given, with no null checks and no defaults.
        this.lastUpdated = lastUpdated;
        this.teamId = teamId;
        this.teamName = teamName;
        this.shortName = shortName;
        this.teamType = teamType;
        this.teamCategory = teamCategory;
        this.teamLogoPath = teamLogoPath;
        this.teamLogoSmallPath = teamLogoSmallPath;
        this.teamFlagPath = teamFlagPath;
        this.teamSmallFlagPath = teamSmallFlagPath;
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getCaptain and change equals and hashCode; a null argument replaces the initial empty
        // list.
        this.captain = captain;
        this.coach = coach;
        this.teamRoundFlagPath = teamRoundFlagPath;
        this.teamSmallRoundFlagPath = teamSmallRoundFlagPath;
        this.teamLargeRoundFlagPath = teamLargeRoundFlagPath;
    }

    /**
     * 
     * @return
     *     The lastUpdated
     */
    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * 
     * @param lastUpdated
     *     The LastUpdated
     */
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Same assignment as setLastUpdated but returns this for chaining; every other with-method
     * follows this pattern.
     */
    public TeamSummary withLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
        return this;
    }

    /**
     * 
     * @return
     *     The teamId
     */
    public TeamId getTeamId() {
        return teamId;
    }

    /**
     * 
     * @param teamId
     *     The TeamId
     */
    public void setTeamId(TeamId teamId) {
        this.teamId = teamId;
    }

    public TeamSummary withTeamId(TeamId teamId) {
        this.teamId = teamId;
        return this;
    }

    /**
     * 
     * @return
     *     The teamName
     */
    public String getTeamName() {
        return teamName;
    }

    /**
     * 
     * @param teamName
     *     The TeamName
     */
    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public TeamSummary withTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    /**
     * 
     * @return
     *     The shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 
     * @param shortName
     *     The ShortName
     */
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public TeamSummary withShortName(String shortName) {
        this.shortName = shortName;
        return this;
    }

    /**
     * 
     * @return
     *     The teamType
     */
    public String getTeamType() {
        return teamType;
    }

    /**
     * 
     * @param teamType
     *     The TeamType
     */
    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public TeamSummary withTeamType(String teamType) {
        this.teamType = teamType;
        return this;
    }

    /**
     * 
     * @return
     *     The teamCategory
     */
    public String getTeamCategory() {
        return teamCategory;
    }

    /**
     * 
     * @param teamCategory
     *     The TeamCategory
     */
    public void setTeamCategory(String teamCategory) {
        this.teamCategory = teamCategory;
    }

    public TeamSummary withTeamCategory(String teamCategory) {
        this.teamCategory = teamCategory;
        return this;
    }

    /**
     * 
     * @return
     *     The teamLogoPath
     */
    public String getTeamLogoPath() {
        return teamLogoPath;
    }

    /**
     * 
     * @param teamLogoPath
     *     The TeamLogoPath
     */
    public void setTeamLogoPath(String teamLogoPath) {
        this.teamLogoPath = teamLogoPath;
    }

    public TeamSummary withTeamLogoPath(String teamLogoPath) {
        this.teamLogoPath = teamLogoPath;
        return this;
    }

    /**
     * 
     * @return
     *     The teamLogoSmallPath
     */
    public String getTeamLogoSmallPath() {
        return teamLogoSmallPath;
    }

    /**
     * 
     * @param teamLogoSmallPath
     *     The TeamLogoSmallPath
     */
    public void setTeamLogoSmallPath(String teamLogoSmallPath) {
        this.teamLogoSmallPath = teamLogoSmallPath;
    }

    public TeamSummary withTeamLogoSmallPath(String teamLogoSmallPath) {
        this.teamLogoSmallPath = teamLogoSmallPath;
        return this;
    }

    /**
     * 
     * @return
     *     The teamFlagPath
     */
    public String getTeamFlagPath() {
        return teamFlagPath;
    }

    /**
     * 
     * @param teamFlagPath
     *     The TeamFlagPath
     */
    public void setTeamFlagPath(String teamFlagPath) {
        this.teamFlagPath = teamFlagPath;
    }

    public TeamSummary withTeamFlagPath(String teamFlagPath) {
        this.teamFlagPath = teamFlagPath;
        return this;
    }

    /**
     * 
     * @return
     *     The teamSmallFlagPath
     */
    public String getTeamSmallFlagPath() {
        return teamSmallFlagPath;
    }

    /**
     * 
     * @param teamSmallFlagPath
     *     The TeamSmallFlagPath
     */
    public void setTeamSmallFlagPath(String teamSmallFlagPath) {
        this.teamSmallFlagPath = teamSmallFlagPath;
    }

    public TeamSummary withTeamSmallFlagPath(String teamSmallFlagPath) {
        this.teamSmallFlagPath = teamSmallFlagPath;
        return this;
    }

    /**
     * 
     * @return
     *     The ranking
     */
    public List<Ranking> getTeamRanking() {
        // The only null guard in the class: a null stored by setTeamRanking(null) or
        // withRanking(null) is replaced by a fresh empty list before it is returned.
        if(ranking == null){
            ranking = new ArrayList<Ranking>();
        }
        // Returns the live list, so adding to it changes this summary's equality and hash.
        return ranking;
    }

    /**
     * 
     * @param ranking
     *     The Ranking
     */
    public void setTeamRanking(List<Ranking> ranking) {
        this.ranking = ranking;
    }

    public TeamSummary withRanking(List<Ranking> ranking) {
        this.ranking = ranking;
        return this;
    }

    /**
     * 
     * @return
     *     The captain
     */
    public List<Captain> getCaptain() {
        // No null guard here, unlike getTeamRanking: after setCaptain(null), withCaptain(null) or
        // a null constructor argument this returns null.
        return captain;
    }

    /**
     * 
     * @param captain
     *     The Captain
     */
    public void setCaptain(List<Captain> captain) {
        this.captain = captain;
    }

    public TeamSummary withCaptain(List<Captain> captain) {
        this.captain = captain;
        return this;
    }

    /**
     * 
     * @return
     *     The coach
     */
    public Coach getCoach() {
        return coach;
    }

    /**
     * 
     * @param coach
     *     The Coach
     */
    public void setCoach(Coach coach) {
        this.coach = coach;
    }

    public TeamSummary withCoach(Coach coach) {
        this.coach = coach;
        return this;
    }

    /**
     * 
     * @return
     *     The teamRoundFlagPath
     */
    public String getTeamRoundFlagPath() {
        return teamRoundFlagPath;
    }

    /**
     * 
     * @param teamRoundFlagPath
     *     The TeamRoundFlagPath
     */
    public void setTeamRoundFlagPath(String teamRoundFlagPath) {
        this.teamRoundFlagPath = teamRoundFlagPath;
    }

    public TeamSummary withTeamRoundFlagPath(String teamRoundFlagPath) {
        this.teamRoundFlagPath = teamRoundFlagPath;
        return this;
    }

    /**
     * 
     * @return
     *     The teamSmallRoundFlagPath
     */
    public String getTeamSmallRoundFlagPath() {
        return teamSmallRoundFlagPath;
    }

    /**
     * 
     * @param teamSmallRoundFlagPath
     *     The TeamSmallRoundFlagPath
     */
    public void setTeamSmallRoundFlagPath(String teamSmallRoundFlagPath) {
        this.teamSmallRoundFlagPath = teamSmallRoundFlagPath;
    }

    public TeamSummary withTeamSmallRoundFlagPath(String teamSmallRoundFlagPath) {
        this.teamSmallRoundFlagPath = teamSmallRoundFlagPath;
        return this;
    }

    /**
     * 
     * @return
     *     The teamLargeRoundFlagPath
     */
    public String getTeamLargeRoundFlagPath() {
        return teamLargeRoundFlagPath;
    }

    /**
     * 
     * @param teamLargeRoundFlagPath
     *     The TeamLargeRoundFlagPath
     */
    public void setTeamLargeRoundFlagPath(String teamLargeRoundFlagPath) {
        this.teamLargeRoundFlagPath = teamLargeRoundFlagPath;
    }

    public TeamSummary withTeamLargeRoundFlagPath(String teamLargeRoundFlagPath) {
        this.teamLargeRoundFlagPath = teamLargeRoundFlagPath;
        return this;
    }

    @Override
    public int hashCode() {
        // Fields are appended in the same order that equals compares them. HashCodeBuilder folds
        // in each value's own hashCode and accepts null. A list contributes its elements' hashes
        // in order, so the same captains in a different order give a different hash.
        return new HashCodeBuilder().append(lastUpdated).append(teamId).append(teamName).append(shortName).append(teamType).append(teamCategory).append(teamLogoPath).append(teamLogoSmallPath).append(teamFlagPath).append(teamSmallFlagPath).append(ranking).append(captain).append(coach).append(teamRoundFlagPath).append(teamSmallRoundFlagPath).append(teamLargeRoundFlagPath).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Same-instance shortcut before any field is compared.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; an instance of a
        // subclass passes this check.
        if ((other instanceof TeamSummary) == false) {
            return false;
        }
        TeamSummary rhs = ((TeamSummary) other);
        // EqualsBuilder counts two nulls as equal and otherwise uses each value's own equals, so
        // the lists must hold equal elements in the same order. Once one pair differs, the later
        // appends do not change the result.
        return new EqualsBuilder().append(lastUpdated, rhs.lastUpdated).append(teamId, rhs.teamId).append(teamName, rhs.teamName).append(shortName, rhs.shortName).append(teamType, rhs.teamType).append(teamCategory, rhs.teamCategory).append(teamLogoPath, rhs.teamLogoPath).append(teamLogoSmallPath, rhs.teamLogoSmallPath).append(teamFlagPath, rhs.teamFlagPath).append(teamSmallFlagPath, rhs.teamSmallFlagPath).append(ranking, rhs.ranking).append(captain, rhs.captain).append(coach, rhs.coach).append(teamRoundFlagPath, rhs.teamRoundFlagPath).append(teamSmallRoundFlagPath, rhs.teamSmallRoundFlagPath).append(teamLargeRoundFlagPath, rhs.teamLargeRoundFlagPath).isEquals();
    }

}
