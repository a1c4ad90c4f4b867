// Stand-in for Google Play services' Auth API (com.google.android.gms.auth.api.Auth). Google sign-in is
// a Play services service and is not rebuilt: a result intent, which only the Play services
// sign-in screen could fill, never carries an account here.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();

    private Auth() {
    }

    public static final class GoogleSignInApi {
        private GoogleSignInApi() {
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            return data == null ? null : new GoogleSignInResult(null);
        }
    }
}
