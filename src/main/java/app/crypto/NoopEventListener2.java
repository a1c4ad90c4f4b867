/*
 * A zzbkv subclass whose zze and zzf overrides do nothing, so these calls have no effect.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbkv;
import com.google.android.gms.internal.ads.zzdla;

public final class NoopEventListener2 extends zzbkv {
    public NoopEventListener2(zzdla builder) { }
    @Override
    public final void zze(int builderVersion) {}
    @Override
    public final void zzf() {}
}
