/*
 * Declares an empty final class with no members or behavior.
 */
package gl;

public final class ReaderUtils {
}
