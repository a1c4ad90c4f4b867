// Stand-in for the Facebook SDK's login result (com.facebook.login.LoginResult). Facebook login is a
// sign-in service and is not rebuilt.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
