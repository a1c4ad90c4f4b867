/*
 * When the target's lala value is non-null, calls zzg on it only while woow reports false and then
 * sets that flag through switch__3, so zzg runs once; zze runs on every pass.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcbg;

public final class CallbackRunner implements Runnable {
    public final zzcbg target;

    public CallbackRunner(zzcbg target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (zzcbg.lala(this.target) != null) {
            if (!zzcbg.woow(this.target)) {
                zzcbg.lala(this.target).zzg();
                zzcbg.switch__3(this.target, true);
            }
            zzcbg.lala(this.target).zze();
        }
    }
}
