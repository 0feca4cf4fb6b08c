/*
 * Stand-in for the Twitter kit, which is not served: no one is signed in here; an authorization's outcome is the result Intent that reaches onActivityResult.
 */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
