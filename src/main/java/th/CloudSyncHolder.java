/*
 * Declares an empty final class with no members.
 */
package th;

public final class CloudSyncHolder {
}
