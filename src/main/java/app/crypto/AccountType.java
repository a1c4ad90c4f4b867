/*
 * Parcelable creator that rebuilds zzaey objects from a Parcel, passing null as the second
 * argument, and allocates zzaey arrays of the requested size.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaey;

public final class AccountType implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaey(parcel, null);
    }

    @Override
    public final Object[] newArray(int n) {
        return new zzaey[n];
    }
}
