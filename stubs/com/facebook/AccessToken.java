// Stand-in for the Facebook SDK's access token (com.facebook.AccessToken). Facebook login is a sign-in
// service and is not rebuilt, so no token is ever issued.
package com.facebook;

import java.util.Date;

public final class AccessToken {
    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId, Date expires) {
        this.token = token;
        this.userId = userId;
        this.expires = expires;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return expires;
    }
}
