/*
 * A zabw callback that holds its zabe only through a weak reference, so it does not keep the
 * client reachable. When IReader fires, it calls zabe.package__3 if the client still exists and
 * does nothing once the client has been collected.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class ClientWeakCallback extends zabw {
    public final WeakReference<zabe> clientRef;

    public ClientWeakCallback(zabe client) {
        this.clientRef = new WeakReference<>(client);
    }

    @Override
    public final void IReader() {
        zabe client = this.clientRef.get();
        if (client == null) {
            return;
        }
        zabe.package__3(client);
    }
}
