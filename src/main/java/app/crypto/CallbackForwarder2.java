/*
 * Adapts the zzfmt callback interface to a CallbackRouter and forwards every call with the same
 * request. Both result callbacks go to handleResult and differ only in the third argument, 2 for
 * IReader and 1 for reading. Status and update callbacks each go to their own router method.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfms;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfnd;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfni;

public final class CallbackForwarder2 implements zzfmt {

    public final CallbackRouter router;

    public CallbackForwarder2(CallbackRouter router) {
        this.router = router;
    }

    @Override
    public final void IReader(zzfni result, zzfng request) {
        router.handleResult(result, request, 2);
    }

    @Override
    public final void book(zzfms status, zzfng request) {
        router.handleStatus(status, request);
    }

    @Override
    public final void read(zzfnd update, zzfng request) {
        router.handleUpdate(update, request);
    }

    @Override
    public final void reading(zzfni result, zzfng request) {
        router.handleResult(result, request, 1);
    }
}
