package sharesdk;

import android.content.Context;

import oauth.AccessToken;
import oauth.TokenStore;

/**
 * The access tokens of the platforms that share through their own web API (Weibo), kept in
 * TokenStore under the platform name.
 */
public final class ShareSdkConfig {

    /** A token is stored for the platform and has not expired (0 means no known expiry). */
    public static boolean isTokenValid(Context context, String platform) {
        AccessToken token = context == null ? null : TokenStore.loadToken(context, platform);
        return token != null && token.isValid()
                && (token.getExpiresTime() == 0 || token.getExpiresTime() > System.currentTimeMillis());
    }

    /** The stored access token of the platform, or "" when there is none. */
    public static String getToken(Context context, String platform) {
        AccessToken token = context == null ? null : TokenStore.loadToken(context, platform);
        return token == null ? "" : token.getAccessToken();
    }
}
