/*
 * Sends one user property to the remote zzek for the captured app info, or a null property when
 * the value is to be deleted. Without a connection the data is logged as discarded and nothing is
 * sent.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

public final class UserPropertySetRunnable implements Runnable {
    public final zzq appInfo;
    public final boolean deleteValue;
    public final zzli property;
    public final zzjy service;

    public UserPropertySetRunnable(zzjy service, zzq appInfo, boolean deleteValue, zzli property) {
        this.service = service;
        this.appInfo = appInfo;
        this.deleteValue = deleteValue;
        this.property = property;
    }

    @Override
    public final void run() {
        zzek remoteService = zzjy.lala(this.service);
        // Returns before the null check on appInfo, so a missing connection never throws for a
        // null appInfo.
        if (remoteService == null) {
            this.service.IReader.read().this__3().IReader("Discarding data. Failed to set user property");
            return;
        }
        Preconditions.checkNotNull(this.appInfo);
        // deleteValue true sends null instead of the captured property, e.g. a deletion request
        // carries no value.
        this.service.this__3(remoteService, this.deleteValue ? null : this.property, this.appInfo);
        zzjy.extends__3(this.service);
    }
}
