/*
 * Stand-in for the Twitter kit, which is not served: no one is signed in here; an authorization's outcome is the result Intent that reaches onActivityResult.
 */
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
