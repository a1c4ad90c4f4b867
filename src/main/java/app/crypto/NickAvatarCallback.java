/*
 * Parcelable creator that rebuilds zzadm objects from a Parcel and allocates typed zzadm arrays of
 * the requested size.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadm;

public final class NickAvatarCallback implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new zzadm(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzadm[size];
	}
}
