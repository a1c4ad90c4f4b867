/*
 * Holds a single mutable static suffix string for domain names.
 */
package quamevia;

public class DomainSuffix {
    public static String apmSuffix = ".apm";
}
