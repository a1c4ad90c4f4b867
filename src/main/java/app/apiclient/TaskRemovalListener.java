/*
 * Completion listener that removes its TaskCompletionSource from the container zaad.reading
 * returns for the owner. This happens once the task completes, whether it succeeded, failed or was
 * canceled.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskRemovalListener implements OnCompleteListener {

	public final zaad owner;
	public final TaskCompletionSource source;

	public TaskRemovalListener(zaad owner, TaskCompletionSource source) {
		this.owner = owner;
		this.source = source;
	}

	@Override
	public final void onComplete(@NonNull Task task) {
		zaad.reading(owner).remove(source);
	}
}
