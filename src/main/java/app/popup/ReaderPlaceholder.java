/*
 * Declares an empty final class with no fields or methods.
 */
package app.popup;

public final class ReaderPlaceholder {
}
