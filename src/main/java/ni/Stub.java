/*
 * Declares an empty final class with no fields or methods.
 */
package ni;

public final class Stub
{

}
