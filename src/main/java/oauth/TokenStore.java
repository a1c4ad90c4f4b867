/*
 * Persists an access token and its expiry time in the private preferences file "Auth2_Token" (mode
 * 0). Keys are built from a caller-chosen prefix, so key "demo" uses "demo_token" and
 * "demo_expiresTime". The refresh token is not stored. loadToken returns null when no token is
 * saved, and an expiry of 0 when none was saved.
 */
package oauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TokenStore
{
	public static final String PREFS_NAME = "Auth2_Token";
	public static final String TOKEN_SUFFIX = "_token";
	public static final String EXPIRES_TIME_SUFFIX = "_expiresTime";

	/**
	 * 保存Token
	 * 
	 * @param activity
	 * @param key
	 *            保存唯一token
	 * @param token
	 */
	public static void saveToken(Context activity, String key, AccessToken token)
	{
		SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS_NAME, 0).edit();
		editor.putString(key + TOKEN_SUFFIX, token.getAccessToken());
		editor.putLong(key + EXPIRES_TIME_SUFFIX, token.getExpiresTime());
		// apply updates the in-memory preferences at once, so loadToken sees the values
		// immediately, while the disk write happens asynchronously.
		editor.apply();
	}

	/**
	 * 读取Token
	 * 
	 * @param activity
	 * @param key
	 *            保存唯一的token
	 * @return token
	 */
	public static AccessToken loadToken(Context activity, String key)
	{
		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, 0);
		String token = prefs.getString(key + TOKEN_SUFFIX, "");
		long expiresTime = prefs.getLong(key + EXPIRES_TIME_SUFFIX, 0);
		if (!TextUtils.isEmpty(token))
		{
			AccessToken accessToken = new AccessToken(token);
			accessToken.setExpiresTime(expiresTime);
			return accessToken;
		}

		return null;
	}
}
