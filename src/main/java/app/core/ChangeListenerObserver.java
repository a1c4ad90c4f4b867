/*
 * Relays each content change notification to the listener's story() method, whatever the
 * selfChange flag says.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzhe;

public final class ChangeListenerObserver extends ContentObserver {
    public final zzhe listener;

    public ChangeListenerObserver(zzhe listener, Handler handler) {
        super(null);
        this.listener = listener;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        this.listener.story();
    }
}
