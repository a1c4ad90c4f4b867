/*
 * Turns a session result bundle into a zzfnf value and passes it to the callback. A missing
 * statusCode defaults to 8150, and a missing sessionToken is simply not set on the builder. When
 * the status is 8157, the router's handleInvalidSession runs, and only after the callback has
 * received the result.
 */
package app.crypto;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfnm;

public final class SessionCallback extends zzfnm {
    public final zzfng callback;
    public final CallbackRouter router;

    public SessionCallback(CallbackRouter router, zzfng callback) {
        this.router = router;
        this.callback = callback;
    }

    @Override
    public final void g2(Bundle bundle) {
        int i = bundle.getInt("statusCode", 8150);
        String string = bundle.getString("sessionToken");
        zzfne builder = zzfnf.read();
        builder.reading(i);
        if (string != null) {
            builder.IReader(string);
        }
        this.callback.zza(builder.read());
        if (i == 8157) {
            this.router.handleInvalidSession();
        }
    }
}
