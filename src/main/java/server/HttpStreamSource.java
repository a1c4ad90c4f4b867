/*
 * Data source behind the local HTTP server; Listener serves a connection only while isOpen returns
 * true.
 */
package server;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 用于本地http server返回数据的接口
 */
public interface HttpStreamSource {
    boolean write(OutputStream outputStream, String uri, int start, int end) throws IOException;

    boolean isOpen();

    boolean isReading();
}
