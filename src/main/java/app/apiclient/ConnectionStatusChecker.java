/*
 * Adapts a zabe to the zaj interface; isConnected returns the client's class__3 result.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.zaj;

public final class ConnectionStatusChecker implements zaj {
    public final zabe client;

    public ConnectionStatusChecker(zabe client) {
        this.client = client;
    }

    @Override
    public final boolean isConnected() {
        return this.client.class__3();
    }
}
