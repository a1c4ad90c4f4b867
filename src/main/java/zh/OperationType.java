/*
 * Tells a BackupCallback whether a backup or a restore has ended.
 */
package zh;

public enum OperationType {
    BACKUP,
    RESTORE
}
