/*
 * Parcelable.Creator for zzafd: createFromParcel builds a zzafd through its Parcel constructor,
 * and newArray returns an array of nulls of the requested length.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzafd;

public final class AfdParcelCreator implements Parcelable.Creator<zzafd> {
    @Override
    public final zzafd createFromParcel(Parcel parcel) {
        return new zzafd(parcel);
    }

    @Override
    public final zzafd[] newArray(int i2) {
        return new zzafd[i2];
    }
}
