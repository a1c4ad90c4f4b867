/*
 * Keeps zzfbv entries in first-in, first-out order, with a size cap and an age limit. Each call to
 * size, poll or offer first drops expired entries from the head. RequestStats counts accesses,
 * expirations and successful takes, and its values are exposed through the delegating getters.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfbv;
import com.google.android.gms.internal.ads.zzfcj;

import java.util.LinkedList;

public final class BoundedRequestQueue {
    public final LinkedList queue;
    public final int maxSize;
    public final int expiryMs;
    public final RequestStats stats;

    public BoundedRequestQueue(int maxSize, int expiryMs) {
        this.queue = new LinkedList();
        this.maxSize = maxSize;
        this.expiryMs = expiryMs;
        this.stats = new RequestStats();
    }

    /**
     * An entry's age is the current zzt.zzB().IReader() value minus its book field. With expiryMs
     * 1000 and a current value of 5000, a head with book 4000 has age 1000, which is not below the
     * limit, so it is evicted; a head with book 4001 is kept. Only the head is checked, so an old
     * entry stays queued behind a newer one until it reaches the front.
     */
    public final void evictExpired() {
        while (!queue.isEmpty()) {
            zzfbv head = (zzfbv) queue.getFirst();
            if (zzt.zzB().IReader() - head.book
                    < expiryMs) {
                break;
            }
            stats.recordExpired();
            queue.remove();
        }
    }

    public final int size() {
        evictExpired();
        return queue.size();
    }

    @Nullable
    public final zzfbv poll() {
        // The access is counted even when the queue turns out to be empty and null is returned.
        stats.recordAccess();
        evictExpired();
        if (queue.isEmpty()) {
            return null;
        }
        zzfbv result = (zzfbv) queue.remove();
        // LinkedList accepts null, so a null that was offered comes back here without being
        // counted as taken.
        if (result != null) {
            stats.recordTaken();
        }
        return result;
    }

    public final boolean offer(zzfbv value) {
        stats.recordAccess();
        evictExpired();
        // Expired entries were removed just above, so space they held counts as free. A rejected
        // offer still counts as an access; with maxSize 0, every offer is rejected.
        if (queue.size() == maxSize) {
            return false;
        }
        queue.add(value);
        return true;
    }

    public final zzfcj getSignal() { return stats.getSignal(); }
    public final String getPath() { return stats.getPath(); }
    public final int getCount() { return stats.getCount(); }
    public final long getReadTime() { return stats.getReadTime(); }
    public final long getWriteTime() { return stats.getWriteTime(); }
}
