/*
 * Feeds the zzdvd tracker's counters from load results, but only while flag S4, read through
 * zzba.zzc(), is true. On failure, the throwable's message is matched against the zzdvd.book()
 * pattern, and the first captured group, parsed as an int, goes to sorry. On success, the
 * response's reading.reading.story value goes to sorry and its novel value goes to hello.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdvd;
import com.google.android.gms.internal.ads.zzezr;
import com.google.android.gms.internal.ads.zzfvn;

import java.util.regex.Matcher;

public final class MetricsListener implements zzfvn {
    public final zzdvd tracker;

    public MetricsListener(zzdvd tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void zza(Throwable throwable) {
        zzbbc flag = zzbbk.S4;
        // The flag is read again on each callback, so a change takes effect at the next result.
        boolean metricsEnabled = ((Boolean) zzba.zzc().reading(flag)).booleanValue();
        if (metricsEnabled) {
            Matcher m = zzdvd.book().matcher(throwable.getMessage());
            // matches() requires the whole message to fit the pattern; a partial match records
            // nothing. A message whose first group is "404" records 404.
            if (m.matches()) {
                String statusCodeStr = m.group(1);
                zzdvd.reading(this.tracker).sorry(
                        Integer.parseInt(statusCodeStr));
            }
        }
    }

    @Override
    public final void zzb(Object object) {
        // A result that is not a zzezr fails here with a ClassCastException.
        zzezr msg = (zzezr) object;
        zzbbc flag = zzbbk.S4;
        boolean metricsEnabled = ((Boolean) zzba.zzc().reading(flag)).booleanValue();
        if (metricsEnabled) {
            zzdvd.reading(this.tracker).sorry(
                    msg.reading.reading.story);
            zzdvd.reading(this.tracker).hello(
                    msg.reading.reading.novel);
        }
    }
}
