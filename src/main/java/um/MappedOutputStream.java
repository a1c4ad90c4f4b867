/*
 * Wraps another stream and passes each byte on after mapping it through a lookup table indexed by
 * its unsigned value; flush and close go straight through. Bulk writes reach write(int) one byte
 * at a time.
 */
package um;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class MappedOutputStream extends OutputStream {

    public OutputStream target;

    public MappedOutputStream(OutputStream target) {
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public void close() throws IOException {
        target.close();
    }

    @Override
    public void flush() throws IOException {
        target.flush();
    }

    // each byte is replaced by its entry in the table
    @Override
    public void write(int i) throws IOException {
        // Masking maps signed bytes into 0 to 255, so -1 indexes entry 255.
        int idx = i & 0xff;
        target.write(table[idx]);
    }

    public char[] table = {};
}
