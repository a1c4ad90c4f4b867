/*
 * Pairs a supports check on a Class with bind, which returns its ClassBinding.
 */
package app.crypto;

public interface ClassResolver {
    boolean supports(Class type);
    ClassBinding bind(Class type);
}
