/*
 * Runnable that calls zzcbq.else__3 on the target with the event name "surfaceCreated" and an
 * empty argument array.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcbq;

public final class SurfaceCreatedNotifier implements Runnable {

    public final zzcbq target;

    public SurfaceCreatedNotifier(zzcbq target) {
        this.target = target;
    }

    @Override
    public void run() {
        zzcbq.else__3(this.target, "surfaceCreated", new String[0]);
    }
}
