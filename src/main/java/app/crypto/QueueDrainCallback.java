/*
 * A zzfvn callback that locks its zzfci and calls zzfci.read(queue, null) on both failure and
 * success. On success it also puts its task at the front of the deque from zzfci.reading(queue),
 * then calls zzfci.book when zzfci.path reports 1.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfch;
import com.google.android.gms.internal.ads.zzfci;
import com.google.android.gms.internal.ads.zzfvn;

public final class QueueDrainCallback implements zzfvn {
    public final zzfci queue;
    public final zzfch task;

    @Override public final void zza(Throwable t) {
        // Locks the same object as zzb, so the updates from the two outcomes never interleave.
        synchronized (queue) {
            zzfci.read(queue, null);
        }
    }

    @Override public final void zzb(Object obj) {
        Void ignored = (Void) obj;
        synchronized (queue) {
            zzfci.read(queue, null);
            zzfci.reading(queue).addFirst(task);
            zzfci q = queue;
            if (zzfci.path(q) == 1) {
                zzfci.book(q);
            }
        }
    }

    public QueueDrainCallback(zzfci queue, zzfch task) {
        this.queue = queue;
        this.task = task;
    }
}
