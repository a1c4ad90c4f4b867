/*
 * A final class that declares no fields, methods or constants.
 */
package download;

public final class DownloadConstants {
}
