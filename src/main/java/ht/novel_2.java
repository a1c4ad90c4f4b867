/*
 * Declares an empty final class with no fields or methods.
 */
package ht;

public final class novel_2 {
}
