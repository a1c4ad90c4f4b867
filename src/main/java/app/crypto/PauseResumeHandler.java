/*
 * Handler that casts the target to zzcfb and calls zzbj when the "action" entry is "pause" or zzbk
 * when it is "resume"; any other or missing action does nothing.
 */
package app.crypto;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class PauseResumeHandler implements zzbii {
    @Override
    public final void IReader(Object object, Map map) {
        zzl view = (zzcfb) object;
        String str = (String) map.get("action");
        if ("pause".equals(str)) {
            view.zzbj();
        } else if ("resume".equals(str)) {
            view.zzbk();
        }
    }
}
