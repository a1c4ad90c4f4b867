/*
 * Exchanges the stored refresh token for a new access token. prepareConnection POSTs the refresh
 * token read from TokenStore. parseResponse builds an AccessToken from a 200 JSON reply, checks it
 * and saves it. ApiDispatcher runs this request with its own callback when another request asks
 * for a refresh, and reads the outcome from that callback. A non-200 status, or a reply without
 * mid or accessToken, becomes a LineSdkApiException and nothing is saved.
 */
package jp.elvivan.android.sdk.api.request;

import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.SSLSocketFactory;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.exception.LineSdkApiError;
import jp.elvivan.android.sdk.exception.LineSdkApiException;
import jp.elvivan.android.sdk.login.LineAuthManager;
import jp.elvivan.android.sdk.model.AccessToken;
import jp.elvivan.android.sdk.token.TokenStore;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;
import jp.elvivan.android.sdk.token.auth.SdkAuthManager;

import org.json.JSONObject;

public final class RefreshTokenRequest extends ApiRequest {
    public RefreshTokenRequest(SSLSocketFactory socketFactory) {
        super(true, socketFactory);
    }

    @Override
    public final void prepareConnection(HttpURLConnection connection, ApiRequestParams request, ApiCallback callback) throws Exception {
        // Reads the token currently held in TokenStore, so one must already be stored before a
        // refresh is sent.
        byte[] body = ("refreshToken=" + TokenStore.getInstance().getToken().refreshToken).getBytes("UTF-8");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Content-Length", String.valueOf(body.length));
        connect(connection);
        OutputStream os = connection.getOutputStream();
        os.write(body);
        os.flush();
        os.close();
    }

    @Override
    public final Object parseResponse(HttpURLConnection connection) throws Exception {
        int responseCode = connection.getResponseCode();
        if (responseCode == 200) {
            JSONObject json = JsonResponseParser.parse(connection);
            // A missing "expire" reads as 0 and a missing refreshToken as "". Only mid and
            // accessToken are checked below.
            AccessToken accessToken = new AccessToken(json.optString("mid"), json.optString("accessToken"), json.optLong("expire"), json.optString("refreshToken"));
            // optString gives "" for absent keys, so the length test is what rejects them.
            if (accessToken.mid == null || accessToken.mid.length() == 0) {
                throw new LineSdkApiException(LineSdkApiError.ILLEGAL_RESPONSE, "mid is null");
            } else if (accessToken.accessToken == null || accessToken.accessToken.length() == 0) {
                throw new LineSdkApiException(LineSdkApiError.ILLEGAL_RESPONSE, "accessToken is null");
            } else {
                LineAuthManager authManager = LineSdkContextManager.getSdkContext().getAuthManager();
                // The auth manager receives the token only when it is an SdkAuthManager, while
                // TokenStore is updated in every case.
                if (authManager instanceof SdkAuthManager) {
                    ((SdkAuthManager) authManager).saveToken(accessToken);
                }
                // Both saves happen before the return, so an exception from either one means no
                // token is returned.
                TokenStore.getInstance().save(accessToken);
                return accessToken;
            }
        } else {
            throw new LineSdkApiException(LineSdkApiError.SERVER_ERROR, connection.getResponseCode(), parseServerError(connection));
        }
    }
}
