/*
 * zzcal subclass bound to a zzawt owner whose cancel first passes the owner to zzawt.story and
 * only then runs the inherited cancellation with the caller's interrupt flag.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzawt;
import com.google.android.gms.internal.ads.zzcal;

public final class ForwardingFuture extends zzcal {
    public final zzawt owner;

    public ForwardingFuture(zzawt owner) {
        this.owner = owner;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        zzawt.story(this.owner);
        return super.cancel(mayInterruptIfRunning);
    }
}
