/*
 * Final class with no members, constructors or behaviour of its own.
 */
package si;

public final class EmptyTag {
}
