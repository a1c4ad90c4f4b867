/*
 * Runnable that, under the tracker's lock, moves the app to background only when the tracker
 * reports both foreground and a pending background. In that case it clears the foreground flag and
 * notifies every registered listener with false. Otherwise it just logs that the app is still
 * foreground.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaur;
import com.google.android.gms.internal.ads.zzbzt;

import java.util.Iterator;
import java.util.List;

public final class BackgroundChecker implements Runnable {
    public final AppStateTracker tracker;

    public BackgroundChecker(AppStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        // Holding the tracker's lock keeps the flag check, the flag change and the listener walk
        // from interleaving with other code that uses the same lock.
        synchronized(AppStateTracker.getLock(this.tracker)) {
            AppStateTracker tracker = this.tracker;
            if (AppStateTracker.isForeground(tracker) && AppStateTracker.isPendingBackground(tracker)) {
                AppStateTracker.setForeground(this.tracker, false);
                zzbzt.zze("App went background");
                Iterator iterator = ((List) AppStateTracker.getListeners(this.tracker)).iterator();

                while(iterator.hasNext()) {
                    zzaur listener = (zzaur)iterator.next();

                    // Each listener is called in its own try, so one failing listener is logged
                    // and the rest are still notified.
                    try {
                        listener.zza(false);
                    } catch (Exception e) {
                        zzbzt.zzh("", e);
                    }
                }
            } else {
                zzbzt.zze("App is still foreground");
            }
        }
    }
}
