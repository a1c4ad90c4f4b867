/*
 * An empty holder with no state.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjb;

public final class NoOpHolder {
    public NoOpHolder() {
    }

    public NoOpHolder(zzjb unused) {
    }
}
