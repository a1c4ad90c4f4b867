/*
 * Lets Android rebuild zzaep objects from a Parcel by passing it to the zzaep constructor;
 * newArray returns a null-filled array of the requested size.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaep;

public final class AepParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new zzaep(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzaep[i];
    }
}
