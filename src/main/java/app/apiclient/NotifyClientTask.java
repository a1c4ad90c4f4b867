/*
 * Locked state action whose performLockedAction delegates to execute. execute calls IReader with
 * null on the n field of the object zaaj.sorry returns for the owner.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class NotifyClientTask extends LockedStateAction {

	public final zaaj owner;

	public NotifyClientTask(zaaj owner, zabf state) {
		super(state);
		this.owner = owner;
	}

	@Override
	public final void performLockedAction() {
		execute();
	}

	public final void execute() {
		zaaj.sorry(owner).n.IReader(null);
	}
}
