/*
 * Runnable that handles one stored zzai event on a zzij. It calls throws__3 with the event, then
 * the static zzij.b. Only when IReader.throw__3().import__3(null, zzeh.z) returns true does it
 * also call zzij.a with the event and previousEvent.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzij;

public final class ProcessEventNoWaitTask implements Runnable {
    public final zzij service;
    public final zzai event;
    public final int index;
    public final long timestamp;
    public final boolean flag;
    public final zzai previousEvent;

    @Override
    public final void run() {
        this.service.throws__3(this.event);
        // Unlike ProcessEventTask, no throw__3(timestamp, false) call comes first, and the fifth
        // argument to zzij.b is a fixed false rather than true.
        zzij.b(this.service, this.event, this.index, this.timestamp, false, this.flag);
        // The static zzpi.reading() call sits between the zzij.b step and the zzeh.z check.
        zzpi.reading();
        if (this.service.IReader.throw__3().import__3(null, zzeh.z)) {
            zzij.a(this.service, this.event, this.previousEvent);
        }

    }

    public ProcessEventNoWaitTask(zzij service, zzai event, int index, long timestamp, boolean flag, zzai previousEvent) {
        super();
        this.service = service;
        this.event = event;
        this.index = index;
        this.timestamp = timestamp;
        this.flag = flag;
        this.previousEvent = previousEvent;
    }
}
