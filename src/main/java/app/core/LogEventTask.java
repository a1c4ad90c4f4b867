/*
 * Holds one analytics event until the task runs, then passes its name, origin, params and the
 * persist and realtime flags to the service's remote interface. The event time is the caller's
 * timestampMillis when given, otherwise the timestamp inherited from ServiceTask.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzee;

public final class LogEventTask extends ServiceTask {
    public final zzee service;
    public final boolean persist;
    public final String origin;
    public final Long timestampMillis;
    public final Bundle params;
    public final String eventName;
    public final boolean realtime;

    public LogEventTask(zzee firebaseAnalytics, Long timestampMillis, String eventName, String origin, Bundle params, boolean persist, boolean realtime) {
        super(firebaseAnalytics, true);
        this.service = firebaseAnalytics;
        this.timestampMillis = timestampMillis;
        this.eventName = eventName;
        this.origin = origin;
        this.params = params;
        this.persist = persist;
        this.realtime = realtime;
    }

    @Override
    public final void execute() throws RemoteException {
        long time;
        // Null means the caller supplied no time.
        if (timestampMillis == null) {
            time = this.timestamp;
        } else {
            time = timestampMillis.longValue();
        }
        // The argument order here differs from the constructor's; match by name when adding
        // parameters.
        Preconditions.checkNotNull(zzee.while__3(service)).logEvent(eventName, origin, params, persist, realtime, time);
    }
}
