/*
 * Holds an OAuth access token, an optional refresh token and an absolute expiry time in epoch
 * milliseconds. It builds one from a token-endpoint JSON reply and converts it to and from a
 * Bundle. parseJson turns the relative expires_in seconds into an absolute time through
 * setExpiresIn. toBundle and fromBundle carry that absolute time under the expires_in key, so a
 * bundle made by toBundle reads back with the same expiry. An expiresTime of 0 means no expiry was
 * supplied.
 */
package oauth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessToken
{
	public String accessToken = "";
	public String refreshToken = "";
	public long expiresTime = 0;

	public AccessToken()
	{

	}

	public AccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	/**
	 * Returns null for null input, input without '{', or unparsable JSON. A missing access_token
	 * becomes the empty string, so callers check isValid. A missing refresh_token or expires_in
	 * leaves that field at its default.
	 */
	public static AccessToken parseJson(String json)
	{
		if (json != null && json.indexOf("{") >= 0)
		{
			try
			{
				AccessToken accessToken = new AccessToken();
				JSONObject jsonObject = new JSONObject(json);
				String access_token = jsonObject.optString(OAuthParams.accessTokenParam);
				String refresh_token = jsonObject.optString(OAuthParams.refreshTokenParam);
				String expires_in = jsonObject.optString(OAuthParams.expiresInParam);
				accessToken.setAccessToken(access_token);
				if (!TextUtils.isEmpty(refresh_token))
				{
					accessToken.setRefreshToken(refresh_token);
				}
				if (!TextUtils.isEmpty(expires_in))
				{
					accessToken.setExpiresIn(expires_in);
				}
				return accessToken;
			}
			catch (JSONException e)
			{
				return null;
			}

		}
		return null;
	}

	/**
	 * Returns null unless the bundle holds a non-empty access token; an absent expiry reads as 0
	 * and leaves expiresTime at 0.
	 */
	public static AccessToken fromBundle(Bundle bundle)
	{
		if (bundle != null)
		{
			String access_token = bundle.getString(OAuthParams.accessTokenParam);
			String refresh_token = bundle.getString(OAuthParams.refreshTokenParam);
			long expires_in = bundle.getLong(OAuthParams.expiresInParam);
			if (!TextUtils.isEmpty(access_token))
			{
				AccessToken accessToken = new AccessToken(access_token);
				if (!TextUtils.isEmpty(refresh_token))
				{
					accessToken.setRefreshToken(refresh_token);
				}
				if (expires_in != 0)
				{
					accessToken.setExpiresTime(expires_in);
				}
				return accessToken;
			}
		}
		return null;
	}

	public static Bundle toBundle(AccessToken token)
	{
		Bundle bundle = new Bundle();
		bundle.putString(OAuthParams.accessTokenParam, token.getAccessToken());
		bundle.putString(OAuthParams.refreshTokenParam, token.getRefreshToken());
		bundle.putLong(OAuthParams.expiresInParam, token.getExpiresTime());
		return bundle;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setExpiresTime(long expiresTime)
	{
		this.expiresTime = expiresTime;
	}

	public long getExpiresTime()
	{
		return expiresTime;
	}

	public boolean isValid()
	{
		return !TextUtils.isEmpty(accessToken);
	}

	/**
	 * Converts seconds from now to an absolute time: "3600" read at time T gives T + 3,600,000 ms.
	 * "0", null or non-numeric text leaves expiresTime unchanged.
	 */
	public void setExpiresIn(String expiresIn)
	{
		if (expiresIn != null && !expiresIn.equals("0"))
		{
			try
			{
				setExpiresTime(System.currentTimeMillis() + (Long.parseLong(expiresIn) * 1000));
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void setRefreshToken(String refresh_token)
	{
		this.refreshToken = refresh_token;
	}

	public String getRefreshToken()
	{
		return refreshToken;
	}

}
