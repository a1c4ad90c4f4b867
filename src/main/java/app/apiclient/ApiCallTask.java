/*
 * Adapts a remote call to a Task: subclasses supply doExecute, and read runs it against a zabq and
 * turns each failure into an exception on taskSource. Status failures are wrapped in ApiException.
 * Every failure uses trySetException, so a task that is already complete ignores later failures
 * instead of throwing.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zac;
import com.google.android.gms.common.api.internal.zai;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ApiCallTask<T> extends zac {
    /**
     * Nothing in this class sets a result on it; only failures are reported here.
     */
    public final TaskCompletionSource<T> taskSource;

    public ApiCallTask(int i, TaskCompletionSource<T> taskCompletionSource) {
        super(i);
        this.taskSource = taskCompletionSource;
    }

    @Override
    public void book(@NonNull zaad zaad, boolean z) {
    }

    @Override
    public final void IReader(@NonNull Status status) {
        this.taskSource.trySetException(new ApiException(status));
    }

    @Override
    public final void reading(@NonNull Exception exception) {
        this.taskSource.trySetException(exception);
    }

    public abstract void doExecute(zabq<?> zabq) throws RemoteException;

    @Override
    public final void read(zabq<?> zabq) throws DeadObjectException {
        // DeadObjectException is a subclass of RemoteException, so its catch must come first. It
        // fails the task and is also rethrown to the caller, while other RemoteExceptions only
        // fail the task.
        try {
            doExecute(zabq);
        } catch (DeadObjectException e) {
            IReader(zai.story(e));
            throw e;
        } catch (RemoteException e2) {
            IReader(zai.story(e2));
        } catch (RuntimeException e3) {
            // RuntimeExceptions reach the task unchanged, without being wrapped in a Status.
            this.taskSource.trySetException(e3);
        }
    }
}
