/*
 * Requests a one-time password. It POSTs the channel id as a form body, then turns a 200 JSON
 * reply into an Otp. prepareConnection sets the headers, connects and writes the body, and
 * parseResponse reads the reply from that same connection. Any other status, or a reply missing
 * either field, becomes a LineSdkApiException.
 */
package jp.elvivan.android.sdk.api.request;

import java.io.OutputStream;
import java.net.HttpURLConnection;

import javax.net.ssl.SSLSocketFactory;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.exception.LineSdkApiError;
import jp.elvivan.android.sdk.exception.LineSdkApiException;
import jp.elvivan.android.sdk.model.Otp;
import jp.elvivan.android.sdk.token.api.ApiCallback;
import jp.elvivan.android.sdk.token.api.ApiRequestParams;

import org.json.JSONObject;

public final class GetOtpRequest extends ApiRequest {
    public GetOtpRequest(SSLSocketFactory socketFactory) {
        super(false, socketFactory);
    }

    @Override
    public final void prepareConnection(HttpURLConnection connection, ApiRequestParams request, ApiCallback callback) throws Exception {
        byte[] body = ("channelId=" + LineSdkContextManager.getSdkContext().getChannelId()).getBytes("UTF-8");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The length counts UTF-8 bytes, not characters. For example, "channelId=123" gives 13.
        connection.setRequestProperty("Content-Length", String.valueOf(body.length));
        // The headers must be set before connecting, and the body can only be written after
        // connect.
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
            String otpId = json.optString("otpId");
            String otp = json.optString("otp");
            // optString returns "" for a missing key, so this length test rejects both absent and
            // empty fields.
            if (otpId.length() == 0 || otp.length() == 0) {
                throw new LineSdkApiException(LineSdkApiError.ILLEGAL_RESPONSE, "otp is null");
            }
            return new Otp(otpId, otp);
        }
        // parseServerError reads the error body, which then travels with the status code in the
        // exception.
        throw new LineSdkApiException(LineSdkApiError.SERVER_ERROR, connection.getResponseCode(), parseServerError(connection));
    }
}
