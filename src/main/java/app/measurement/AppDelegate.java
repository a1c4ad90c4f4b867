/*
 * Wraps a zzge instance, checked non-null at construction, and forwards work to the object its
 * reading() method returns. flush() calls novel() on that object and reset() calls path(), the
 * same call AppState makes at the start of each accessor. The AppComponent accessors are declared
 * final and marked @Pure.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzge;

import org.checkerframework.dataflow.qual.Pure;

public class AppDelegate implements AppComponent {
    /**
     * Public and final, so callers can reach the same zzge directly; it is fixed for the life of
     * the delegate.
     */
    public final zzge service;

    public AppDelegate(zzge service) {
        Preconditions.checkNotNull(service);
        this.service = service;
    }
    public void flush() {
        this.service.reading().novel();
    }
    public void reset() {
        // reset() and flush() take no arguments and return nothing, so any effect lies in the zzge
        // object.
        this.service.reading().path();
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public final Clock getClock() {
        throw null;
    }

    @Override
    @Pure
    public final zzab getAppStore() {
        throw null;
    }

    @Override
    @Pure
    public final zzeu getLogger() {
        throw null;
    }

    @Override
    @Pure
    public final zzgb getSettings() {
        throw null;
    }
}
