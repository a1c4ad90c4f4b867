/*
 * Runnable that calls IReader.native__3 on the stored reader while holding the lock from
 * IReader.final__3, unlocking in finally even if native__3 throws.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.IReader;

public final class LockedConnectionTask implements Runnable {

	public final IReader reader;

	public LockedConnectionTask(IReader reader) {
		this.reader = reader;
	}

	@Override
	public final void run() {
		IReader.final__3(reader).lock();
		try {
			IReader.native__3(reader);
		} finally {
			IReader.final__3(reader).unlock();
		}
	}
}
