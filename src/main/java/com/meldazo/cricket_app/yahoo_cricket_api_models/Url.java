/*
 * Holds three execution timing strings and a content string that Gson reads from JSON. The
 * hyphenated keys such as execution-start-time are not valid Java identifiers, so each field's
 * @SerializedName links it to its key. Values stay as the raw strings from the JSON; nothing here
 * parses them as times or numbers, so any arithmetic on them, such as a duration, has to parse
 * first. Instances are built by Gson through the empty constructor, or by hand with setters and
 * chained with-methods, and equality covers all four fields.
 */
package com.meldazo.cricket_app.yahoo_cricket_api_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Url
{

	@Expose
    @SerializedName("execution-start-time")
    private String executionStartTime;
    @Expose
    @SerializedName("execution-stop-time")
    private String executionStopTime;
    /**
     * Stored as its own string, not computed from the start and stop values, so it can disagree
     * with them when the fields are set separately.
     */
    @Expose
    @SerializedName("execution-time")
    private String executionTime;
    /**
     * Stored as given; a missing key leaves null.
     */
    @Expose
    @SerializedName("content")
    private String content;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Url() {
    }

    /**
     * 
     * @param executionStartTime
     * @param executionTime
     * @param executionStopTime
     * @param content
     */
    public Url(String executionStartTime, String executionStopTime, String executionTime, String content) {
        this.executionStartTime = executionStartTime;
        this.executionStopTime = executionStopTime;
        this.executionTime = executionTime;
        this.content = content;
    }

    /**
     * 
     * @return
     *     The executionStartTime
     */
    public String getExecutionStartTime() {
        return executionStartTime;
    }

    /**
     * 
     * @param executionStartTime
     *     The execution-start-time
     */
    public void setExecutionStartTime(String executionStartTime) {
        this.executionStartTime = executionStartTime;
    }

    /**
     * Same write as setExecutionStartTime but returns this so calls chain; the other with-methods
     * here work the same way.
     */
    public Url withExecutionStartTime(String executionStartTime) {
        this.executionStartTime = executionStartTime;
        return this;
    }

    /**
     * 
     * @return
     *     The executionStopTime
     */
    public String getExecutionStopTime() {
        return executionStopTime;
    }

    /**
     * 
     * @param executionStopTime
     *     The execution-stop-time
     */
    public void setExecutionStopTime(String executionStopTime) {
        this.executionStopTime = executionStopTime;
    }

    public Url withExecutionStopTime(String executionStopTime) {
        this.executionStopTime = executionStopTime;
        return this;
    }

    /**
     * 
     * @return
     *     The executionTime
     */
    public String getExecutionTime() {
        return executionTime;
    }

    /**
     * 
     * @param executionTime
     *     The execution-time
     */
    public void setExecutionTime(String executionTime) {
        this.executionTime = executionTime;
    }

    public Url withExecutionTime(String executionTime) {
        this.executionTime = executionTime;
        return this;
    }

    /**
     * 
     * @return
     *     The content
     */
    public String getContent() {
        return content;
    }

    /**
     * 
     * @param content
     *     The content
     */
    public void setContent(String content) {
        this.content = content;
    }

    public Url withContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public int hashCode() {
        // The fields are appended in the same order that equals compares them, so equal objects
        // give equal hashes.
        return new HashCodeBuilder().append(executionStartTime).append(executionStopTime).append(executionTime).append(content).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Url) == false) {
            return false;
        }
        Url rhs = ((Url) other);
        // Strings are compared with String.equals through EqualsBuilder, so case and whitespace
        // matter and two nulls count as equal.
        return new EqualsBuilder().append(executionStartTime, rhs.executionStartTime).append(executionStopTime, rhs.executionStopTime).append(executionTime, rhs.executionTime).append(content, rhs.content).isEquals();
    }

}
