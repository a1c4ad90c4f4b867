/*
 * zzcan callback that, when zza fires, fails the stored zzcal future through zze with a zzbmn
 * carrying the message about the JavascriptEngine, then calls path on the stored zzbme listener.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;

public final class JavascriptEngineCallback implements zzcan {
    public final zzbme listener;
    public final zzcal future;

    public JavascriptEngineCallback(zzbnc parent,
                             zzcal future,
                             zzbme listener) {
        this.future = future;
        this.listener = listener;
    }

    @Override
    public final void zza() {
        // The future is failed before the listener is notified, so this order holds for every zza
        // call.
        this.future.zze(new zzbmn("Unable to obtain a JavascriptEngine."));
        this.listener.path();
    }
}
