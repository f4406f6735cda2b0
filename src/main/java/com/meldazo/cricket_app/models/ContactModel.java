/*
 * Value holder: the constructor sets the title, sub title and drawable id, and only getters
 * follow.
 */
package com.meldazo.cricket_app.models;

/**
 * One row of the about screen's lists: a title, a sub title and a drawable (0 for none).
 */
public class ContactModel {

    private String contactTitle;
    private String contactSubTitle;
    private int drawableResourceId;

    public ContactModel(String contactTitle, String contactSubTitle, int drawableResourceId) {
        this.contactTitle = contactTitle;
        this.contactSubTitle = contactSubTitle;
        this.drawableResourceId = drawableResourceId;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    /**
     * NetworkFragment parses this value as the URI that a tap opens.
     */
    public String getContactSubTitle() {
        return contactSubTitle;
    }

    public int getDrawableResourceId() {
        return drawableResourceId;
    }
}
