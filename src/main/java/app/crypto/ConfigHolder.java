/*
 * Holder implementing zzewu with two public mutable fields that neither constructor sets; the
 * zzeyq argument is ignored.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzewu;
import com.google.android.gms.internal.ads.zzeyq;
import com.google.android.gms.internal.ads.zzfaa;

public final class ConfigHolder implements zzewu {
    public zzfaa config;
    public String name;

    public ConfigHolder() {
    }

    public ConfigHolder(zzeyq source) {
    }
}
