/*
 * Parses the leading file header from a RandomAccessFile. It checks the "ITSF" signature, accepts
 * version 2 or 3, and records the directory offset, language id and content range. It then turns
 * the language id into a charset name. read must run first: before it, version is 0, so
 * getHeaderSize returns 0 and charsetForLcid returns "iso-8859-1".
 */
package sf;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class ChmHeader {
    public static final String SIGNATURE = "ITSF";
    public static final int VERSION_2 = 2;
    public static final int VERSION_3 = 3;
    public static final int HEADER_SIZE_V3 = 0x60;
    public static final int HEADER_SIZE = 0x58;

    public String signature;
    public int version;
    public int headerLength;
    public int directoryOffset;
    public int language;
    public long contentOffset;
    public long contentEnd;
    public long contentLength;
    public String charset = "iso-8859-1";

    // maps the Windows language id of the file to a charset name
    public String charsetForLcid(){
        // For example, 0x0804 gives "gbk", and 0x0c04 and 0x0404 both give "big5". Any id not
        // listed falls back to "iso-8859-1".
        switch (language) {
            case 0x0401:
                return "iso-8859-6";
            case 0x0408:
                return "ISO-8859-7";
            case 0x040d:
                return "ISO-8859-8";
            case 0x0419:
                return "ISO-8859-5";
            case 0x041f:
                return "ISO-8859-9";
            case 0x0804:
                return "gbk";
            case 0x0c04:
            case 0x0404:
                return "big5";
            case 0x0405:
                return "ISO-8859-2";
            case 0x0411:
                return "euc-jp";
            case 0x0412:
                return "euc-kr";
            default:
                return "iso-8859-1";
        }
    }

    public boolean read(RandomAccessFile file) throws IOException {
        byte[] tmp = new byte[HEADER_SIZE];
        // Exactly 0x58 bytes are read for both versions. A version 3 header's extra field is read
        // afterwards.
        file.readFully(tmp, 0, HEADER_SIZE);
        signature = new String(tmp, 0, 0x04);

        if (!signature.equals(SIGNATURE)) {
            ErrorLog.getInstance().log(1, SIGNATURE, "read", "signature error:"
                + signature);
            return false;
        }

        version = ByteUtils.readIntLE(tmp, 0x04);

        if (version != VERSION_2 && version != VERSION_3) {
            ErrorLog.getInstance().log(1, SIGNATURE, "read", "version error:" + version);
            return false;
        }

        headerLength = ByteUtils.readIntLE(tmp, 0x08);

        directoryOffset = ByteUtils.readIntLE(tmp, 0x10);

        language = ByteUtils.readIntLE(tmp, 0x14);
        charset = charsetForLcid();


        // Offsets 72 and 80 are 0x48 and 0x50, the last sixteen bytes of the 0x58 buffer.
        contentOffset = ByteUtils.readLongLE(tmp, 72);
        contentLength = ByteUtils.readLongLE(tmp, 80);

        if (version == 3) {
            // read v3 field(contentEnd)
            file.readFully(tmp, 0, 8);
            contentEnd = ByteUtils.readLongLE(tmp, 0);
        } else {
            // For example, offset 0x1000 and length 0x200 give contentEnd 0x1200.
            contentEnd = contentOffset + contentLength;
        }
        return true;
    }

    /**
     * Matches the number of bytes read consumed for the parsed version.
     */
    public int getHeaderSize(){
        if(version == VERSION_2){
            return HEADER_SIZE;
        }else if(version == VERSION_3){
            return HEADER_SIZE_V3;
        }

        return 0;
    }
}
