/*
 * Functional interface whose one method returns an untyped Object.
 */
package app.measurement;

public interface Supplier {
    Object get();
}
