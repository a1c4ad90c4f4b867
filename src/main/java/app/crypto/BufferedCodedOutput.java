/*
 * Writes protocol-buffer wire data to an OutputStream through a fixed buffer inherited from
 * CodedOutputBase. Before encoding, each write makes sure the buffer has room for the largest
 * possible encoding of what it writes, flushing the buffered bytes to the stream if it does not.
 * Tags are the field number shifted left three bits, OR'd with the wire type. Buffered bytes reach
 * the stream only on a flush, so callers must call mynovel at the end.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgmx;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoa;
import com.google.android.gms.internal.ads.zzgod;
import com.google.android.gms.internal.ads.zzgqg;

import java.io.IOException;
import java.io.OutputStream;

public final class BufferedCodedOutput extends CodedOutputBase {
    public final OutputStream out;

    public BufferedCodedOutput(OutputStream outputStream, int bufferSize) {
        super(bufferSize);
        out = outputStream;
    }

    @Override
    public final void IReader(byte[] value, int offset, int length) throws IOException {
        writeRawBytes(value, offset, length);
    }

    @Override
    public final void break__3(int fieldNumber, zzgqg message, MessageWriter writer) throws IOException {
        // Wire type 2 is length-delimited: the message's size from novel(writer) is written before
        // the body, so a reader knows where the body ends.
        final__3((fieldNumber << 3) | 2);
        final__3(((zzgmx) message).novel(writer));
        writer.writeTo(message, IReader);
    }

    @Override
    public final void catch__3(int fieldNumber, String value) throws IOException {
        final__3((fieldNumber << 3) | 2);
        writeStringNoTag(value);
    }

    @Override
    public final void class__3(int fieldNumber, int wireType) throws IOException {
        final__3((fieldNumber << 3) | wireType);
    }

    @Override
    public final void const__3(int fieldNumber, int value) throws IOException {
        // Reserves room for the tag and value together before encoding either, so no flush can
        // fall between them.
        ensureSpace(20);
        bufferUInt32(fieldNumber << 3);
        bufferUInt32(value);
    }

    @Override
    public final void ff(int fieldNumber, long value) throws IOException {
        ensureSpace(20);
        bufferUInt32(fieldNumber << 3);
        bufferUInt64(value);
    }

    @Override
    public final void final__3(int value) throws IOException {
        // A 32-bit varint carries seven payload bits per byte, so it takes at most five bytes.
        ensureSpace(5);
        bufferUInt32(value);
    }

    @Override
    public final void sorry(byte value) throws IOException {
        // Flushes only when the buffer is completely full, because a single byte needs just one
        // free slot.
        if (position == limit) {
            flushBuffer();
        }
        bufferByte(value);
    }

    @Override
    public final void else__3(long value) throws IOException {
        ensureSpace(8);
        bufferFixed64(value);
    }


    @Override
    public final void if__3(int value) throws IOException {
        ensureSpace(4);
        bufferFixed32(value);
    }

    @Override
    public final void for__3(int fieldNumber, long value) throws IOException {
        // Wire type 1 marks a fixed 64-bit field, always followed by eight raw bytes.
        ensureSpace(18);
        bufferUInt32((fieldNumber << 3) | 1);
        bufferFixed64(value);
    }

    @Override
    public final void do__3(int fieldNumber, int value) throws IOException {
        ensureSpace(14);
        // Wire type 5 marks a fixed 32-bit field, always followed by four raw bytes.
        bufferUInt32((fieldNumber << 3) | 5);
        bufferFixed32(value);
    }

    @Override
    public final void hello(int fieldNumber, boolean value) throws IOException {
        ensureSpace(11);
        bufferUInt32(fieldNumber << 3);
        // A boolean is a one-byte varint: 1 for true, 0 for false.
        bufferByte(value ? (byte) 1 : 0);
    }

    @Override
    public final void goto__3(int fieldNumber, int value) throws IOException {
        ensureSpace(20);
        bufferUInt32(fieldNumber << 3);
        // Negative ints are sign-extended and written as 64-bit varints, as the wire format
        // requires for int32; -1, for example, becomes ten bytes.
        if (value >= 0) {
            bufferUInt32(value);
        } else {
            bufferUInt64((long) value);
        }
    }


    @Override
    public final void mynovel() throws IOException {
        // Skips the stream write when nothing is buffered.
        if (position > 0) {
            flushBuffer();
        }
    }

    public final void writeStringNoTag(String value) throws IOException {
        try {
            // A UTF-16 char encodes to at most three UTF-8 bytes, so a 10-char string needs at
            // most 30 bytes plus its length prefix.
            int maxLength = value.length() * 3;
            int maxLengthVarIntSize = zzgod.reading(maxLength);
            int limit = this.limit;
            // If the worst case could not fit even in an empty buffer, the string is encoded into
            // its own array and written with writeRawBytes, which can bypass the buffer.
            if (maxLengthVarIntSize + maxLength > limit) {
                // Too large for the buffer: encode into a separate array and write it through.
                byte[] encoded = new byte[maxLength];
                int actualLength = Utf8Encoder.encode(value, encoded, 0, maxLength);
                final__3(actualLength);
                writeRawBytes(encoded, 0, actualLength);
                return;
            }
            // Flushing here guarantees the worst case fits after position, so neither in-buffer
            // path below can overrun.
            if (maxLengthVarIntSize + maxLength > limit - position) {
                flushBuffer();
            }
            int minLengthVarIntSize = zzgod.reading(value.length());
            int oldPosition = position;
            try {
                int length;
                // UTF-8 length lies between the char count and three times it, so when both bounds
                // give the same prefix size the real length does too; the text is then encoded
                // first and the prefix written into the gap left for it.
                if (minLengthVarIntSize == maxLengthVarIntSize) {
                    // The length prefix has a known size, so encode right after it and fill it in afterwards.
                    int start = oldPosition + minLengthVarIntSize;
                    position = start;
                    int end = Utf8Encoder.encode(value, buffer, start, this.limit - start);
                    // Rewinds to the gap so bufferUInt32 writes the length there, then moves
                    // position past the encoded text.
                    position = oldPosition;
                    length = end - oldPosition - minLengthVarIntSize;
                    bufferUInt32(length);
                    position = end;
                } else {
                    // Otherwise the exact byte length is computed with an extra pass over the
                    // string, so the prefix can be written ahead of the text.
                    length = Utf8Encoder.encodedLength(value);
                    bufferUInt32(length);
                    position = Utf8Encoder.encode(value, buffer, position, length);
                }
                totalBytesWritten += length;
            } catch (Utf8EncodeException e) {
                // Undoes the partial write so position and totalBytesWritten match their state
                // before the string, then rethrows to the outer handler.
                totalBytesWritten -= position - oldPosition;
                position = oldPosition;
                throw e;
            } catch (ArrayIndexOutOfBoundsException e) {
                // An out-of-bounds write into the buffer is reported as zzgoa.
                throw new zzgoa(e);
            }
        } catch (Utf8EncodeException e) {
            // An encoding failure from any path ends up here and is handed to novel together with
            // the original string.
            novel(value, e);
        }
    }


    @Override
    public final void shin(int fieldNumber, zzgno value) throws IOException {
        // Length-delimited: the size from value.break__3() goes before the bytes that
        // value.switch__3 writes.
        final__3((fieldNumber << 3) | 2);
        final__3(value.break__3());
        value.switch__3(this);
    }

    @Override
    public final void super__3(long value) throws IOException {
        ensureSpace(10);
        bufferUInt64(value);
    }

    @Override
    public final void this__3(int value) throws IOException {
        // Negative values take the 64-bit path so they are sign-extended; non-negative ones use
        // the shorter 32-bit varint.
        if (value >= 0) {
            final__3(value);
        } else {
            super__3((long) value);
        }
    }

    public final void flushBuffer() throws IOException {
        // Resets position to 0 after writing; totalBytesWritten is not changed here.
        out.write(buffer, 0, position);
        position = 0;
    }

    public final void ensureSpace(int requiredSize) throws IOException {
        // With limit 4096 and position 4090, a request for 8 bytes flushes first, because only 6
        // remain.
        if (limit - position < requiredSize) {
            flushBuffer();
        }
    }

    public final void writeRawBytes(byte[] value, int offset, int length) throws IOException {
        int limit = this.limit;
        int position = this.position;
        // Fast path: the bytes fit after position and are copied straight in.
        if (limit - position >= length) {
            System.arraycopy(value, offset, buffer, position, length);
            this.position += length;
            totalBytesWritten += length;
            return;
        }
        // Otherwise the buffer is filled to its limit and flushed; with limit 100, position 90 and
        // length 250, 10 bytes are copied and flushed and 240 remain.
        int bytesWritten = limit - position;
        System.arraycopy(value, offset, buffer, position, bytesWritten);
        int nextOffset = offset + bytesWritten;
        int remaining = length - bytesWritten;
        this.position = this.limit;
        totalBytesWritten += bytesWritten;
        flushBuffer();
        int newLimit = this.limit;
        // The rest goes into the now-empty buffer if it fits, otherwise straight to the stream; in
        // the example, 240 exceeds 100 and is written directly.
        if (remaining <= newLimit) {
            System.arraycopy(value, nextOffset, buffer, 0, remaining);
            this.position = remaining;
        } else {
            out.write(value, nextOffset, remaining);
        }
        totalBytesWritten += remaining;
    }
}
