/*
 * Declares a single operation that maps a header object to an int score.
 */
package app.crypto;

public interface Scorer {
    int score(Object header);
}
