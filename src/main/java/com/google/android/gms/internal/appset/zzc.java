/*
 * Parcel helpers built on an int presence marker: reading writes 1 and then the Parcelable;
 * IReader reads the marker and returns null when it is 0, otherwise builds the object with the
 * Creator; read writes an IInterface as a strong binder.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    public static final ClassLoader IReader = zzc.class.getClassLoader();

    private zzc() {
    }

    public static void read(Parcel parcel, IInterface iInterface) {
        parcel.writeStrongBinder((IBinder) iInterface);
    }

    public static void reading(Parcel parcel, Parcelable parcelable) {
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    public static <T extends Parcelable> T IReader(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
