/*
 * Declares an empty abstract type, which is the type of the builder's kind field.
 */
package config;

public abstract class Kind {
}
