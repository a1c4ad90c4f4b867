/*
 * Forwards each SignalCallbacks event to the wrapped zzbpy. An AdError is converted with zza
 * before it is passed on. A RemoteException raised by the callback is logged and not rethrown, so
 * callers never see it. The rtbAdapter constructor argument is not stored.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.internal.ads.zzbpy;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class SignalCallbackAdapter implements SignalCallbacks {
    public final zzbpy callback;

    public SignalCallbackAdapter(zzbqh rtbAdapter, zzbpy callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(AdError error) {
        try {
            this.callback.finally__3(error.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final void onFailure(String error) {
        try {
            this.callback.book(error);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final void onSuccess(String signal) {
        try {
            this.callback.reading(signal);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
