/*
 * Runs the OAuth 2.0 authorization-code flow. authorize opens an AuthDialog on the subclass's
 * authorize URL, adding the client id, response type, redirect URI and a random state, and checks
 * the returned state. It then exchanges the code at the token URL over vm.HttpChannel. The HTTP
 * callback posts its outcome to a Handler made by initHandler, so the listener gets onComplete
 * with the token bundle, or onError, on the thread that first called authorize. clientId,
 * clientSecret and redirectUrl must be set beforehand, or encoding the null values throws
 * IllegalArgumentException.
 */
package oauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

/**
 * Authorization code flow for OAuth 2.0
 * 
 * <pre>
 * The authorize url and the token url
 * come from the subclass
 * </pre>
 * 
 */
public abstract class AuthFlow
{

	public String clientId;
	public String clientSecret;
	public AuthListener listener;
	public Handler handler;
	public String redirectUrl;
	public static final int MSG_ERROR = 0;
	public static final int MSG_COMPLETE = 1;

	public void authorize(Activity context, AuthListener listener)
	{
		this.listener = listener;
		if (handler == null)
		{
			initHandler();
		}
		ParamList params = new ParamList();
		showAuthDialog(context, params);
	}

	public void showAuthDialog(Context context, ParamList params)
	{
		// extra params
		params.add(OAuthParams.clientIdParam, clientId);
		params.add(OAuthParams.responseTypeParam, OAuthParams.codeParam);
		params.add(OAuthParams.redirectUriParam, redirectUrl);
		// 130 random bits printed in base 32 give at most 26 digits. The same value must come back
		// in the redirect, which onComplete checks.
		final String state = new BigInteger(130, new SecureRandom()).toString(32);
		params.add(OAuthParams.stateParam, state);

		String authUrl = params.appendTo(getAuthorizeUrl());

		AuthDialog dialog = new AuthDialog(context, authUrl, getRedirectUrl(), new AuthListener()
		{

			@Override
			public void onCancel()
			{
				listener.onCancel();
			}

			@Override
			public void onError()
			{
				listener.onError();
			}

			@Override
			public void onComplete(Bundle values)
			{
				if (!state.equals(values.getString(OAuthParams.stateParam)))
				{
					listener.onError();
					return;
				}
				String code = values.getString(OAuthParams.codeParam);
				// If the state matches but the code is empty or absent, no listener callback is
				// made.
				if (!TextUtils.isEmpty(code))
				{
					requestAccessToken(code);
				}
			}

		});
		dialog.show();

	}

	/**
	 * Get authorize url requires sub class to implement
	 * 
	 * @return authorize url
	 */
	public abstract String getAuthorizeUrl();

	/**
	 * Get token url requires sub class to implement
	 * 
	 * @return token url
	 */
	public abstract String getTokenUrl();

	public void setClientId(String clientId)
	{
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret)
	{
		this.clientSecret = clientSecret;
	}

	public final void initHandler()
	{
		// The no-argument Handler binds to the current thread's Looper, so HTTP results reach the
		// listener on that thread, whichever thread they arrive on.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case MSG_ERROR:
						if (listener != null)
						{
							listener.onError();
						}
						break;
					case MSG_COMPLETE:
						if (listener != null)
						{
							listener.onComplete(msg.getData());
						}
						break;
					default:
						break;
				}
			}
		};
	}

	public void requestAccessToken(String code)
	{
		ParamList params = new ParamList();
		params.add(OAuthParams.clientIdParam, clientId);
		params.add(OAuthParams.clientSecretParam, clientSecret);
		params.add(OAuthParams.grantTypeParam, OAuthParams.authorizationCodeGrant);
		params.add(OAuthParams.authorizationCodeParam, code);
		params.add(OAuthParams.redirectUriParam, redirectUrl);

		// Every token-request parameter, including the client secret, travels in the URL's query
		// string; the map given to sendWithParams is empty.
		String first_url = params.appendTo(getTokenUrl());
		OnHttpEventListener li = new OnHttpEventListener()
		{
			@Override
			public void onHttpEvent(vm.HttpChannel task, int event, Object obj)
			{
				switch (event)
				{
					// For event 5 the object is cast to String and parsed as JSON. A null result
					// or an empty access token is reported as an error.
					case 5:
						AccessToken accessToken = AccessToken.parseJson((String) obj);
						if (accessToken == null || !accessToken.isValid())
						{
							handler.sendEmptyMessage(MSG_ERROR);
							return;
						}
						Bundle values = AccessToken.toBundle(accessToken);
						Message msg = new Message();
						msg.what = MSG_COMPLETE;
						msg.setData(values);
						handler.sendMessage(msg);
						break;
					case 0:// 获取数据失败
						handler.sendEmptyMessage(MSG_ERROR);
						break;
				}
			}
		};
		new vm.HttpChannel(li).sendWithParams(first_url, new HashMap<String, String>());
	}

	public void setRedirectUrl(String url)
	{
		redirectUrl = url;
	}

	public String getRedirectUrl()
	{
		return redirectUrl;
	}

}
