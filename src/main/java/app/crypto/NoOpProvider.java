/*
 * Stateless zzggy implementation with no behaviour of its own; both constructors ignore their
 * arguments.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgdl;
import com.google.android.gms.internal.ads.zzggy;

public final class NoOpProvider implements zzggy {
    public NoOpProvider() {}

    public NoOpProvider(zzgdl monitoringClient) {}
}
