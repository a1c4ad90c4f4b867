/*
 * Declares an empty final class with no fields or methods.
 */
package reader.ui;

public final class EmptyElse {
}
