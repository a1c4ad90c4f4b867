/*
 * Runnable that reads two values from the stored zaaw through catch__3 and break__3, then passes
 * the second to the first's IReader method.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zaaw;

public final class ConnectCallbackTask implements Runnable {

	public final zaaw client;

	public ConnectCallbackTask(zaaw client) {
		this.client = client;
	}

	@Override
	public final void run() {
		zaaw.catch__3(client).IReader(zaaw.break__3(client));
	}
}
