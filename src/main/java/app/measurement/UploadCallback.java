/*
 * Forwards each ResultCallback2 result to do__3 on the stored zzlf, with all five arguments
 * unchanged and in the same order.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzlf;

import java.util.Map;

public final class UploadCallback implements ResultCallback2 {
    public final zzlf service;

    @Override
    public final void onResult(String url, int status, Throwable error, byte[] body, Map headers) {
        service.do__3(url, status, error, body, headers);
    }

    public UploadCallback(zzlf service) {
        super();
        this.service = service;
    }
}
