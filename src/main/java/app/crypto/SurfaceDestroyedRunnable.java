/*
 * Runnable that calls zzcbq.else__3 on the owner with the event name "surfaceDestroyed" and an
 * empty argument array.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcbq;

public final class SurfaceDestroyedRunnable implements Runnable {
    public final zzcbq owner;

    public SurfaceDestroyedRunnable(zzcbq owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzcbq.else__3(this.owner, "surfaceDestroyed", new String[0]);
    }
}
