/*
 * Runnable that passes its two stored ints to the target that zzcbg.lala returns for the owner at
 * the moment it runs.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcbg;

public final class DeferredCallback implements Runnable {
	public final zzcbg owner;
	public final int first;
	public final int second;

	public DeferredCallback(zzcbg owner, int first, int second) {
		this.owner = owner;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		zzcbg owner = this.owner;
		// The lookup is checked for null on every run, so a missing target makes run do nothing.
		if (zzcbg.lala(owner) != null) {
			zzcbg.lala(owner).reading(this.first, this.second);
		}
	}

}
