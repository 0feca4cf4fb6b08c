/*
 * Stand-in for Google Play services, which are not served: there is no Play Services app here unless its package is installed; a sign-in's outcome is the result Intent that reaches onActivityResult.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
