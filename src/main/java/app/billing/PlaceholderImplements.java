/*
 * Empty final class that types the ProductQueryParams constructor token; build passes null for it.
 */
package app.billing;

public final class PlaceholderImplements {
}
