/*
 * Empty final class, passed as null for the PendingPurchasesParams token parameter.
 */
package app.billing;

public final class PendingPurchasesToken {
}
