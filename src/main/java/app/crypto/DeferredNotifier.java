/*
 * Runnable that calls zzh on whatever zzcbg.lala returns for the owner, and does nothing when that
 * is null.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcbg;

public final class DeferredNotifier implements Runnable {
    public final zzcbg owner;
    @Override
    public final void run() {
        if (zzcbg.lala(owner) != null) {
            zzcbg.lala(owner).zzh();
        }
    }

    public DeferredNotifier(zzcbg owner) {
        this.owner = owner;
    }
}
