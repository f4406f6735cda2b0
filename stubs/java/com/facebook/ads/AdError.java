// Stand-in for Facebook Audience Network's AdError: why an ad failed, as handed to onError.
package com.facebook.ads;

public class AdError {

    /**
     * Kept but not exposed; the real AdError offers getErrorCode().
     */
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
