/*
 * Subclasses zzcz with a constructor that stores nothing and an error callback, zze, whose body is
 * empty.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdsz;

import javax.annotation.Nullable;

public final class AdListenerStub extends zzcz {

    public AdListenerStub(zzdsz ignored) {
    }

    @Override
    public final void zze(@Nullable zze error) {
    }
}
