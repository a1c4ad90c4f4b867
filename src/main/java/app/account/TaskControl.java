/*
 * Lets a caller ask a task to stop and check whether it has stopped.
 */
package app.account;

public interface TaskControl {
    boolean isStopped();

    void stop();
}
