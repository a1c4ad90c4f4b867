/*
 * Parses a TrueType collection header: the 'ttcf' tag, a 32-bit version, the font count and one
 * offset per font, plus three signature fields in version 2.0 headers. readFrom throws
 * FontException for a wrong tag or version and IOException for an impossible count.
 * FontFamilyReader uses the tag error to tell a single font from a collection.
 */
package font;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class TtcHeader {
    /**
     * Font Collection ID tag: 'ttcf'
     */
    public byte[] tag = new byte[4];

    public int version;

    public int fontCount;

    public long[] fontOffsets;

    public long signatureTag;

    public long signatureLength;

    public long signatureOffset;

    public final boolean isTtcTag() throws IOException {
        return (this.tag[0] == 't' || this.tag[0] == 'T') &&
                (this.tag[1] == 't' || this.tag[1] == 'T') &&
                (this.tag[2] == 'c' || this.tag[2] == 'C') &&
                (this.tag[3] == 'f' || this.tag[3] == 'F');
    }

    public boolean readFrom(DataInput dataInput) throws IOException, FontException {
        this.tag[0] = 0;
        dataInput.readFully(this.tag);
        if (!this.isTtcTag()) {
            throw new FontException(FontException.ERR_TTC_TAG_EXCEPTION, 0);
        } else {
            this.version = dataInput.readInt();
            // 65536 and 131072 are versions 1.0 and 2.0, with the major version in the high 16
            // bits.
            if (this.version != 65536 && this.version != 131072) {
                throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, this.version);
            } else {
                int count = dataInput.readInt();
                if (count < 0) {
                    throw new IOException("Invalid font count: " + count);
                }
                // Each offset takes 4 bytes, so the count cannot exceed the remaining bytes
                // divided by 4; with 40 bytes left, at most 10 fonts are accepted. This keeps a
                // corrupt count from allocating a huge array.
                if (dataInput instanceof RandomAccessFile) {
                    RandomAccessFile file = (RandomAccessFile) dataInput;
                    long remaining = file.length() - file.getFilePointer();
                    if (count > remaining / 4) {
                        throw new IOException("Invalid font count: " + count);
                    }
                }
                this.fontCount = count;
                // The array is reused when it is already large enough, so it may hold more entries
                // than fontCount; only the first fontCount are valid.
                if (this.fontOffsets == null || this.fontOffsets.length < this.fontCount) {
                    this.fontOffsets = new long[this.fontCount];
                }

                for (int i = 0; i < this.fontCount; ++i) {
                    // Offsets keep only the low 31 bits.
                    this.fontOffsets[i] = 2147483647 & dataInput.readInt();
                }

                // Only version 2.0 headers carry the signature tag, length and offset.
                if (this.version == 131072) {
                    this.signatureTag = dataInput.readInt() & 2147483647;
                    this.signatureLength = dataInput.readInt() & 2147483647;
                    this.signatureOffset = dataInput.readInt() & 2147483647;
                }

                return true;
            }
        }
    }
}
