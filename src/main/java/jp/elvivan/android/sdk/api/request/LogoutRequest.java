/*
 * Logs out by sending a DELETE with no body, then reads the "result" string from a 200 JSON reply.
 * A non-200 status, or a body that fails to parse, gives a null result instead of an exception.
 * The caller therefore sees null rather than an error.
 */
package jp.elvivan.android.sdk.api.request;

import java.net.HttpURLConnection;

import javax.net.ssl.SSLSocketFactory;

import jp.elvivan.android.sdk.exception.LineSdkApiException;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;

public final class LogoutRequest extends ApiRequest {
    public LogoutRequest(SSLSocketFactory socketFactory) {
        super(true, socketFactory);
    }

    @Override
    public final String getAccessToken(ApiRequestParams request) throws LineSdkApiException {
        return request.getAccessToken();
    }

    private static String parseResult(HttpURLConnection connection) throws Exception {
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try {
            // Any parse failure falls to the catch below and becomes null.
            return JsonResponseParser.parse(connection).optString("result");
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final void prepareConnection(HttpURLConnection connection, ApiRequestParams request, ApiCallback callback) throws Exception {
        connection.setRequestMethod("DELETE");
        // There is no body, so output stays off and connect follows straight after the method is
        // set.
        connection.setDoOutput(false);
        connect(connection);
    }

    @Override
    public final Object parseResponse(HttpURLConnection connection) throws Exception {
        return parseResult(connection);
    }
}
