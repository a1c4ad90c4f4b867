/*
 * Runnable that passes the owner's IReader field to zzbbk.IReader; the field is read when run is
 * called, not at construction.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzbbk;

public final class CallbackRunnable implements Runnable {
    public final zzarr owner;

    public CallbackRunnable(zzarr owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzbbk.IReader(this.owner.IReader);
    }
}
