/*
 * Reports an error at most once through the dispatcher. read, reading and zzb share the finished
 * flag, so only the first of them dispatches and later calls return at once. Every method is
 * synchronized, which makes the check and set atomic. report wraps the error in a zzebz at level 3
 * or 1 and does not check finished itself, and zzd forwards regardless of finished. Example:
 * read(3, null) followed by reading(5) dispatches code 3 only.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcwr;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzebz;
import com.google.android.gms.internal.ads.zzeha;

public final class SingleShotErrorReporter implements zzcwr {
    public final zzeha formatter;
    public final zzeby source;
    public final zzcal dispatcher;
    /**
     * Starts false, is set by the first of read, reading or zzb, and is never reset.
     */
    public boolean finished;

    public final synchronized void report(zze error) {
        zzbbc flag = zzbbk.e4;
        // Level 3 when zzbbk.e4 reads true through zzba.zzc(), otherwise 1.
        int level = (Boolean) zzba.zzc().reading(flag) ? 3 : 1;
        dispatcher.zze(new zzebz(level, error));
    }

    @Override public final synchronized void read(int errorCode, @Nullable String message) {
        if (finished) return;
        finished = true;
        String resolved;
        if (message == null) {
            // A null message is replaced by text from zzeha.story for the source's IReader and the
            // code.
            resolved = zzeha.story(source.IReader, errorCode);
        } else {
            resolved = message;
        }
        report(new zze(errorCode, resolved, "undefined", null, null));
    }

    @Override public final synchronized void reading(int errorCode) {
        if (finished) return;
        finished = true;
        String message = zzeha.story(source.IReader, errorCode);
        report(new zze(errorCode, message, "undefined", null, null));
    }

    @Override public final synchronized void zzb(zze error) {
        if (finished) return;
        finished = true;
        report(error);
    }

    @Override public final synchronized void zzd() {
        dispatcher.zzd(null);
    }

    public SingleShotErrorReporter(zzeha formatter, zzeby source, zzcal dispatcher) {
        this.formatter = formatter;
        this.source = source;
        this.dispatcher = dispatcher;
        this.finished = false;
    }
}
