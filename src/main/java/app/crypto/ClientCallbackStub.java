/*
 * Subclass of zzcz whose constructor ignores its source argument and whose zze override ignores
 * the error it receives, so calls on it have no effect.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdsz;

import javax.annotation.Nullable;

public final class ClientCallbackStub extends zzcz {
    public ClientCallbackStub(zzdsz source) {
    }

    @Override
    public final void zze(@Nullable zze error) {
    }
}
