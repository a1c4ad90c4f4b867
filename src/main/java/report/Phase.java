/*
 * Enum with two constants, L0 and L1, built with the values 0 and 1.
 */
package report;

public enum Phase {
    L0(0),
    L1(1);
    Phase(int i) {
    }
}
