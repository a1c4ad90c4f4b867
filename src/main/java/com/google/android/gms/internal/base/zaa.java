/*
 * Client-side proxy for a remote Binder interface. transient__3 starts a request Parcel with the
 * interface token, the caller appends its arguments, and x1, N2 or O2 sends it through the wrapped
 * IBinder. All three send methods recycle the request Parcel themselves, so the caller must not
 * touch it after the call.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa
        implements IInterface {

    public final IBinder book;
    public final String   path;

    public zaa(IBinder binder, String descriptor) {
        this.book = binder;
        this.path = descriptor;
    }

    public final IBinder asBinder() {
        return this.book;
    }

    public final Parcel transient__3() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.path);
        return request;
    }

    /**
     * Two-way call. On success the reply is returned still unread past the exception header, and
     * the caller owns it and must recycle it.
     */
    public final Parcel x1(int code, Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.book.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Two-way call whose reply is thrown away, but readException still rethrows any exception the
     * remote side wrote.
     */
    public final void N2(int code, Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.book.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Flag 1 is FLAG_ONEWAY, so no reply Parcel is passed and the call does not wait for the
     * remote side.
     */
    public final void O2(int code, Parcel data)
            throws RemoteException {
        try {
            this.book.transact(code, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
