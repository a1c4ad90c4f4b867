/*
 * Completes a StatusPendingResult with a Status of code 8 whenever a connection failure is
 * reported. The ConnectionResult is never examined, so every failure yields the same status.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

	public final StatusPendingResult result;

	public ConnectionFailedListener(zabe client, StatusPendingResult result) {
		this.result = result;
	}

	@Override
	public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		result.IReader(new Status(8));
	}
}
