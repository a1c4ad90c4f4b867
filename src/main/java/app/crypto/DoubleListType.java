/*
 * Marker interface with no members; DoubleArrayList implements it.
 */
package app.crypto;

public interface DoubleListType {
}
