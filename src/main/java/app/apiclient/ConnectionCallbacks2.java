/*
 * Forwards connection events into a shared IReader instance. Each update runs under the lock
 * returned by IReader.final__3, and the lock is released in finally so an exception cannot leave
 * it held. A connect stores the hint bundle, records ConnectionResult.C, then calls native__3. A
 * failure records the given result before calling native__3. A suspension takes one of two paths,
 * as the inline comment describes.
 */
package app.apiclient;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.IReader;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.common.api.internal.zaw;

public final class ConnectionCallbacks2 implements zabz {

	public final IReader connection;

	public ConnectionCallbacks2(IReader connection, zaw callbacks) {
		this.connection = connection;
	}

	@Override
	public final void IReader(@Nullable final Bundle connectionHint) {
		IReader.final__3(connection).lock();
		try {
			// The hint, the result and native__3 run as one locked step, so no other caller
			// holding the same lock sees only part of the update.
			IReader.import__3(connection, connectionHint);
			IReader.ff(connection, ConnectionResult.C);
			IReader.native__3(connection);
		} finally {
			IReader.final__3(connection).unlock();
		}
	}

	@Override
	public final void read(@NonNull final ConnectionResult result) {
		IReader.final__3(connection).lock();
		try {
			// Same sequence as the connected case, but with no hint and with the received failure
			// result recorded in place of ConnectionResult.C.
			IReader.ff(connection, result);
			IReader.native__3(connection);
		} finally {
			IReader.final__3(connection).unlock();
		}
	}

	@Override
	public final void reading(final int cause, boolean alertUserOfProgress) {
		IReader.final__3(connection).lock();
		try {
			// Suspension is forwarded to onConnectionSuspended only when melrario is false and
			// break__3 exists with d0 set. Otherwise while__3 handles it, and throw__3 records
			// which path was taken.
			if (!IReader.melrario(connection) && IReader.break__3(connection) != null &&
					IReader.break__3(connection).d0()) {
				IReader.throw__3(connection, true);
				IReader.const__3(connection).onConnectionSuspended(cause);
			} else {
				IReader.throw__3(connection, false);
				IReader.while__3(connection, cause, alertUserOfProgress);
			}
		} finally {
			IReader.final__3(connection).unlock();
		}
	}
}
