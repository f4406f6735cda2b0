// Stand-in for the Facebook SDK's FacebookRequestError: why a Graph request failed, from the
// reply's "error" object ({"message","type","code"}) and its HTTP status, or from an I/O failure
// (status -1).
package com.facebook;

public final class FacebookRequestError {

    private final int requestStatusCode;
    private final int errorCode;
    private final String errorType;
    private final String errorMessage;

    FacebookRequestError(int requestStatusCode, int errorCode, String errorType, String errorMessage) {
        this.requestStatusCode = requestStatusCode;
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public int getRequestStatusCode() {
        return requestStatusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "{HttpStatus: " + requestStatusCode + ", errorCode: " + errorCode + ", errorType: "
                + errorType + ", errorMessage: " + errorMessage + "}";
    }
}
