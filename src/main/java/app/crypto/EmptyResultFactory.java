/*
 * A zzggz whose IReader ignores the writer, token and type and always returns the shared
 * zzgdn.IReader. Neither constructor keeps anything.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgdn;
import com.google.android.gms.internal.ads.zzgdo;
import com.google.android.gms.internal.ads.zzggy;
import com.google.android.gms.internal.ads.zzggz;
import com.google.android.gms.internal.ads.zzghe;

public final class EmptyResultFactory implements zzggz {
    public EmptyResultFactory() {}

    public EmptyResultFactory(zzgdo owner) {}

    @Override public final zzggy IReader(zzghe writer, String token, String type) {
        return zzgdn.IReader;
    }
}
