/*
 * Runnable that hands a new ConnectionResult with code 4 to the read method of the object zact.N2
 * returns for the stored client.
 */
package app.apiclient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zact;

public final class ConnectionErrorTask implements Runnable {

	public final zact client;

	public ConnectionErrorTask(zact client) {
		this.client = client;
	}

	@Override
	public final void run() {
		zact.N2(client).read(new ConnectionResult(4));
	}
}
