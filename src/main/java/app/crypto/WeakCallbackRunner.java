/*
 * Holds owner only through a weak reference, so it can still be collected. run does nothing if it
 * was collected; otherwise it passes x a callback that calls zza on the zzcxy it receives. The
 * zzcxv argument is ignored.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcxv;
import com.google.android.gms.internal.ads.zzcxx;
import com.google.android.gms.internal.ads.zzcxy;
import com.google.android.gms.internal.ads.zzdas;

import java.lang.ref.WeakReference;

public final class WeakCallbackRunner implements Runnable {
    public final WeakReference target;

    public WeakCallbackRunner(zzcxx owner, zzcxv unused) {
        this.target = new WeakReference(owner);
    }

    @Override
    public final void run() {
        zzdas instance = (zzcxx) this.target.get();
        if (instance != null) {
            instance.x(listener -> ((zzcxy) listener).zza());
        }
    }
}
