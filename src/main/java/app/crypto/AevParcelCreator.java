/*
 * Lets Android rebuild zzaev objects from a Parcel by passing it, with a null second argument, to
 * the zzaev constructor; newArray returns a null-filled array.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaev;

public final class AevParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new zzaev(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzaev[i];
    }
}
