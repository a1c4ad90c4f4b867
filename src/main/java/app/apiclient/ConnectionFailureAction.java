/*
 * A LockedStateAction that reports a failed availability check. When applied under the state lock,
 * and only while its target is still the current state, it passes the stored ConnectionResult to
 * zaaw.native__3 on the manager of the ConnectClientsTask that created it.
 */
package app.apiclient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionFailureAction extends LockedStateAction {
    public final ConnectClientsTask task;
    public final ConnectionResult result;

    public ConnectionFailureAction(ConnectClientsTask task, zabf target, ConnectionResult result) {
        super(target);
        this.task = task;
        this.result = result;
    }

    @Override
    @GuardedBy("mLock")
    public final void performLockedAction() {
        zaaw.native__3(this.task.manager, this.result);
    }
}
