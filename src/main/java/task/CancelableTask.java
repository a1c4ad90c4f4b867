package task;

/**
 * A running task that can be stopped.
 */
public interface CancelableTask {
    void cancel();
}
