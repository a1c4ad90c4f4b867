/*
 * For each event, asks zzcnu.path whether the owner accepts the event map. Only then does it
 * submit a new zzcns task to whatever zzcnu.reading returns for the owner.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcns;
import com.google.android.gms.internal.ads.zzcnu;

import java.util.Map;

public final class ExecutorEventHandler implements zzbii {
    public final zzcnu owner;

    @Override
    public final void IReader(Object obj, Map map) {
        if (zzcnu.path(this.owner, map)) {
            zzcnu.reading(this.owner).execute(new zzcns(this));
        }
    }

    public ExecutorEventHandler(zzcnu owner) {
        this.owner = owner;
    }
}
