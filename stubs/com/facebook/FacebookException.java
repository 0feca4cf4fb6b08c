/*
 * Stand-in for the Facebook SDK, which is not served: no one is signed in here; a login's outcome is the result Intent that reaches onActivityResult.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
