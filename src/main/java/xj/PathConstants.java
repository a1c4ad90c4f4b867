/*
 * Final class with an empty body; it declares no fields or methods.
 */
package xj;

public final class PathConstants {}
