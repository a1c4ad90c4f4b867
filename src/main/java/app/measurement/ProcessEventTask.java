/*
 * Runnable that handles one stored zzai event on a zzij in a fixed order. It calls throws__3 with
 * the event, then throw__3 with timestamp and false, then the static zzij.b with index, lastTime,
 * true and flag. It ends with zzij.a(event, previousEvent), run only when
 * IReader.throw__3().import__3(null, zzeh.z) returns true.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.measurement.internal.zzai;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzij;

public final class ProcessEventTask implements Runnable {
    public final zzij service;
    public final zzai event;
    public final long timestamp;
    public final int index;
    public final long lastTime;
    public final boolean flag;
    public final zzai previousEvent;

    @Override
    public final void run() {
        this.service.throws__3(this.event);
        // timestamp goes only to this call, while zzij.b receives the separate lastTime value, so
        // the two longs must not be swapped in the constructor.
        this.service.throw__3(this.timestamp, false);
        // The fifth argument is true here, where ProcessEventNoWaitTask passes false.
        zzij.b(this.service, this.event, this.index, this.lastTime, true, this.flag);
        zzpi.reading();
        if (this.service.IReader.throw__3().import__3(null, zzeh.z)) {
            zzij.a(this.service, this.event, this.previousEvent);
        }

    }

    public ProcessEventTask(zzij service, zzai event, long timestamp, int index, long lastTime, boolean flag, zzai previousEvent) {
        super();
        this.service = service;
        this.event = event;
        this.timestamp = timestamp;
        this.index = index;
        this.lastTime = lastTime;
        this.flag = flag;
        this.previousEvent = previousEvent;
    }
}
