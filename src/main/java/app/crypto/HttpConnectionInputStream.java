/*
 * Wraps an HttpURLConnection's response body as an InputStream so that closing the stream also
 * disconnects the connection. The body is chosen once, in the constructor, which makes the body of
 * an HTTP error response readable through the same stream.
 */
package app.crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpConnectionInputStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpConnectionInputStream(HttpURLConnection urlConnection) throws IOException {
        super(inputStreamOf(urlConnection));
        this.connection = urlConnection;
    }

    // Falls back to the error stream when the response has no regular body.
    private static InputStream inputStreamOf(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            InputStream errorStream = connection.getErrorStream();
            // With no error stream either, the original IOException is rethrown, so the
            // constructor fails and no wrapper is created.
            if (errorStream == null) {
                throw e;
            }
            return errorStream;
        }
    }

    @Override
    public final void close() throws IOException {
        // The stream is closed before disconnecting; if super.close throws, disconnect is not
        // reached.
        super.close();
        connection.disconnect();
    }
}
