/*
 * Declares an empty utility class with no members.
 */
package com.meldazo.cricket_app.utils;

public class AppUtils {}
