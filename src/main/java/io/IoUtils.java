package io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers: whether a path exists, and closing a stream without caring if it fails.
 */
public final class IoUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    private IoUtils() {
    }
}
