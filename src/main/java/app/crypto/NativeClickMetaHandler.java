/*
 * Sends a "nativeClickMetaReady" message on the view passed in. The message carries the JSON from
 * the view's shll() object when that object and its zzb() result are both non-null, and an empty
 * JSONObject otherwise; params is never read.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

import org.json.JSONObject;

public final class NativeClickMetaHandler implements zzbii {
    public final void IReader(Object target, Map params) {
        zzcfb view = (zzcfb) target;
        zzbed clickMeta = view.shll();
        JSONObject object;
        if (clickMeta != null) {
            object = clickMeta.zzb();
            if (object != null) {
                view.hello("nativeClickMetaReady", object);
                return;
            }
        }

        object = new JSONObject();
        view.hello("nativeClickMetaReady", object);
    }
}
