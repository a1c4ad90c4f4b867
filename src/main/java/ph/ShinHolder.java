/*
 * Declares an empty final class with no fields or methods.
 */
package ph;

public final class ShinHolder {
}
