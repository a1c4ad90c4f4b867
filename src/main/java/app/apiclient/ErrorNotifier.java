/*
 * Runnable that defers a call to zabq.ff with the stored client state and error code to whichever
 * thread runs it.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zabq;

public final class ErrorNotifier implements Runnable {

	public final zabq clientState;
	public final int errorCode;

	public ErrorNotifier(zabq clientState, int errorCode) {
		this.clientState = clientState;
		this.errorCode = errorCode;
	}

	@Override
	public final void run() {
		zabq.ff(clientState, errorCode);
	}
}
