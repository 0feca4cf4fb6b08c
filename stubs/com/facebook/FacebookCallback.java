/*
 * Stand-in for the Facebook SDK, which is not served: no one is signed in here; a login's outcome is the result Intent that reaches onActivityResult.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
