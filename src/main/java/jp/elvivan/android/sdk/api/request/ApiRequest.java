/*
 * Shared flow for the SDK's HTTP API calls: execute optionally loads the stored access token,
 * builds the URL, and opens the connection through JsonResponseParser. It then sets the SSL socket
 * factory (and a beta-phase hostname verifier) on HTTPS connections and adds the token header.
 * Next, the subclass's prepareConnection sets the method and connects, and its parseResponse turns
 * the response into the result type. The result goes to the callback's onSuccess, and any
 * throwable goes to onError. The connection is disconnected once opened, whatever the outcome.
 * Subclasses supply prepareConnection and parseResponse and may extend buildUrl.
 */
package jp.elvivan.android.sdk.api.request;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.Phase;
import jp.elvivan.android.sdk.exception.LineSdkApiError;
import jp.elvivan.android.sdk.exception.LineSdkApiException;
import jp.elvivan.android.sdk.exception.LineSdkApiServerError;
import jp.elvivan.android.sdk.model.AccessToken;
import jp.elvivan.android.sdk.token.TokenStore;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest<RO> {

    /**
     * Applied to every HTTPS connection opened by execute; plain HTTP connections never receive
     * it.
     */
    private final SSLSocketFactory sslSocketFactory;

    /**
     * When true, a stored token is required before any connection opens, and it is sent as the
     * X-Line-ChannelToken header.
     */
    private final boolean useAccessToken;

    public ApiRequest(boolean useAccessToken, SSLSocketFactory sslSocketFactory) {
        this.useAccessToken = useAccessToken;
        this.sslSocketFactory = sslSocketFactory;
    }

    /**
     * Returns an error only when the body parses as JSON with a non-negative statusCode; a missing
     * statusCode defaults to -1 and gives null. Any throwable while reading also gives null, so
     * callers can pass the result straight into an exception.
     */
    public static LineSdkApiServerError parseServerError(HttpURLConnection connection) {
        try {
            final JSONObject json = JsonResponseParser.parse(connection);
            if (json != null) {
                final int statusCode = json.optInt("statusCode", -1);
                final String statusMessage = json.optString("statusMessage");
                if (statusCode >= 0 && statusMessage != null) {
                    return new LineSdkApiServerError(statusCode, statusMessage);
                }
            }
        } catch (Throwable e) {
            // Body could not be read as an error object; report no server error.
        }
        return null;
    }

    /**
     * Subclasses call this at the end of prepareConnection, so request properties must already be
     * set by then.
     */
    public static void connect(HttpURLConnection connection) throws IOException {
        connection.getURL();
        connection.connect();
    }

    /**
     * The token comes from the TokenStore singleton and req is not consulted; a missing token or a
     * null accessToken string throws NOT_FOUND_ACCESS_TOKEN.
     */
    public String getAccessToken(ApiRequestParams req) throws LineSdkApiException {
        AccessToken token = TokenStore.getInstance().getToken();
        if (token != null && token.accessToken != null) {
            return token.accessToken;
        } else {
            throw new LineSdkApiException(LineSdkApiError.NOT_FOUND_ACCESS_TOKEN);
        }
    }

    public abstract void prepareConnection(
            HttpURLConnection connection,
            ApiRequestParams req,
            ApiCallback<RO> callback) throws Exception;

    /**
     * Returns true only when parsing threw an access-token-expired LineSdkApiException for a
     * non-token request type; then neither onSuccess nor onError runs. Every other path returns
     * false. callback may be null.
     */
    public final boolean execute(ApiRequestParams req, ApiCallback<?> callback) {

        boolean expired = false;

        String accessToken = null;
        HttpURLConnection connection = null;
        Throwable caught = null;
        try {
            // Loading the token first means a missing token fails before any URL is built or
            // connection opened, and it reaches onError.
            if (useAccessToken) {
                accessToken = getAccessToken(req);
            }
            final String url = buildUrl(req);

            // Create http connection.
            connection = JsonResponseParser.open(url);

            if (connection instanceof HttpsURLConnection) {
                final HttpsURLConnection sslCon = (HttpsURLConnection) connection;
                sslCon.setSSLSocketFactory(sslSocketFactory);

                if (LineSdkContextManager.getSdkContext().getPhase() == Phase.BETA) {
                    // Beta phase sets its own hostname verifier.
                    sslCon.setHostnameVerifier(new AcceptAllHostnameVerifier(this));
                }
            }

            // This must happen before prepareConnection, because that method connects, and
            // HttpURLConnection rejects request properties once connected.
            if (useAccessToken) {
                // Set access token.
                connection.setRequestProperty("X-Line-ChannelToken", accessToken);
            }

            // Configure connection.
            prepareConnection(connection, req, (ApiCallback<RO>) callback);

            // Get http headers.
            connection.getHeaderFields();

            // Stays null on the expired path, where onSuccess is skipped anyway.
            RO result = null;

            // Execution
            try {
                result = parseResponse(connection);
            } catch (JSONException e) {
                // The wrapped exception escapes to the outer catch, so malformed JSON reaches
                // onError as ILLEGAL_RESPONSE.
                throw new LineSdkApiException(LineSdkApiError.ILLEGAL_RESPONSE, e);
            } catch (LineSdkApiException e) {
                // For non-token APIs an expired access token is not reported as an error;
                // the return value tells the caller instead.
                switch (req.type) {
                    // These four token-management types leave expired false, so even an
                    // expired-token failure from them is rethrown to onError.
                    case GET_ACCESS_TOKEN:
                    case GET_OTP:
                    case LOGOUT:
                    case REFRESH_ACCESS_TOKEN:
                        break;
                    default:
                        expired = e.isAccessTokenExpired();
                        break;
                }

                // Any LineSdkApiException that is not an expired token is rethrown here,
                // unchanged, for the outer handler.
                if (!expired) {
                    throw e;
                }
            }

            // Notify callback.
            if (!expired && callback != null) {
                ((ApiCallback) callback).onSuccess(result);
            }

        } catch (Throwable t) {
            // Because onSuccess runs inside the try, an exception thrown by the callback's own
            // onSuccess also ends up in onError.
            caught = t;

            // Execute callback.
            if (callback != null) {
                callback.onError(caught);
            }
        } finally {
            // The connection is null when failure came before it was opened, for example a missing
            // token.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // For example, a profile fetch whose exception reports isAccessTokenExpired() returns true
        // with no callback, while a successful fetch calls onSuccess and returns false.
        return expired;
    }

    public abstract RO parseResponse(HttpURLConnection connection) throws Exception;

    /**
     * The base URL comes from UrlBuilder for req; list requests append paging parameters to it.
     */
    public String buildUrl(ApiRequestParams req) {
        return UrlBuilder.build(req);
    }

}
