/*
 * Client end of a Binder interface. transient__3 starts a request Parcel headed by the interface
 * token in path, and x1 sends it under a transaction code and returns the reply. x1 recycles the
 * request parcel on every path, and the caller owns the returned reply.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    public final IBinder book;
    public final String path;

    public zza(IBinder iBinder, String str) {
        this.book = iBinder;
        this.path = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.book;
    }

    public final Parcel transient__3() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.path);
        return obtain;
    }

    /**
     * Flag 0 makes transact a two-way call that waits for the reply; readException rethrows an
     * exception the remote side wrote, and on any RuntimeException the reply is recycled before
     * rethrowing.
     */
    public final Parcel x1(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.book.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }
}
