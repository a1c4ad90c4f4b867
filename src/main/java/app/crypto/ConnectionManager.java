/*
 * Connects a zzfka Play services client once. On the first onConnected it sends a zzfjy built from
 * the listener's do__3 result through client.path().N2 and then disconnects. connect, onConnected
 * and release all hold lock, and two flags make repeated calls harmless. The suspension and
 * failure callbacks have empty bodies.
 */
package app.crypto;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzfju;
import com.google.android.gms.internal.ads.zzfjy;
import com.google.android.gms.internal.ads.zzfka;

public final class ConnectionManager implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final Object lock = new Object();
    public final zzfka client;
    /**
     * Set by the first connect and never cleared, so later connect calls on this instance do
     * nothing.
     */
    public boolean connectRequested = false;
    /**
     * Set by the first onConnected, so a repeated callback does not send the request again.
     */
    public boolean connectionHandled = false;
    public final zzfju listener;

    public ConnectionManager(@NonNull Context context, @NonNull Looper gmsLooper, @NonNull zzfju signalCallback) {
        this.listener = signalCallback;
        // This object is passed as both the connection callback and the failure listener.
        this.client = new zzfka(context, gmsLooper, this, this, 12800000);
    }

    public final void connect() {
        synchronized (lock) {
            if (!connectRequested) {
                connectRequested = true;
                client.checkAvailabilityAndConnect();
            }
        }
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        synchronized (lock) {
            if (connectionHandled)
                return;
            connectionHandled = true;
            try {
                // Any exception from building or sending the request is swallowed, and finally
                // still releases the client.
                client.path().N2(new zzfjy(listener.do__3()));
            } catch (Exception ignored) {
            } finally {
                // release locks the same monitor again; Java monitors are reentrant, so this does
                // not deadlock.
                release();
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int ignored) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult ignored) {
    }

    public final void release() {
        synchronized (lock) {
            // Disconnects only while connected or connecting. Binder.flushPendingCommands then
            // flushes this thread's queued binder commands.
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
            Binder.flushPendingCommands();
        }
    }
}
