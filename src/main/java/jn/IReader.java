/*
 * Declares three constants, NORMAL, DARK and NIGHT, with no fields or behaviour.
 */
package jn;

public enum IReader {
    NORMAL,
    DARK,
    NIGHT;

    private IReader() {
    }
}
