/*
 * Empty final class that types an AcknowledgePurchaseParams.Builder constructor parameter;
 * newBuilder passes null for it.
 */
package app.billing;

public final class PurchaseParamsToken {
}
