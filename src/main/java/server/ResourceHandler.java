package server;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Serves a book's resources (images, audio) to the local http server.
 */
public interface ResourceHandler {
    boolean isEnabled();

    /**
     * Writes the resource that urlString names, from start to end (start below 0: all of it).
     */
    boolean handle(OutputStream outputStream, String urlString, int start, int end) throws IOException;

    boolean isOpen();
}
