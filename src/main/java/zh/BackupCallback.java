/*
 * Reports that a backup or restore ended, OperationType telling which one.
 */
package zh;

public interface BackupCallback {
    public void onSuccess(OperationType operationType);
    public void onFailure(OperationType operationType);
}
