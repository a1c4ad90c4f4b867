/*
 * Connectivity callback that sets the owner's flag from zzbzc.for__3 to true when a network
 * becomes available and to false when one is lost. Each event overwrites the flag, so it reflects
 * only the latest callback.
 */
package app.crypto;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.android.gms.internal.ads.zzbzc;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final zzbzc owner;

    public NetworkStateCallback(zzbzc owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        zzbzc.for__3(this.owner).set(true);
    }

    @Override
    public final void onLost(Network network) {
        zzbzc.for__3(this.owner).set(false);
    }
}
