/*
 * Declares an empty final class with no fields or methods.
 */
package qh;

public final class Constants {
}
