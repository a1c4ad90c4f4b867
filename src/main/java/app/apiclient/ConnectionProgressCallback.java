/*
 * Receives a service-binding report for one Api and, if the zaaw client is still reachable, checks
 * that it runs on the client's handler thread. It then handles the report under the client's lock.
 * The client is held weakly so a pending report does not keep it alive. isAllowResolution exposes
 * the flag fixed at construction, which is passed on to melrario.
 */
package app.apiclient;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ConnectionProgressCallback implements BaseGmsClient.ConnectionProgressReportCallbacks {

	public final WeakReference<zaaw> clientRef;
	public final Api<?> api;
	public final boolean allowResolution;

	public ConnectionProgressCallback(final zaaw client, final Api<?> api, final boolean allowResolution) {
		clientRef = new WeakReference<>(client);
		this.api = api;
		this.allowResolution = allowResolution;
	}

	@Override
	public final void IReader(@NonNull final ConnectionResult connectionResult) {
		// The reference is null once the client has been collected, and the report then becomes a
		// no-op.
		final zaaw client = clientRef.get();
		if (client == null) {
			return;
		}

		Preconditions.break__3(
				Looper.myLooper() == zaaw.class__3(client).m.this__3(),
				"onReportServiceBinding must be called on the GoogleApiClient handler thread");

		// State check and failure handling run under one lock. An unsuccessful result (d0 false)
		// goes to melrario, and public__3 still runs whenever lala holds, even after a failure.
		zaaw.throw__3(client).lock();
		try {
			// static__3 with argument 0 gates all handling; when it is false the report is dropped
			// while the lock is held.
			if (zaaw.static__3(client, 0)) {
				if (!connectionResult.d0()) {
					zaaw.melrario(client, connectionResult, api, allowResolution);
				}
				if (zaaw.lala(client)) {
					zaaw.public__3(client);
				}
			}
		} finally {
			zaaw.throw__3(client).unlock();
		}
	}

	public static boolean isAllowResolution(ConnectionProgressCallback callback) {
		return callback.allowResolution;
	}
}
