/*
 * Restores the shelf from the backup file without first taking a new backup.
 */
package lordetia;

public class RestoreSort extends BaseSort {

    public RestoreSort() {
        super(false);
    }

    @Override
    public void sortBooks() {
        backupOrRestore(false);
    }
}
