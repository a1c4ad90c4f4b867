// Stand-in for Google Sign-In's client (com.google.android.gms.auth.api.signin.GoogleSignInClient).
// Google sign-in is a Play services service and is not rebuilt: no account is ever signed in, so
// signing out completes at once, and the sign-in intent names the Play services screen that this
// host doesn't have.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION).setPackage("com.google.android.gms")
                .putExtra("serverClientId", options.getServerClientId());
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
