/*
 * Hostname check set on HTTPS connections during the beta phase; it hands each hostname and
 * session to the platform's default verifier and returns that verifier's answer unchanged.
 */
package jp.elvivan.android.sdk.api.request;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {

    public final ApiRequest request;

    public AcceptAllHostnameVerifier(ApiRequest request) {
        this.request = request;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
