/*
 * Stand-in for the Twitter kit, which is not served: no one is signed in here; an authorization's outcome is the result Intent that reaches onActivityResult.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
