/*
 * Handler that logs the map's "string" entry with a "Received log message: " prefix and ignores
 * the source; a missing entry is logged as "null".
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbzt;

import java.util.Map;

public final class LogMessageListener implements zzbii {
    @Override // com.google.android.gms.internal.ads.zzbii
    public final void IReader(Object source, Map map) {
        String str = (String) map.get("string");
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 26);
        sb.append("Received log message: ");
        sb.append(str);
        zzbzt.zzi(sb.toString());
    }
}
