/*
 * Config source whose get returns the single zzaol created by zzaol.E() when the class is
 * initialized.
 */
package app.crypto;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzaol;

@VisibleForTesting
public final class ConstantProvider implements ConfigSource {
    public static final zzaol INSTANCE = zzaol.E();

    @Override
    public final zzaol get() {
        return INSTANCE;
    }
}
