/*
 * Contract shared by the scrapers: site name, image URL lookup and change warning.
 */
package com.meldazo.cricket_app.sites;

public interface Site {

    public String getUrl(String url);
    public String getSiteName();
    void changedWarn();


}
