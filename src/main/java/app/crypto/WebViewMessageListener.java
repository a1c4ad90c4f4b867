/*
 * Forwards web view messages to a zzcal: a JSON object goes straight to zzd, and a string is
 * wrapped in a zzbmn and passed to zze.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbiv;
import com.google.android.gms.internal.ads.zzbiw;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzcal;

import org.json.JSONObject;

public final class WebViewMessageListener implements zzbiv {
    public final zzcal delegate;

    public WebViewMessageListener(zzbiw owner, zzcal delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(@Nullable String message) {
        // A null message is wrapped as it is, without any check.
        delegate.zze(new zzbmn(message));
    }

    @Override
    public final void IReader(JSONObject message) {
        delegate.zzd(message);
    }
}
