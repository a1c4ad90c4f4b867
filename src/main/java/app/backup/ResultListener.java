/*
 * Receives the end of a backup or restore, success or failure.
 */
package app.backup;

public interface ResultListener {
    void onSuccess(OperationType type);

    void onError(OperationType type);
}
