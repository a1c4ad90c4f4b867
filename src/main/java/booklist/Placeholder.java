/*
 * Declares an empty final class with no fields or methods.
 */
package booklist;

public final class Placeholder {
}
