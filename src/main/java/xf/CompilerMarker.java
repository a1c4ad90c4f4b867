/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package xf;

public final class CompilerMarker {
}
