package net;

import android.net.Uri;

import java.util.Map;

/**
 * Adds query parameters to a url, each value encoded, after '?' or '&' as the url needs.
 */
public class UrlUtil {

    public static String buildUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sep).append(e.getKey()).append('=').append(Uri.encode(e.getValue() == null ? "" : e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }
}
