/*
 * Stand-in for Google Play services, which are not served: there is no Play Services app here unless its package is installed; a sign-in's outcome is the result Intent that reaches onActivityResult.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false, false);

    final String idTokenClientId;
    final boolean profile;
    final boolean email;

    private GoogleSignInOptions(String idTokenClientId, boolean profile, boolean email) {
        this.idTokenClientId = idTokenClientId;
        this.profile = profile;
        this.email = email;
    }

    public static class Builder {
        private String idTokenClientId;
        private boolean profile;
        private boolean email;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            profile = options.profile;
            email = options.email;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, profile, email);
        }
    }
}
