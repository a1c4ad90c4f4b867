/*
 * Empty final class that types the PendingPurchasesBuilder constructor which delegates to the
 * no-argument one.
 */
package app.billing;

public final class PlaceholderPrivate {
}
