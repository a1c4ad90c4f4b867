/*
 * Success callback that passes the string result, together with several values taken from adView
 * through zzcno's static accessors, into a book call. That call's output is forwarded to read on
 * zzcno.hello(adView). Failures are ignored.
 */
package app.crypto;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcno;
import com.google.android.gms.internal.ads.zzfvn;

public final class ActiveViewSignalListener implements zzfvn {
    public final zzcno adView;

    public ActiveViewSignalListener(zzcno adView) {
        this.adView = adView;
    }

    @Override
    public void zzb(Object result) {
        String response = (String) result;
        // The second argument of read is 2 when zzt.zzo().ff is true for the context from
        // zzcno.IReader(adView), and 1 otherwise.
        zzcno.hello(adView).read(zzcno.for__3(adView).book(
                zzcno.novel(adView),
                zzcno.book(adView),
                false,
                "",
                response,
                zzcno.book(adView).read),
                (true == zzt.zzo().ff(zzcno.IReader(adView))) ? 2 : 1);
    }

    @Override
    public void zza(Throwable t) {
    }
}
