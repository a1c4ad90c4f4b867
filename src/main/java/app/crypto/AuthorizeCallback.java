/*
 * Parcelable creator that rebuilds zzaej objects from a Parcel and allocates typed zzaej arrays of
 * the requested size.
 */
package app.crypto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaej;

public final class AuthorizeCallback implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new zzaej(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzaej[size];
	}
}
