/*
 * Stand-in for Google Play services, which are not served: there is no Play Services app here unless its package is installed; a sign-in's outcome is the result Intent that reaches onActivityResult.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
