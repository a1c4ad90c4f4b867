/*
 * Exposes one shared platform component, built once at class load and only when an Android main
 * looper is found.
 */
package ht;

import gt.path_2;

public abstract class IReader {
    /**
     * Null when no main looper exists or when reading.reading() cannot build the implementation.
     */
    public static final IReader read = reading.read() ? reading.reading() : null;
    public final gt.novel_2 IReader;
    public final path_2 reading_3;

    public IReader(gt.novel_2 novel, path_2 factory) {
        this.IReader = novel;
        this.reading_3 = factory;
    }


    public static boolean IReader() {
        return read != null;
    }

    public static IReader reading() {
        return read;
    }
}
