/*
 * Declares an empty final class with no fields or methods.
 */
package ij;

public final class LocalFileConstants {

}
