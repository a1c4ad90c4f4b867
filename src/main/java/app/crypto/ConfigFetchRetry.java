/*
 * Runnable that fetches a config for the app's own package name and version code and hands the
 * result to zzarr.do__3, passing null if anything fails. It then asks the fetcher to schedule a
 * further run, through for__3, with attempt + 1 when the result fails its checks. Each run first
 * waits attempt seconds.
 */
package app.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzaol;
import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzfjb;

public final class ConfigFetchRetry implements Runnable {

    public final zzarr fetcher;

    public final int attempt;

    public ConfigFetchRetry(zzarr fetcher, int attempt, boolean abort) {
        this.fetcher = fetcher;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        zzarr fetcher = this.fetcher;
        int i = attempt;
        // Attempt 0 runs at once; attempt 3 sleeps 3000 ms. An interrupt only ends the wait early,
        // and the fetch still runs.
        if (i > 0) {
            int sleepTime = i * 1000;
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
            }
        }
        zzaol config;
        try {
            PackageInfo packageInfo = fetcher.IReader.getPackageManager().getPackageInfo(fetcher.IReader.getPackageName(), 0);
            Context context = fetcher.IReader;
            config = zzfjb.IReader(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
        } catch (Throwable th) {
            config = null;
        }
        // The result is delivered before the retry decision, so every run reports, even one that
        // got null.
        zzarr.do__3(this.fetcher, config);
        // Only attempts below 4 may reschedule, so a run with attempt 4 or more ends the chain
        // whatever it fetched.
        if (attempt < 4) {
            // Schedule another attempt while the fetched result is missing or incomplete.
            if (config == null || !config.t() || config.I().equals("0000000000000000000000000000000000000000000000000000000000000000") || !config.u() || !config.G().finally__3() || config.G().default__3() == -2L) {
                fetcher.for__3(attempt + 1, true);
            }
        }
    }
}
