/*
 * Stand-in for the Twitter kit, which is not served: no one is signed in here; an authorization's outcome is the result Intent that reaches onActivityResult.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
