/*
 * Parcelable creator that rebuilds a zzael from a Parcel through its Parcel constructor and
 * allocates zzael arrays of the requested length.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzael;

public final class EntryParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzael(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzael[i];
    }
}
