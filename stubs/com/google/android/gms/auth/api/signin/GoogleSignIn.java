// Stand-in for Google Sign-In's entry point (com.google.android.gms.auth.api.signin.GoogleSignIn).
// Google sign-in is a Play services service and is not rebuilt.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
