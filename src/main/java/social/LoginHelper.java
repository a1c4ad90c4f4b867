package social;

import android.content.Context;

import oauth.AccessToken;
import oauth.TokenStore;

/**
 * Keeps the token a sign-in service handed back, under its platform, before the screen passes it
 * on (LoginNotifier.notifySuccess).
 */
public final class LoginHelper {

    public static void registerLogin(Context context, String key, LoginToken token) {
        AccessToken accessToken = new AccessToken(token.token);
        accessToken.setExpiresTime(token.expire);
        TokenStore.saveToken(context, token.platform, accessToken);
    }
}
