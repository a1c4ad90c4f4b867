/*
 * Pause and resume toggle a flag that run checks before it calls back and posts itself again.
 */
package app.crypto;

import android.os.Handler;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzcbq;

// Calls the callback every 250 ms on the shared handler until paused.
public final class RepeatingTask implements Runnable {
    public final zzcbq callback;
    public boolean paused = false;

    public RepeatingTask(zzcbq callback) {
        this.callback = callback;
    }

    public final void pause() {
        // pause fires the callback one last time after setting the flag. Any run that is already
        // posted then exits without rescheduling.
        this.paused = true;
        callback.final__3();
    }

    public final void schedule() {
        Handler handler = zzs.zza;
        // Removing first keeps at most one pending post, so repeated schedule or resume calls
        // never speed up the ticks.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 250L);
    }

    public final void resume() {
        this.paused = false;
        schedule();
    }

    @Override
    public final void run() {
        if (!paused) {
            callback.final__3();
            schedule();
        }
    }
}
