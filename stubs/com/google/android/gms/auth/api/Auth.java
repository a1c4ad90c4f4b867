// Stand-in for Google Play services' Auth API (com.google.android.gms.auth.api.Auth). Google sign-in is
// a Play services service and is not rebuilt: a result intent, which only the Play services
// sign-in screen could fill, never carries an account here, unless a test's own call has set
// testAccount (GoogleSignInAccount.forTest), which the next result carries.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }

    public static final class GoogleSignInApi {
        private GoogleSignInApi() {
        }

        /** Set by a test's own call: the next result carries it (then it is cleared). */
        public static GoogleSignInAccount testAccount;

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            GoogleSignInAccount account = testAccount;
            testAccount = null;
            return data == null ? null : new GoogleSignInResult(account);
        }
    }
}
