/*
 * Passes the negation of the map's "disabled" string to the target's throws__3: "true" gives
 * false, while any other value or a missing key gives true.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class DisabledFlagHandler implements zzbii {
    @Override
    public final void IReader(Object obj, Map map) {
        ((zzcfb) obj).throws__3(true ^ Boolean.parseBoolean((String) map.get("disabled")));
    }
}
