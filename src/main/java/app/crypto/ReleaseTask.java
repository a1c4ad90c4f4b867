/*
 * Runnable that calls zza on the object returned by zzcbg.lala for its owner, but only when that
 * object is non-null.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcbg;

public final class ReleaseTask implements Runnable {
    public ReleaseTask(zzcbg owner) {
        this.owner = owner;
    }

    public final zzcbg owner;

    @Override
    public final void run() {
        if (zzcbg.lala(this.owner) != null) {
            zzcbg.lala(this.owner).zza();
        }
    }
}
