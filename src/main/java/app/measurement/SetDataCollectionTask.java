/*
 * Runnable that stores the enabled value through IReader.hello on the zzij after reading for__3()
 * and do__3(). It logs when do__3() already matched the new value and ends with zzij.d, which runs
 * on every path.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzij;

public final class SetDataCollectionTask implements Runnable {
    public final zzij service;
    public final boolean enabled;

    @Override
    public final void run() {
        boolean prevEnabled = service.IReader.for__3();
        boolean oldEnabled = service.IReader.do__3();
        service.IReader.hello(enabled);
        if (oldEnabled == enabled) {
            service.IReader.read().const__3().reading("Default data collection state already set to", enabled);
        }

        // for__3() is read again after hello and compared with its earlier value and with do__3();
        // the logged message carries both enabled and the earlier for__3() value.
        if (service.IReader.for__3() == prevEnabled || service.IReader.for__3() != service.IReader.do__3()) {
            service.IReader.read().ff().read("Default data collection is different than actual status", enabled, prevEnabled);
        }

        zzij.d(service);
    }

    public SetDataCollectionTask(zzij service, boolean enabled) {
        super();
        this.service = service;
        this.enabled = enabled;
    }
}
