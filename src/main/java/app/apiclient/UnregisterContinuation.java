/*
 * Continuation over a Task<Boolean>. A true result yields null, and a false one throws
 * ApiException with Status code 13 and a message saying the listener is already unregistered.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class UnregisterContinuation implements Continuation {

	@Override
	public final Object then(@NonNull Task task) throws Exception {
		if ((Boolean) task.getResult()) {
			return null;
		}
		throw new ApiException(new Status(13, "listener already unregistered"));
	}
}
