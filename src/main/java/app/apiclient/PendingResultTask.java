/*
 * Worker-thread Runnable that transforms a result through the object from zada.book and posts the
 * outcome to the handler from zada.story. Message 0 carries the new PendingResult, and message 1
 * carries any RuntimeException. The finally block always resets the flag and passes the result to
 * zada.sorry. If the GoogleApiClient reference still resolves, it also calls switch__3 on that
 * client with the owner.
 */
package app.apiclient;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zada;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingResultTask implements Runnable {

	public final zada owner;
	public final Result result;

	public PendingResultTask(zada owner, Result result) {
		this.owner = owner;
		this.result = result;
	}

	@WorkerThread
	@Override
	public final void run() {
		try {
			// The static flag is TRUE only around the read call; finally resets it, so later work
			// sees FALSE even after an exception.
			BasePendingResult.else__3.set(Boolean.TRUE);
			PendingResult<? extends Result> delPending =
					Preconditions.shll(zada.book(owner)).read(result);
			zada.story(owner).sendMessage(zada.story(owner).obtainMessage(0, delPending));
		} catch (RuntimeException e) {
			zada.story(owner).sendMessage(zada.story(owner).obtainMessage(1, e));
		} finally {
			BasePendingResult.else__3.set(Boolean.FALSE);
			// Runs on success and failure alike, after the message has been posted.
			zada.sorry(owner, result);
			GoogleApiClient apiClient = (GoogleApiClient) zada.mynovel(owner).get();
			if (apiClient != null) {
				apiClient.switch__3(owner);
			}
		}
	}

}
