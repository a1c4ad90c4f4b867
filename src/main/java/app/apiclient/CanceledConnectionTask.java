/*
 * Delivers a ConnectionResult with code 16 and a null second argument to the stored
 * progress-report callbacks when performLockedAction runs. The @GuardedBy annotation ties that
 * call to holding mLock, and the zabf state goes to the superclass.
 */
package app.apiclient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.BaseGmsClient;

import javax.annotation.concurrent.GuardedBy;

public final class CanceledConnectionTask extends LockedStateAction {

	public final BaseGmsClient.ConnectionProgressReportCallbacks callbacks;

	public CanceledConnectionTask(ClientConnector callback, zabf state, BaseGmsClient.ConnectionProgressReportCallbacks target) {
		super(state);
		callbacks = target;
	}

	@GuardedBy("mLock")
	@Override
	public final void performLockedAction() {
		callbacks.IReader(new ConnectionResult(16, null));
	}
}
