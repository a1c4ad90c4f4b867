/*
 * Single-method callback that supplies an int on demand to whoever holds it.
 */
package vm;

public interface IntProvider {
    int getValue();
}
