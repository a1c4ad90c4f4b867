/*
 * Declares an empty final class with no fields or methods.
 */
package app.library;

public final class Unused
{
}
