/*
 * Names the OAuth 2.0 request and response parameters used to build the authorize and token URLs
 * and to read their replies.
 */
package oauth;

public class OAuthParams
{
	public static final String clientIdParam = "client_id";
	public static final String clientSecretParam = "client_secret";
	public static final String responseTypeParam = "response_type";

	public static final String redirectUriParam = "redirect_uri";
	public static final String scopeParam = "scope";
	public static final String stateParam = "state";

	public static final String emptyParam = "";
	// Access token generation request / response parameters.

	public static final String accessTokenParam = "access_token";
	public static final String expiresInParam = "expires_in";
	public static final String errorParam = "error";
	public static final String errorDescriptionParam = "error_description";
	public static final String errorUriParam = "error_uri";

	public static final String grantTypeParam = "grant_type";
	public static final String authorizationCodeGrant = "authorization_code";
	/**
	 * authorizationCodeParam and codeParam share the value "code". The first names the code sent
	 * to the token URL; the second is the response_type value and the redirect key read back.
	 */
	public static final String authorizationCodeParam = "code";

	public static final String refreshTokenParam = "refresh_token";

	public static final String codeParam = "code";
}
