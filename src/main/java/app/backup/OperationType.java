/*
 * Tells a ResultListener whether a backup or a restore finished.
 */
package app.backup;

public enum OperationType {
    BACKUP, RESTORE
}
