/*
 * Empty final class that declares no fields or methods.
 */
package app.account2;

public final class ReadMarker {
}
