/*
 * Stand-in for Google Play services, which are not served: there is no Play Services app here unless its package is installed; a sign-in's outcome is the result Intent that reaches onActivityResult.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
