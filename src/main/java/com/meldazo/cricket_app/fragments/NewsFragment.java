/*
 * Declares an empty class, with no fields or methods.
 */
package com.meldazo.cricket_app.fragments;

public class NewsFragment {
}
