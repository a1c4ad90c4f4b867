/*
 * Mutable holder for two int values, both starting at zero and set directly by callers.
 */
package vm;

public class IntPair {

    public int first;
    public int second;
}
