package rm;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * Reads the head of an HTTP request one byte at a time, each byte as one char, so that whatever
 * follows (the body) is still unread in the underlying stream.
 */
public class RequestReader extends Reader {
    public InputStream in;

    public RequestReader(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() throws IOException {
        return in.read();
    }

    @Override
    public int read(char[] buffer, int offset, int length) throws IOException {
        int count = 0;
        while (count < length) {
            int b = in.read();
            if (b == -1) {
                return count == 0 ? -1 : count;
            }
            buffer[offset + count++] = (char) b;
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
