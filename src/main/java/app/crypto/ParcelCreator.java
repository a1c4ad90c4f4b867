/*
 * Parcelable creator for zzac: createFromParcel builds one from the parcel, and newArray returns
 * an array of the requested size filled with nulls.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzac;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzac(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzac[i];
    }
}
