/*
 * Receiving end of a Binder callback: transient__3 accepts only transaction code 1, reads a
 * possibly null Status and then a possibly null appset zzc in that order, and passes both to P;
 * any other code returns false.
 */
package com.google.android.gms.internal.appset;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class zze extends zzb implements zzf {
    public zze() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override // com.google.android.gms.internal.appset.zzb
    public final boolean transient__3(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        P(zzc.IReader(parcel, Status.CREATOR), zzc.IReader(parcel, com.google.android.gms.appset.zzc.CREATOR));
        return true;
    }
}
