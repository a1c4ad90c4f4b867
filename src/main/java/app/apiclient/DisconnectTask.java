/*
 * Runnable that disconnects the object returned by zabq.this__3 for the listener's client state.
 * The reason it gives is that object's class name followed by a signed-out note.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zabq;

public final class DisconnectTask implements Runnable {

	public final SignOutListener task;

	public DisconnectTask(SignOutListener task) {
		this.task = task;
	}

	@Override
	public final void run() {
		final zabq clientState = task.clientState;
		zabq.this__3(clientState).disconnect(zabq.this__3(clientState).getClass().getName().
				concat(" disconnecting because it was signed out."));
	}
}
