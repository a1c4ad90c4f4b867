/*
 * Stores an npa decision code and its timestamp in zzg prefs. setDecision does nothing while flag
 * o is on and drops timestamps lower than prefs.zzf(). When flag p is off, it stores -1 in place
 * of the code. It then calls updateSignals, which calls signals.super__3 only while p is on.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbxy;

public final class NpaDecisionStore {

    public final Clock clock;
    public final zzg prefs;
    public final zzbxy signals;

    public NpaDecisionStore(Clock clock, zzg prefs, zzbxy signals) {
        this.clock = clock;
        this.prefs = prefs;
        this.signals = signals;
    }

    public final void setDecision(int npaCode, long timestamp) {
        if (((Boolean) zzba.zzc().reading(zzbbk.o)).booleanValue()) {
            return;
        }
        // The check is a subtraction, so an equal timestamp is accepted. If prefs.zzf() returns
        // 1000, then 999 is ignored and 1000 is stored.
        if (timestamp - this.prefs.zzf() < 0) {
            zze.zza("Receiving npa decision in the past, ignoring.");
            return;
        }
        if (!((Boolean) zzba.zzc().reading(zzbbk.p)).booleanValue()) {
            // With flag p off, the code is replaced by -1, but the timestamp is still written.
            this.prefs.zzK(-1);
            this.prefs.zzL(timestamp);
        } else {
            this.prefs.zzK(npaCode);
            this.prefs.zzL(timestamp);
        }
        updateSignals();
    }

    /**
     * Checks flag p itself, so it is safe to call directly as well as from setDecision.
     */
    public final void updateSignals() {
        if (!((Boolean) zzba.zzc().reading(zzbbk.p)).booleanValue()) {
            return;
        }
        this.signals.super__3();
    }
}
