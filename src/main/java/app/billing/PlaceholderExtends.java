/*
 * Empty interface. BillingBroadcastManager takes it as a constructor parameter and returns it from
 * resetState, always as null.
 */
package app.billing;

public interface PlaceholderExtends {
}
