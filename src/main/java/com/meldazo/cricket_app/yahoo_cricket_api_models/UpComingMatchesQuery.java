/*
 * Models the top-level query object of an upcoming-matches response for Gson: count, created,
 * lang, diagnostics and the results payload, each bound to its lowercase JSON key. The results
 * type comes from the models package rather than this one. Its accessors are named
 * getUpComingMatchesQueryResults and setUpComingMatchesQueryResults, although the field and the
 * JSON key are both results. Instances are filled by Gson through the empty constructor, or built
 * by hand with the setters or the chained with-methods. equals and hashCode cover all five fields.
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meldazo.cricket_app.models.UpComingMatchesQueryResults;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class UpComingMatchesQuery
{

	/**
	 * Boxed Long, so a missing count key leaves null rather than 0, and unboxing it without a
	 * check throws NullPointerException.
	 */
	@Expose
    @SerializedName("count")
    private Long count;
    @Expose
    @SerializedName("created")
    private String created;
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("diagnostics")
    private Diagnostics diagnostics;
    /**
     * Gson matches the JSON key results, whatever the accessor names say.
     */
    @Expose
    @SerializedName("results")
    private UpComingMatchesQueryResults results;

    /**
     * No args constructor for use in serialization
     * 
     */
    public UpComingMatchesQuery() {
    }

    /**
     * 
     * @param count
     * @param lang
     * @param created
     * @param diagnostics
     * @param upComingMatchesQueryResults
     */
    public UpComingMatchesQuery(Long count, String created, String lang, Diagnostics diagnostics, UpComingMatchesQueryResults upComingMatchesQueryResults) {
        this.count = count;
        this.created = created;
        this.lang = lang;
        this.diagnostics = diagnostics;
        // The constructor's last parameter lands in results, the same field the longer-named
        // accessors read and write.
        this.results = upComingMatchesQueryResults;
    }

    /**
     * 
     * @return
     *     The count
     */
    public Long getCount() {
        return count;
    }

    /**
     * 
     * @param count
     *     The count
     */
    public void setCount(Long count) {
        this.count = count;
    }

    public UpComingMatchesQuery withCount(Long count) {
        this.count = count;
        return this;
    }

    /**
     * 
     * @return
     *     The created
     */
    public String getCreated() {
        return created;
    }

    /**
     * 
     * @param created
     *     The created
     */
    public void setCreated(String created) {
        this.created = created;
    }

    public UpComingMatchesQuery withCreated(String created) {
        this.created = created;
        return this;
    }

    /**
     * 
     * @return
     *     The lang
     */
    public String getLang() {
        return lang;
    }

    /**
     * 
     * @param lang
     *     The lang
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    public UpComingMatchesQuery withLang(String lang) {
        this.lang = lang;
        return this;
    }

    /**
     * 
     * @return
     *     The diagnostics
     */
    public Diagnostics getDiagnostics() {
        return diagnostics;
    }

    /**
     * 
     * @param diagnostics
     *     The diagnostics
     */
    public void setDiagnostics(Diagnostics diagnostics) {
        this.diagnostics = diagnostics;
    }

    public UpComingMatchesQuery withDiagnostics(Diagnostics diagnostics) {
        this.diagnostics = diagnostics;
        return this;
    }

    /**
     * 
     * @return
     *     The upComingMatchesQueryResults
     */
    public UpComingMatchesQueryResults getUpComingMatchesQueryResults() {
        return results;
    }

    /**
     * 
     * @param upComingMatchesQueryResults
     *     The UpComingMatchesQueryResults
     */
    public void setUpComingMatchesQueryResults(UpComingMatchesQueryResults upComingMatchesQueryResults) {
        this.results = upComingMatchesQueryResults;
    }

    /**
     * Chained form of setUpComingMatchesQueryResults; both write the same field.
     */
    public UpComingMatchesQuery withResults(UpComingMatchesQueryResults upComingMatchesQueryResults) {
        this.results = upComingMatchesQueryResults;
        return this;
    }

    @Override
    public int hashCode() {
        // Diagnostics and UpComingMatchesQueryResults take part through their own hashCode and
        // equals; if a class does not override them, Object's versions compare by identity.
        return new HashCodeBuilder().append(count).append(created).append(lang).append(diagnostics).append(results).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and other types; an instance of a subclass still gets past this check.
        if ((other instanceof UpComingMatchesQuery) == false) {
            return false;
        }
        UpComingMatchesQuery rhs = ((UpComingMatchesQuery) other);
        return new EqualsBuilder().append(count, rhs.count).append(created, rhs.created).append(lang, rhs.lang).append(diagnostics, rhs.diagnostics).append(results, rhs.results).isEquals();
    }

}
