/*
 * Sets the shared flag returned by zzgz.reading() to true on every content change.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzgz;

public final class FlagChangeObserver extends ContentObserver {
    public FlagChangeObserver(Handler handler) {
        super(null);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        zzgz.reading().set(true);
    }
}
