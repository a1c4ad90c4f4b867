/*
 * Runnable that, when run, passes its stored zzlf and zzlg to the static zzlf.i and then calls
 * ff() on the same zzlf, in that order.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzlf;
import com.google.android.gms.measurement.internal.zzlg;

public final class DeferredUploadTask implements Runnable {
    public final zzlf service;
    public final zzlg request;

    @Override
    public final void run() {
        zzlf.i(service, request);
        service.ff();
    }

    public DeferredUploadTask(zzlf service, zzlg request) {
        super();
        this.service = service;
        this.request = request;
    }
}
