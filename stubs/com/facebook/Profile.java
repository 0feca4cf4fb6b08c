/*
 * Stand-in for the Facebook SDK, which is not served: no one is signed in here; a login's outcome is the result Intent that reaches onActivityResult.
 */
package com.facebook;

public class Profile {
    private static Profile current;
    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    public String getName() {
        return name;
    }
}
