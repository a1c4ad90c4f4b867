/*
 * Callback for an asynchronous result that does nothing on success and passes any failure
 * Throwable, with a fixed tag string, to catch__3 on the object from zzt.zzo().
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ActiveViewErrorListener implements zzfvn {
    public final String tag;

    public ActiveViewErrorListener(String tag) {
        this.tag = "ActiveViewListener.callActiveViewJs";
    }

    @Override
    public void zzb(@Nullable Object result) {
    }

    @Override
    public void zza(Throwable t) {
        zzt.zzo().catch__3(t, tag);
    }
}
