/*
 * Reads user properties from the remote zzek for an origin and name and delivers them to a
 * callback as a Bundle. Strings, longs and doubles are copied under each property's path. Whatever
 * happens, the finally block posts a bundle: the filled one only when the whole read succeeded, an
 * empty one when not connected or the remote call fails.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public final class UserPropertiesRunnable implements Runnable {
    public final String origin;
    public final String name;
    public final zzq appInfo;
    public final boolean includeInternal;
    public final zzcf callback;
    public final zzjy service;

    public UserPropertiesRunnable(zzjy service, String origin, String name, zzq appInfo, boolean includeInternal, zzcf callback) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Starts empty so an early return or failure still hands the callback a valid bundle.
        Bundle bundle = new Bundle();
        try {
            zzek remoteService = zzjy.lala(this.service);
            // Not connected: logs origin and name and returns, and the finally block then posts
            // the empty bundle.
            if (remoteService == null) {
                this.service.IReader.read().this__3().read("Failed to get user properties; not connected to service", this.origin, this.name);
                return;
            }
            // A null appInfo throws NullPointerException, which the RemoteException catch does not
            // handle; the empty bundle is posted, then the exception propagates.
            Preconditions.checkNotNull(this.appInfo);
            List<zzli> properties = remoteService.f0(this.origin, this.name, this.includeInternal, this.appInfo);
            Bundle bundle2 = new Bundle();
            if (properties != null) {
                for (zzli property : properties) {
                    // One type per property, checked in order string, long, double; a property
                    // with all three null is skipped.
                    if (property.d != null) {
                        bundle2.putString(property.path, property.d);
                    } else if (property.c != null) {
                        bundle2.putLong(property.path, property.c.longValue());
                    } else if (property.f != null) {
                        bundle2.putDouble(property.path, property.f.doubleValue());
                    }
                }
            }
            // The filled bundle replaces the empty one only after every property has been copied.
            bundle = bundle2;
            zzjy.extends__3(this.service);
        } catch (RemoteException e) {
            this.service.IReader.read().this__3().read("Failed to get user properties; remote exception", this.origin, e);
        } finally {
            // The callback always receives a bundle, empty when the properties could not be read
            this.service.IReader.extends__3().return__3(this.callback, bundle);
        }
    }
}
