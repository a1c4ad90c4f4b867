/*
 * Parcelable.Creator for zzad: createFromParcel builds a zzad through its Parcel constructor, and
 * newArray returns an array of nulls of the requested length.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzad;

public final class AdParcelCreator implements Parcelable.Creator<zzad> {
    @Override
    public final zzad createFromParcel(Parcel parcel) {
        return new zzad(parcel);
    }

    @Override
    public final zzad[] newArray(int i2) {
        return new zzad[i2];
    }
}
