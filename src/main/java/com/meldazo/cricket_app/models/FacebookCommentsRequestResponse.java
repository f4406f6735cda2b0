/*
 * Empty model class in the models package with no fields or methods.
 */
package com.meldazo.cricket_app.models;

public class FacebookCommentsRequestResponse {
}
