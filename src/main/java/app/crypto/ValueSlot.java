/*
 * Tracks one value and the sub-ids reported against it since the last flush. set records a sub-id
 * and hands the value to an event. flush emits the value with the zzah built so far and starts a
 * fresh accumulator. close emits any pending data and blocks later updates. Equality and hash
 * depend only on value.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaf;
import com.google.android.gms.internal.ads.zzah;
import com.google.android.gms.internal.ads.zzel;
import com.google.android.gms.internal.ads.zzem;

public final class ValueSlot {
    public boolean closed;
    public boolean dirty;
    public zzaf accumulator;
    public final Object value;

    public ValueSlot(Object value2) {
        this.value = value2;
        this.accumulator = new zzaf();
    }

    public final void set(int subId, zzel event) {
        if (!this.closed) {
            // -1 means there is no sub-id, but the slot is still marked dirty and the event still
            // runs.
            if (subId != -1) {
                this.accumulator.IReader(subId);
            }
            this.dirty = true;
            event.zza(this.value);
        }
    }

    public final void flush(zzem emitter) {
        // Emits only if set ran since the last flush. For example, set(3), set(5), flush gives one
        // emit of the metadata from both calls, and a second flush emits nothing.
        if (!this.closed && this.dirty) {
            zzah metadata = this.accumulator.reading();
            this.accumulator = new zzaf();
            this.dirty = false;
            emitter.IReader(this.value, metadata);
        }
    }

    public final void close(zzem emitter) {
        // Once closed, set and flush do nothing. close still emits pending data but leaves the old
        // accumulator in place.
        this.closed = true;
        if (this.dirty) {
            this.dirty = false;
            emitter.IReader(this.value, this.accumulator.reading());
        }
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ValueSlot.class != other.getClass()) {
            return false;
        }
        return this.value.equals(((ValueSlot) other).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
