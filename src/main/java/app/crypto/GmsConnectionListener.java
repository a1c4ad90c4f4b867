/*
 * Connection callbacks that turn a client connection into a single outcome on callback. On
 * connect, the value read through the client goes to zzd. A dead remote object or a suspension
 * goes to zze.
 */
package app.crypto;

import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzbkd;
import com.google.android.gms.internal.ads.zzcal;

public final class GmsConnectionListener implements BaseGmsClient.BaseConnectionCallbacks {
    public final zzbkd client;
    public final zzcal callback;

    public GmsConnectionListener(zzbkd client, zzcal callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // A DeadObjectException from reading the connected client is reported as a failure,
            // not thrown.
            callback.zzd(zzbkd.IReader(client).path());
        } catch (DeadObjectException e) {
            callback.zze(e);
        }
    }

    @Override
    public void onConnectionSuspended(int errorCode) {
        // The suspension code is kept only in the exception message, for example
        // "onConnectionSuspended: 2".
        callback.zze(new RuntimeException("onConnectionSuspended: " + errorCode));
    }
}
