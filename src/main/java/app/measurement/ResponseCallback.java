/*
 * Adapts ResultCallback2 results to zzlf.else__3. It passes on only status, error and body, with
 * the tag fixed at construction as the last argument.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzlf;

import java.util.Map;

public final class ResponseCallback implements ResultCallback2 {
    public final zzlf service;
    public final String tag;

    @Override
    public final void onResult(String url, int status, Throwable error, byte[] body, Map headers) {
        service.else__3(status, error, body, tag);
    }

    public ResponseCallback(zzlf service, String tag) {
        super();
        this.service = service;
        this.tag = tag;
    }
}
