/*
 * Stand-in for the Twitter kit, which is not served: no one is signed in here; an authorization's outcome is the result Intent that reaches onActivityResult.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final long id;
    private final String userName;
    private final TwitterAuthToken authToken;

    public TwitterSession(long id, String userName, TwitterAuthToken authToken) {
        this.id = id;
        this.userName = userName;
        this.authToken = authToken;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
