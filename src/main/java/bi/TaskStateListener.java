/*
 * Callback with three no-argument hooks: a task starts, completes or fails.
 */
package bi;

public interface TaskStateListener {

    void onStart();

    void onComplete();

    void onFail();

}
