/*
 * Builds one zzaol when the class loads, using the zzaol.j() builder with y("E") applied, and
 * keeps it in a static field. getConfig returns that same instance on every call.
 */
package app.crypto;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzaol;

@VisibleForTesting
public final class ConfigProvider implements ConfigSource {
    public static final zzaol config;

    static {
		zzano builder = zzaol.j();
		builder.y("E");
		config = (zzaol) builder.shin();
    }

    @Override
    public final zzaol getConfig() {
        return ConfigProvider.config;
    }
}
