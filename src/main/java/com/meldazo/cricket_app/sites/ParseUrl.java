/*
 * Base of the scraped sites, giving them page download through Jsoup and a common layout warning.
 */
package com.meldazo.cricket_app.sites;

import android.util.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;

/**
 * Base of the scraped sites: fetches and parses an article page, and warns when the page no
 * longer has the elements a site looks for.
 */
public abstract class ParseUrl implements Site {

    /**
     * Returns the parsed page, or an empty document when it can't be read.
     */
    public Document getDoc(String url) {
        // Starting from an empty shell means a failed fetch still returns a Document with an empty
        // head and body, so callers find no elements rather than a null.
        Document doc = Document.createShell(url);
        try {
            doc = Jsoup.connect(url).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return doc;
    }

    @Override
    public void changedWarn() {
        Log.w(getSiteName(), "The page layout of " + getSiteName() + " seems to have changed");
    }
}
