// Stand-in for Google Sign-In's account (com.google.android.gms.auth.api.signin.GoogleSignInAccount).
// Google sign-in is a Play services service and is not rebuilt, so the stand-in never signs an
// account in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;

    GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    /** An account for a test's own call (Auth.GoogleSignInApi.testAccount). */
    public static GoogleSignInAccount forTest(String id, String idToken, String email) {
        return new GoogleSignInAccount(id, idToken, email);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
