/*
 * Locked task that asks each Api.Client in the list for its remote service. Each call passes
 * zaaw.final__3 of the owner and the value just stored in break__3 on the owner's m field.
 */
package app.apiclient;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;

import java.util.ArrayList;
import java.util.List;

public final class RemoteServiceTask extends LockedTask {

	public final zaaw owner;
	public final ArrayList<Api.Client> clients;

	public RemoteServiceTask(zaaw owner, ArrayList clients) {
		super(owner, null);
		this.owner = owner;
		this.clients = clients;
	}

	@WorkerThread
	@Override
	public final void execute() {
		runLocked();
	}

	@WorkerThread
	public final void runLocked() {
		// The field is set before the loop, so every client receives the same value, read back
		// from the field. An empty list leaves only this update.
		zaaw.class__3(owner).m.break__3 = zaaw.super__3(owner);
		List<Api.Client> clients = this.clients;
		int size = clients.size();
		for (int i = 0; i < size; ++i) {
			Api.Client client = clients.get(i);
			client.getRemoteService(
					zaaw.final__3(owner),
					zaaw.class__3(owner).m.break__3);
		}
	}
}
