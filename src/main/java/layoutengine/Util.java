/*
 * Declares an empty final class with no fields or methods.
 */
package layoutengine;

public final class Util {}
