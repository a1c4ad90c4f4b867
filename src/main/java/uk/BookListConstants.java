/*
 * Empty final class with no constants declared.
 */
package uk;

public final class BookListConstants {
}
