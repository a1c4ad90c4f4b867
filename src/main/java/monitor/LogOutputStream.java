package monitor;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;

import um.LogQueue;

/**
 * An OutputStream that accumulates written bytes into lines and queues each completed line to
 * LogQueue with this stream's type.
 */
public class LogOutputStream extends OutputStream {

    public StringBuilder buffer;
    public int type;

    public LogOutputStream(int type) {
        buffer = new StringBuilder();
        this.type = type;
    }

    public void clear() {
        buffer.setLength(0);
    }

    public String bufferContents() {
        return buffer.toString();
    }

    /**
     * An empty buffer queues nothing. The buffer is cleared only after add() returns, so if it
     * throws, the text stays and is sent with the next line.
     */
    public final void flushLine() {
        try {
            if (!TextUtils.isEmpty(bufferContents())) {
                final LogEntry entry = new LogEntry(type, bufferContents());
                LogQueue.getInstance().enqueue(entry);
                clear();
            }
        } catch (Exception e) {
            // logging failures are ignored
        }
    }

    @Override
    public void write(int data) throws IOException {
        // Each byte is cast to a char on its own, so multi-byte characters are not decoded. The
        // queued line includes its trailing newline.
        buffer.append((char) data);
        if (data == '\n') {
            flushLine();
        }
    }
}
