/*
 * Holds the mutable scheme prefix that ApmUrls puts before its host.
 */
package quamevia;

public class UrlScheme {
    public static String scheme = "https://";
}
