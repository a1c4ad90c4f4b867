/*
 * Fetches the current user's profile using the stored access token. It sends a plain GET. A
 * non-200 status becomes a SERVER_ERROR exception with any parsed server error. A 200 body is read
 * into a Profile holding mid, display name, picture URL and status message.
 */
package jp.elvivan.android.sdk.api.request;

import java.net.HttpURLConnection;

import javax.net.ssl.SSLSocketFactory;

import jp.elvivan.android.sdk.exception.LineSdkApiError;
import jp.elvivan.android.sdk.exception.LineSdkApiException;
import jp.elvivan.android.sdk.model.Profile;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;

import org.json.JSONObject;

public final class GetProfileRequest extends ApiRequest<Profile> {

    public GetProfileRequest(SSLSocketFactory sslSocketFactory) {
        super(true, sslSocketFactory);
    }

    @Override
    public final void prepareConnection(HttpURLConnection connection, ApiRequestParams req, ApiCallback callback) throws Exception {
        connection.setRequestMethod("GET");
        connection.setDoOutput(false);
        // Connects before execute reads headers; no request body is sent.
        connect(connection);
    }

    @Override
    public final Profile parseResponse(HttpURLConnection connection) throws Exception {
        int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // The status code is carried in the exception, with a server error object only if the
            // body holds one.
            throw new LineSdkApiException(LineSdkApiError.SERVER_ERROR, responseCode, parseServerError(connection));
        }

        // Parse json response.
        JSONObject json = JsonResponseParser.parse(connection);
        // optString returns an empty string for absent fields, so a sparse profile still builds
        // instead of throwing.
        String mid = json.optString("mid");
        String displayName = json.optString("displayName");
        String pictureUrl = json.optString("pictureUrl");
        String statusMessage = json.optString("statusMessage");

        final Profile responseObject = new Profile(mid, displayName, pictureUrl, statusMessage);
        return responseObject;
    }

}
