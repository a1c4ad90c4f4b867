/*
 * Empty final class that types an AcknowledgePurchaseParams constructor parameter; build passes
 * null for it.
 */
package app.billing;

public final class PurchaseTokenParamsToken {
}
