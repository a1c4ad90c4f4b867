/*
 * An empty final class with no members, so it has no behaviour of its own.
 */
package app.crypto;

public final class UtilityHolder {}
