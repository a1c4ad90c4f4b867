/*
 * Relays service connect and disconnect events for a zzfnz owner. Each event is first logged
 * through zzfnz.novel(owner). It is then posted to owner.read() as a ServiceConnectedTask or
 * ServiceDisconnectedTask, so the handling runs later from that queue rather than inside the
 * system callback.
 */
package app.crypto;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.ads.zzfnx;
import com.google.android.gms.internal.ads.zzfnz;

public final class ServiceConnectionImpl implements ServiceConnection {
    public final zzfnz owner;

    public ServiceConnectionImpl(zzfnz owner, zzfnx connection) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        zzfnz.novel(owner).read("ServiceConnectionImpl.onServiceConnected(%s)", name);
        zzfnz owner2 = owner;
        // The task captures both this connection and the binder.
        owner2.read().post(new ServiceConnectedTask(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        zzfnz.novel(owner).read("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        zzfnz owner2 = owner;
        owner2.read().post(new ServiceDisconnectedTask(this));
    }
}
