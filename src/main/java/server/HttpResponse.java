package server;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the head of the local http server's responses to a book resource request.
 */
public class HttpResponse {

    public static String getMimeType(String fileName) {
        return vm.NetUtils.getMimeType(fileName);
    }

    /** 200 with the whole body of length bytes to follow. */
    public static void writeHeader(OutputStream os, int length, String mimeType) throws IOException {
        String head = "HTTP/1.1 200 OK\r\n"
                + "Connection:close\r\n"
                + "Accept-Ranges:bytes\r\n"
                + "Content-Type:" + mimeType + "\r\n"
                + "Content-Length:" + length + "\r\n"
                + "\r\n";
        os.write(head.getBytes());
    }

    /** 206 with the bytes start to end of a resource of total bytes to follow. */
    public static void writeRangeHeader(OutputStream os, int length, String mimeType, int start, int end, int total)
            throws IOException {
        String head = "HTTP/1.1 206 Partial Content\r\n"
                + "Connection:close\r\n"
                + "Accept-Ranges:bytes\r\n"
                + "Content-Type:" + mimeType + "\r\n"
                + "Content-Length:" + length + "\r\n"
                + "Content-Range:bytes " + start + "-" + (end - 1) + "/" + total + "\r\n"
                + "\r\n";
        os.write(head.getBytes());
    }

    /** 404 for a request that names no resource. */
    public static void writeDefault(OutputStream os, String url) throws IOException {
        String head = "HTTP/1.1 404 Not Found\r\n"
                + "Connection:close\r\n"
                + "Content-Length:0\r\n"
                + "\r\n";
        os.write(head.getBytes());
        os.flush();
    }
}
