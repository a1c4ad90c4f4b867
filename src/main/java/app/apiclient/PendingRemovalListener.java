/*
 * Status listener that, once the watched BasePendingResult reports a status, removes that result
 * from the container zaad.IReader returns for the owner. The status value itself is not examined.
 */
package app.apiclient;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zaad;

public final class PendingRemovalListener implements PendingResult.StatusListener {

	public final zaad owner;
	public final BasePendingResult result;

	public PendingRemovalListener(zaad owner, BasePendingResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void IReader(final Status status) {
		zaad.IReader(owner).remove(result);
	}
}
