package vm;

import java.io.IOException;
import java.io.InputStream;

/**
 * A filtered input stream reader.
 */
public class DecodingInputStream extends InputStream {
    public InputStream source;
    public boolean closed;

    public boolean headerChecked;
    public boolean hasHeader;
    public int pending;

    public int current;
    public byte[] oneByte = new byte[1];
    public byte[] header = new byte[8];

    public DecodingInputStream(InputStream source) {
        this.source = source;
    }

    public void markClosed() {
        this.closed = true;
    }

    @Override
    public int read() throws IOException {
        current = source.read();
        if (current == -1) {
            return -1;
        }

        // Only the single-byte read checks for a header: a first byte of 1 starts an 8-byte
        // header, and the byte after it becomes the first data byte. Bulk reads never check.
        if (!headerChecked) {
            headerChecked = true;
            if (current == 1) {
                pending = readHeader(source);
                current = source.read();
            }
        }

        // After markClosed, bytes pass through undecoded unless the header set bit 2.
        if (closed && !hasHeader) {
            return current;
        }

        if (pending != 0) {
            oneByte[0] = (byte) current;
            pending = PacketCodec.descramble(oneByte, 0, oneByte.length, pending);
            current = oneByte[0];
            return current;
        } else {
            return current;
        }
    }

    /**
     * Reads the rest of the 8-byte header and returns the starting value for decoding.
     */
    public final int readHeader(InputStream source) throws IOException {
        // The remaining 7 header bytes must arrive in one read, otherwise an IOException is
        // thrown.
        if (source.read(header, 1, 7) != 7) {
            throw new IOException("protocol");
        }

        short control = PacketCodec.readShort(header, 2);
        int advanceFrom = 0;
        // Control bit 1 enables decoding, starting from the int at offset 4. Bit 2 sets hasHeader,
        // which bulk reads require before they decode.
        if ((control & (1 << 1)) == (1 << 1)) {
            advanceFrom = PacketCodec.readInt(header, 4);
        }
        if ((control & (1 << 2)) == (1 << 2)) {
            hasHeader = true;
        }
        return advanceFrom;
    }

    @Override
    public int read(byte[] ids, int i, int length) throws IOException {
        int result = source.read(ids, i, length);

        if (pending != 0 && result > 0) {
            if (hasHeader) {
                pending = PacketCodec.descramble(ids, i, result, pending);
            }
        }
        return result;
    }
}
