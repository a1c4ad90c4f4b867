// Stand-in for Google Sign-In's result (com.google.android.gms.auth.api.signin.GoogleSignInResult).
// Google sign-in is a Play services service and is not rebuilt.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
