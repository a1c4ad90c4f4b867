/*
 * When run, calls story() and then goto__3 with the captured zzq, both on the object zzgw.O2
 * returns for the captured service.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzq;

public final class ResetAndSetRunnable implements Runnable {
    public final zzq appInfo;
    public final zzgw service;

    public ResetAndSetRunnable(zzgw service, zzq appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        zzgw.O2(this.service).story();
        zzgw.O2(this.service).goto__3(this.appInfo);
    }
}
