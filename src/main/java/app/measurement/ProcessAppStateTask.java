/*
 * Runnable that first calls story() on the object zzgw.O2 returns for the stored service. It then
 * hands the stored zzac to break__3 when appInfo.b.L() is null, and to super__3 otherwise.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzgw;

public final class ProcessAppStateTask implements Runnable {
    public final zzgw service;
    public final zzac appInfo;

    @Override
    public final void run() {
        // story() runs before either branch on every run.
        zzgw.O2(this.service).story();
        if (this.appInfo.b.L() == null) {
            zzgw.O2(this.service).break__3(this.appInfo);
        } else {
            zzgw.O2(this.service).super__3(this.appInfo);
        }

    }

    public ProcessAppStateTask(zzgw service, zzac appInfo) {
        super();
        this.service = service;
        this.appInfo = appInfo;
    }
}
