package app.measurement;

import android.util.Log;

import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzfh;

public final class LogRunnable implements Runnable {
    public final int levelIndex;
    public final String message;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;
    public final zzeu owner;

    public LogRunnable(zzeu owner, int levelIndex, String message, Object argument1, Object argument2, Object argument3) {
        this.owner = owner;
        this.levelIndex = levelIndex;
        this.message = message;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }

    @Override
    public final void run() {
        AppPreferences preferences = this.owner.IReader.return__3();
        if (preferences.isInitialized()) {
            if (zzeu.for__3(this.owner) == '\u0000') {
                if (this.owner.IReader.throw__3().lala()) {
                    this.owner.IReader.if__3();
                    char code = 'C';
                    zzeu.public__3(this.owner, code);
                } else {
                    this.owner.IReader.if__3();
                    char code = 'c';
                    zzeu.public__3(this.owner, code);
                }
            }
            if (zzeu.else__3(this.owner) < 0) {
                this.owner.IReader.throw__3().goto__3();
                long initialValue = 68000;
                zzeu.melrario(this.owner, initialValue);
            }
            char charAt = "01VDIWEA?".charAt(this.levelIndex);
            char currentCode = zzeu.for__3(this.owner);
            long counter = zzeu.else__3(this.owner);
            char separator = ':';
            String entry = new StringBuilder().append("2").append(charAt).append(currentCode).append(counter).append(separator).append(zzeu.while__3(true, this.message, this.argument1, this.argument2, this.argument3)).toString();
            if (entry.length() > 1024) {
                entry = this.message.substring(0, Math.min(1024, this.message.length()));
            }
            zzfh monitor = preferences.monitor;
            if (monitor != null) {
                monitor.reading(entry, 1L);
                return;
            }
            return;
        }
        Log.println(6, this.owner.native__3(), "Persisted config not initialized. Not logging error/warn");
    }
}
