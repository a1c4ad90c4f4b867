/*
 * Client for a single remote call: N2 writes the params Parcelable and then the callback binder
 * after the interface token, and sends them as transaction 1.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzg extends zza implements IInterface {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void N2(com.google.android.gms.appset.zza params, zzf appSetIdCallback) throws RemoteException {
        Parcel parcel = transient__3();
        // Writing order must match the order the receiving side reads: marker and params first,
        // then the binder.
        zzc.reading(parcel, params);
        zzc.read(parcel, appSetIdCallback);
        x1(1, parcel);
    }
}
