/*
 * Completes a pending future from a JSON reply or an error message, and releases the session
 * through path() once per call whether it succeeds, fails or throws.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcal;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements zzbiv {
    public final zzbme session;
    public final zzbnc owner;
    public final zzcal resultFuture;

    public ResponseHandler(zzbnc owner, zzbme session, zzcal resultFuture) {
        this.owner = owner;
        this.session = session;
        this.resultFuture = resultFuture;
    }

    @Override
    public final void IReader(JSONObject jSONObject) {
        // The session is released on every path, including rethrown failures.
        try {
            try {
                // Parses the reply with the object zzbnc.IReader returns for the owner and
                // completes the future with the result.
                this.resultFuture.zzd(zzbnc.IReader(this.owner).IReader(jSONObject));
            } catch (IllegalStateException unused) {
            } catch (JSONException e) {
                // A JSON parse failure completes the future exceptionally; an
                // IllegalStateException is swallowed, so the call ends normally and the session is
                // still released.
                this.resultFuture.zze(e);
            }
        } catch (Throwable th) {
            this.session.path();
            throw th;
        }
        this.session.path();
    }

    @Override
    public final void zza(@Nullable String str) {
        try {
            // A null message yields a zzbmn built with no argument rather than passing null in.
            if (str == null) {
                this.resultFuture.zze(new zzbmn());
            } else {
                this.resultFuture.zze(new zzbmn(str));
            }
        } catch (IllegalStateException unused) {
        } catch (Throwable th) {
            this.session.path();
            throw th;
        }
        this.session.path();
    }
}
