/*
 * Success callback that takes a string result and does one of two things, chosen by
 * adInfo.path().h: it hands the string straight to webMessenger, or wraps it in a zzebe event
 * added to eventQueue. Failures are ignored.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebe;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfvn;

public final class ActiveViewEventSender implements zzfvn {
    public final zzcfb adInfo;
    public final zzfgj webMessenger;
    public final zzebc eventQueue;

    public ActiveViewEventSender(zzcfb adInfo, zzfgj webMessenger, zzebc eventQueue) {
        this.adInfo = adInfo;
        this.webMessenger = webMessenger;
        this.eventQueue = eventQueue;
    }

    @Override
    public void zzb(Object result) {
        // A result that is not a String throws ClassCastException here.
        String response = (String) result;
        // When h is false, the response goes to webMessenger with a null second argument, and no
        // event is queued.
        if (!adInfo.path().h) {
            webMessenger.read(response, null);
            return;
        }
        // The last argument is 2 when zzt.zzo().ff is true for the ad's context. Otherwise it is 2
        // only if flag X4 reads true and adInfo.path().ok is set, and 1 in every other case.
        zzebe event = new zzebe(
                zzt.zzB().IReader(),
                adInfo.zzP().reading,
                response,
                (true == zzt.zzo().ff(adInfo.getContext()))
                        ? 2 : (((Boolean) zzba.zzc().reading(zzbbk.X4)
                        && adInfo.path().ok) ? 2 : 1)
        );
        eventQueue.book(event);
    }

    @Override
    public void zza(Throwable t) {
    }
}
