/*
 * Runs a Task and returns its result; the @WorkerThread annotation marks the interface for use on
 * a worker thread rather than the main thread.
 */
package worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerReader {
    public interface Task<T> {
        T execute();
    }
    <T> T perform(Task<T> task);
}
