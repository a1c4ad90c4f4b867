/*
 * Final class with no members; it declares only its type.
 */
package misc;

public final class EmptyMarker {
}
