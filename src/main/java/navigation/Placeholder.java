/*
 * Empty final class with no fields or methods.
 */
package navigation;

public final class Placeholder {
}
