/*
 * Parcelable creator for zzca. createFromParcel delegates to zzca's Parcel constructor, and
 * newArray returns a zzca array of the requested size.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzca;

public final class ParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzca(parcel);
    }
    @Override
    public final Object[] newArray(int size) {
        return new zzca[size];
    }
}
