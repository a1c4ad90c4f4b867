/*
 * Connection callbacks that update a cache's service reference and wake threads waiting on the
 * monitor object that zzawf.story returns for the cache.
 */
package app.crypto;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawf;
import com.google.android.gms.internal.ads.zzbzt;

public final class ConnectionCallbacks2 implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzawf cache;

    public ConnectionCallbacks2(zzawf cache) {
        this.cache = cache;
    }

    @Override
    public final void onConnected(@Nullable Bundle connectionHint) {
        // The update and the notifyAll both happen inside this block, because notifyAll must hold
        // the monitor and waiters need to see the new state when they wake.
        synchronized (zzawf.story(this.cache)) {
            zzawf cache;
            try {
                cache = this.cache;
                if (zzawf.read(cache) != null) {
                    zzawf.shin(cache, zzawf.read(cache).mynovel());
                }
            } catch (DeadObjectException e) {
                zzbzt.zzh("Unable to obtain a cache service instance.", e);
                zzawf.mynovel(this.cache);
            }
            zzawf.story(this.cache).notifyAll();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        synchronized (zzawf.story(this.cache)) {
            // On suspension the stored value is cleared to null before any waiter is woken.
            zzawf.shin(this.cache, null);
            zzawf.story(this.cache).notifyAll();
        }
    }
}
