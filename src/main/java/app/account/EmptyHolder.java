/*
 * Declares an empty final class with no members.
 */
package app.account;

public final class EmptyHolder {
}
