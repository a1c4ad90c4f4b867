/*
 * Passes ad events, given as a map of event data, on to an ad that is held only weakly. Only
 * events whose "eventName" is "_ac" count. A flag then decides whether zzr runs, and zzs runs only
 * when "sccg" is also non-empty.
 */
package app.crypto;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzdft;
import com.google.android.gms.internal.ads.zzdfz;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdClickListener implements zzbii {
    public final WeakReference adRef;

    public AdClickListener(zzdfz ad, zzdft adJson) {
        // The reference is weak so this listener does not keep the ad reachable, and adJson is not
        // stored.
        this.adRef = new WeakReference(ad);
    }

    @Override
    public final void IReader(Object obj, Map map) {
        // This is null once the ad has been collected, and the event is then dropped.
        zzdfz ad = (zzdfz) this.adRef.get();
        if (ad != null) {
            if ("_ac".equals(map.get("eventName"))) {
                zzdfz.class__3(ad).onAdClicked();
                if (((Boolean) zzba.zzc().reading(zzbbk.n8)).booleanValue()) {
                    zzdfz.final__3(ad).zzr();
                    if (!TextUtils.isEmpty((CharSequence) map.get("sccg"))) {
                        zzdfz.final__3(ad).zzs();
                    }
                }
            }
        }
    }
}
