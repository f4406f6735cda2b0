/*
 * Empty interface in the listeners package with no methods to implement.
 */
package com.meldazo.cricket_app.listeners;

public interface TeamProfilesSummaryAPI {
}
