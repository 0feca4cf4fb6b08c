/*
 * Stand-in for the Twitter kit, which is not served: no one is signed in here; an authorization's outcome is the result Intent that reaches onActivityResult.
 */
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    final String consumerKey;
    final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
