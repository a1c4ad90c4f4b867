package sync

/**
 * Account calls sync() after each account switch. The dialog records it would bring in line with
 * the new account are not part of this tree, so a switch has nothing to sync here.
 */
object DialogSyncManager {
    fun sync() {
    }
}
