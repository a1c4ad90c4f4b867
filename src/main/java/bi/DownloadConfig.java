/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package bi;

public final class DownloadConfig {
}
