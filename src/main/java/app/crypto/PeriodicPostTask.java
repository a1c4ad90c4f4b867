/*
 * When zzfif.reading() is non-null, posts zzfif.novel() to it at once and zzfif.story() after 200
 * ms; otherwise it does nothing.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfif;

public final class PeriodicPostTask implements Runnable {
    @Override public final void run() {
        if (zzfif.reading() != null) {
            zzfif.reading().post(zzfif.novel());
            zzfif.reading().postDelayed(zzfif.story(), 200L);
        }
    }

    public PeriodicPostTask() {
    }
}
