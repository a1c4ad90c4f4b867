/*
 * Runnable whose run passes the result of zzfif.book() to zzfif.path.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfif;

public final class PathRunnable implements Runnable {
    @Override
    public final void run() {
        zzfif.path(zzfif.book());
    }
}
