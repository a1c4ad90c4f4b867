/*
 * Holds the state of one connection and is passed to each RequestHandler. It keeps the socket, a
 * request reader used for header text, a raw body stream, the output stream, request and response
 * header collections, and request params. The fields are public and filled through setters; the
 * getters return them as stored, without copying or null checks. close releases the streams and
 * then the socket.
 */
package sm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class HttpContext implements HttpConnection {

    public Socket socket;
    public rm.RequestReader rmReader;
    public OutputStream outputStream;
    public InputStream bodyStream;
    public HttpHeadersCollection requestHeaders;
    public HttpHeadersCollection responseHeaders;
    public RequestParams requestParams;

    @Override
    public boolean isClosed() {
        return this.isSocketClosed();
    }

    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    public void setRequestHeaders(HttpHeadersCollection requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setSocket(Socket underlySocket) {
        this.socket = underlySocket;
    }

    public void setResponseHeaders(HttpHeadersCollection headers) {
        this.responseHeaders = headers;
    }

    /**
     * Closing goes body, output, then socket. The single catch means an IOException from an
     * earlier close skips the later ones, including the socket.
     */
    public void close() {
        try {
            if (this.bodyStream != null) {
                this.bodyStream.close();
            }

            if (this.outputStream != null) {
                this.outputStream.close();
            }

            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }

    }

    public void setBodyStream(InputStream bodyStream) {
        this.bodyStream = bodyStream;
    }

    public void setRequestParams(RequestParams requestParams) {
        this.requestParams = requestParams;
    }

    public Socket getSocket() {
        return this.socket;
    }

    public RequestParams getRequestParams() {
        return this.requestParams;
    }

    public HttpHeadersCollection getResponseHeaders() {
        return this.responseHeaders;
    }

    public rm.RequestReader getRmReader() {
        return this.rmReader;
    }

    public InputStream getBodyStream() {
        return this.bodyStream;
    }

    public void setRmReader(rm.RequestReader rmReader) {
        this.rmReader = rmReader;
    }

    public void setOutputStream(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    /**
     * A socket counts as closed when it is null, was never connected, is closed, or has either
     * half shut down; isClosed relies on this test.
     */
    public boolean isSocketClosed() {
        return this.socket == null ? true : (!this.socket.isConnected() || this.socket.isClosed() || this.socket.isInputShutdown() || this.socket.isOutputShutdown());
    }

    public HttpHeadersCollection getRequestHeaders() {
        return this.requestHeaders;
    }
}
