/*
 * Server-side Binder base. The constructor registers this object under the given descriptor, and
 * onTransact checks incoming calls before handing them to x1.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab
        extends Binder
        implements IInterface {

    public zab(String string) {
        attachInterface(this, string);
    }

    public final IBinder asBinder() {
        return this;
    }

    public boolean x1(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        throw null;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are offered to Binder first
        if (code > 16777215) {
            // System codes that Binder handles itself end here, and any it does not handle fall
            // through to x1.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Ordinary call codes must carry the matching interface token, or enforceInterface
            // throws before x1 runs.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return x1(code, data, reply, flags);
    }
}
