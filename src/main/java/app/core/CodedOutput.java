/*
 * Writes protobuf-style wire format into a byte array from index 0. Tag helpers shift the field
 * number left three bits and OR in the wire type, then call the varint, fixed-width or
 * length-delimited writers, all of which advance one shared position. Running off the array
 * surfaces as zzjj carrying position and limit. path reports the bytes left before limit, and
 * writeString uses that layout to encode UTF-8 in place.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.gms.internal.measurement.zzjl;

import java.io.IOException;
import java.util.Objects;

public final class CodedOutput extends zzjl {
    /**
     * Destination array; overflow is detected through the IndexOutOfBoundsException the array
     * itself raises.
     */
    public final byte[] buffer;
    /**
     * Length passed to the constructor; path and the fast path in final__3 measure free space
     * against it.
     */
    public final int limit;
    /**
     * Index of the next byte to write; each writer advances it by the bytes it stores.
     */
    public int position;

    public CodedOutput(byte[] buffer, int offset, int length) {
        super(null);
        Objects.requireNonNull(buffer, "buffer");
        int bufferLength = buffer.length;
        // Negative when length is negative or larger than the array, e.g. length 20 on a 16-byte
        // buffer gives -4 | 20, which is negative.
        if (((bufferLength - length) | length) < 0) {
            throw new IllegalArgumentException(String.format("Array range is invalid. Buffer.length=%d, offset=%d, length=%d", bufferLength, 0, length));
        }
        this.buffer = buffer;
        this.position = 0;
        this.limit = length;
    }

    @Override
    public final void break__3(int fieldNumber, int wireType) throws IOException {
        // Example: field 2 with wire type 2 gives (2 << 3) | 2 = 0x12.
        class__3((fieldNumber << 3) | wireType);
    }

    @Override
    public final void catch__3(int fieldNumber, int value) throws IOException {
        // Wire type 0; the int is written unsigned, so a negative value takes five bytes.
        class__3(fieldNumber << 3);
        class__3(value);
    }

    @Override
    public final void class__3(int value) throws IOException {
        int position;
        try {
            byte[] buffer = this.buffer;
            // Seven bits per byte, low group first, high bit marking that more follow; 300 becomes
            // 0xAC then 0x02, and the unsigned shift lets the loop end for negatives.
            while (((int) value & -128) != 0) {
                position = this.position;
                this.position = position + 1;
                buffer[position] = (byte) ((value & 127) | 128);
                value >>>= 7;
            }
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) value;
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)), e);
        }
    }

    @Override
    public final void const__3(int fieldNumber, long value) throws IOException {
        class__3(fieldNumber << 3);
        final__3(value);
    }

    @Override
    public final void do__3(int fieldNumber, long value) throws IOException {
        // Wire type 1: a fixed eight-byte little-endian value follows.
        class__3((fieldNumber << 3) | 1);
        if__3(value);
    }

    @Override
    public final void else__3(int value) throws IOException {
        // Negative ints are sign-extended to long, so they take ten bytes like the equal long
        // value.
        if (value >= 0) {
            class__3(value);
        } else {
            final__3((long) value);
        }
    }

    @Override
    public final void final__3(long value) throws IOException {
        int position;
        // The checked loop runs when zzjl.novel() is false or fewer than ten bytes remain before
        // limit.
        if (!zzjl.novel() || this.limit - this.position < 10) {
            while (true) {
                try {
                    // Example: -1L has all 64 bits set, so nine 0xFF bytes are written and the
                    // last group 0x01 ends the loop.
                    if ((value & -128) == 0) {
                        position = this.position;
                        this.position = position + 1;
                        this.buffer[position] = (byte) value;
                        return;
                    }
                    position = this.position;
                    this.position = position + 1;
                    this.buffer[position] = (byte) (((int) value & 127) | 128);
                    value >>>= 7;
                } catch (IndexOutOfBoundsException e) {
                    throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)), e);
                }
            }
        } else {
            // At least ten bytes are left, so a full varint fits without bounds checks
            while (((-128 & value) > 0 ? 1 : ((-128 & value) == 0 ? 0 : -1)) != 0) {
                UnsafeUtil.putByteInArray(this.buffer, this.position, (byte) ((((int) value) & 127) | 128));
                value >>>= 7;
                this.position++;
            }
            UnsafeUtil.putByteInArray(this.buffer, this.position, (byte) value);
            this.position++;
        }
    }

    @Override
    public final void for__3(int fieldNumber, int value) throws IOException {
        // Wire type 0; else__3 chooses between the five-byte and ten-byte varint forms.
        class__3(fieldNumber << 3);
        else__3(value);
    }

    @Override
    public final void goto__3(byte[] bytes, int offset, int length) throws IOException {
        writeBytes(bytes, 0, length);
    }

    @Override
    public final void hello(int fieldNumber, zzjd value) throws IOException {
        // Wire type 2: the length from value.path() has to be written before value.ff(this) emits
        // the contents, because the prefix precedes the bytes.
        class__3((fieldNumber << 3) | 2);
        class__3(value.path());
        value.ff(this);
    }

    @Override
    public final void if__3(long value) throws IOException {
        int position;
        try {
            byte[] buffer = this.buffer;
            position = this.position;
            this.position = position + 1;
            // Least significant byte first: 0x0102L becomes 02 01 and six zero bytes. If the array
            // ends midway, the bytes already stored stay and position keeps its advance.
            buffer[position] = (byte) (((int) value) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) (((int) (value >> 8)) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) (((int) (value >> 16)) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) (((int) (value >> 24)) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) (((int) (value >> 32)) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) (((int) (value >> 40)) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) (((int) (value >> 48)) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) (((int) (value >> 56)) & 255);
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)), e);
        }
    }

    @Override
    public final void mynovel(byte b) throws IOException {
        int position;
        try {
            byte[] buffer = this.buffer;
            position = this.position;
            this.position = position + 1;
            buffer[position] = b;
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)), e);
        }
    }

    public final void writeBytes(byte[] bytes, int offset, int length) throws IOException {
        try {
            // System.arraycopy checks bounds before copying, so on overflow nothing is copied and
            // position is not advanced.
            System.arraycopy(bytes, 0, this.buffer, this.position, length);
            this.position += length;
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(length)), e);
        }
    }

    public final void writeString(String value) throws IOException {
        int oldPosition = this.position;
        try {
            // UTF-8 needs at most three bytes per UTF-16 char, so the byte length lies between
            // value.length() and three times it.
            int maxLengthVarintSize = zzjl.IReader(value.length() * 3);
            int minLengthVarintSize = zzjl.IReader(value.length());
            int newPosition;
            // The prefix size is fixed here, so encode in place and write the length in front afterwards
            if (minLengthVarintSize == maxLengthVarintSize) {
                // Example: "héllo" has 5 to 15 bytes, both one-byte varints, so one byte is
                // reserved; encoding from offset 1 ends at 7 and the prefix written is 7 - 0 - 1 =
                // 6.
                this.position = oldPosition + minLengthVarintSize;
                newPosition = Utf8.encode(value, this.buffer, this.position, this.limit - this.position);
                this.position = oldPosition;
                class__3((newPosition - oldPosition) - minLengthVarintSize);
                this.position = newPosition;
                return;
            }
            // The sizes differ, e.g. 50 chars allow 50 to 150 bytes (one or two varint bytes), so
            // the exact byte count is measured before encoding.
            class__3(Utf8.encodedLength(value));
            byte[] buffer = this.buffer;
            int position = this.position;
            this.position = Utf8.encode(value, buffer, position, this.limit - position);
        } catch (Utf8EncodeException e) {
            // Discards any partial prefix or bytes so story starts from the original position.
            this.position = oldPosition;
            story(value, e);
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(e);
        }
    }

    @Override
    public final void shin(int fieldNumber, int value) throws IOException {
        // Wire type 5: a fixed four-byte little-endian value follows.
        class__3((fieldNumber << 3) | 5);
        shll(value);
    }

    @Override
    public final void shll(int value) throws IOException {
        int position;
        try {
            byte[] buffer = this.buffer;
            position = this.position;
            this.position = position + 1;
            // 0x01020304 is stored as 04 03 02 01.
            buffer[position] = (byte) (value & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) ((value >> 8) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) ((value >> 16) & 255);
            position = this.position;
            this.position = position + 1;
            buffer[position] = (byte) ((value >> 24) & 255);
        } catch (IndexOutOfBoundsException e) {
            throw new zzjj(String.format("Pos: %d, limit: %d, len: %d", Integer.valueOf(this.position), Integer.valueOf(this.limit), Integer.valueOf(1)), e);
        }
    }

    @Override
    public final void sorry(int fieldNumber, boolean value) throws IOException {
        // Wire type 0; a boolean is the single byte 1 or 0.
        class__3(fieldNumber << 3);
        mynovel(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public final void this__3(int fieldNumber, String value) throws IOException {
        // Wire type 2; writeString adds the UTF-8 byte-length prefix.
        class__3((fieldNumber << 3) | 2);
        writeString(value);
    }

    @Override
    public final int path() {
        // Free bytes before limit, the same measure final__3 uses to pick its fast path.
        return this.limit - this.position;
    }
}
