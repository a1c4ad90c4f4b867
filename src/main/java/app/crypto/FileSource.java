/*
 * Holds a File given at construction and returns that same reference from zza wherever a zzamd is
 * expected.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzamd;
import com.google.android.gms.internal.ads.zzame;

import java.io.File;

public final class FileSource implements zzamd {
    public final File file;

    public FileSource(zzame owner, File file) {
        this.file = file;
    }

    @Override
    public final File zza() {
        return this.file;
    }
}
