/*
 * Decides once whether owner.reading becomes true or false, under the lock returned by
 * zzaql.IReader(). When the zzbbk.g1 flag is on, it also sets up zzaql.book, and after storing the
 * result it calls open() on that same lock object.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaql;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzfkv;

public final class AdShieldInitializer implements Runnable {
    public final zzaql owner;

    public AdShieldInitializer(zzaql owner) {
        this.owner = owner;
    }

    public final void run() {
        // This unlocked check lets later runs skip the lock, and the repeat at the next check
        // stops two runs from both setting up the result; both early returns skip open().
        if (owner.reading != null) return;

        synchronized (zzaql.IReader()) {
            if (owner.reading != null) return;

            boolean enabled = false;
            // If reading the flag throws IllegalStateException, the flag stays false.
            try {
                enabled = (Boolean) zzbbk.g1.story();
            } catch (IllegalStateException ignored) {
            }

            if (enabled) {
                try {
                    zzaql.book = zzfkv.reading(zzaql.reading(owner).IReader, "ADSHIELD", null);
                } catch (Throwable t) {
                    enabled = false;
                }
            }

            owner.reading = enabled;
            zzaql.IReader().open();
        }
    }
}
