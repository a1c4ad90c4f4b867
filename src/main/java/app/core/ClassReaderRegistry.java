/*
 * Looks up ClassReader instances by class and reports whether one exists.
 */
package app.core;

public interface ClassReaderRegistry {
    ClassReader getReader(Class<?> cls);

    boolean hasReader(Class<?> cls);
}
