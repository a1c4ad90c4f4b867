/*
 * Releases a shared service connection under the manager's lock, and unbinds only when no other
 * calls still hold it.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfnp;
import com.google.android.gms.internal.ads.zzfnz;

public final class ServiceUnbinder extends zzfnp {
    public final zzfnz manager;

    public ServiceUnbinder(zzfnz manager) {
        this.manager = manager;
    }

    @Override
    public final void IReader() {
        synchronized (zzfnz.path(this.manager)) {
            // A count of 0 is never decremented. A count of 2 becomes 1 and keeps the connection,
            // while 1 becomes 0 and falls through to unbind.
            if (zzfnz.sorry(this.manager).get() > 0 && zzfnz.sorry(this.manager).decrementAndGet() > 0) {
                zzfnz.novel(this.manager).read("Leaving the connection open for other ongoing calls.");
            } else if (zzfnz.book(this.manager) != null) {
                zzfnz.novel(this.manager).read("Unbind from service.");
                zzfnz.IReader(this.manager).unbindService(zzfnz.reading(this.manager));
                // After unbindService, the flag is set to false and two references are cleared
                // before for__3 runs.
                zzfnz.shll(this.manager, false);
                zzfnz.do__3(this.manager, null);
                zzfnz.shin(this.manager, null);
                zzfnz.for__3(this.manager);
            } else {
                zzfnz.for__3(this.manager);
            }
        }
    }
}
