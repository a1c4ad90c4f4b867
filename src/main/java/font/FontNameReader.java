/*
 * Opens a single, non-collection font file and finds the 'name' table in its table directory. It
 * returns the first non-empty family-name string (name ID 1) in whatever language comes first, or
 * null if there is none. Unlike FontFamilyReader it has no collection handling, stop flag or glyph
 * count. The file is closed in finally whether or not a name is found.
 */
package font;

import com.torbedor.iReader.read.Font.FontException;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontNameReader {

    public RandomAccessFile file;
    public OffsetTable offsetTable = new OffsetTable();
    public TableRecord tableRecord = new TableRecord();
    public NameTableHeader nameTableHeader = new NameTableHeader();
    public NameRecord nameRecord = new NameRecord();

    /**
     * Can be called more than once: file is set to null after closing, and errors from close are
     * ignored.
     */
    public final void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
            file = null;
        }
    }

    public String readFontName(String filePath) throws FontException {
        try {
            file = new RandomAccessFile(filePath, "r");

            // Offset Table
            offsetTable.readFrom(file);

            // Table records, we only want "name" table
            boolean found = false;

            // On a match the loop breaks, leaving tableRecord holding the name table's record for
            // the seek and string offset below.
            for (int i = 0; i < offsetTable.numTables; ++i) {
                tableRecord.readFrom(file);

                if (tableRecord.tag[0] == 'n' || tableRecord.tag[0] == 'N') {
                    if (tableRecord.tag[1] == 'a' || tableRecord.tag[1] == 'A') {
                        if (tableRecord.tag[2] == 'm' || tableRecord.tag[2] == 'M') {
                            if (tableRecord.tag[3] == 'e' || tableRecord.tag[3] == 'E') {
                                found = true;
                                break;
                            }
                        }
                    }
                }
            }

            // A font without a name table yields null, not an error.
            if (!found) {
                return null;
            }

            file.seek(tableRecord.offset);

            nameTableHeader.readFrom(file);

            byte[] part = new byte[128];

            for (int i = 0; i < nameTableHeader.count; ++i) {
                nameRecord.readFrom(file);

                // 该记录里存的是font family name
                if (1 == nameRecord.nameId) {
                    // Saved so that, after an empty string, the next record is read from the
                    // record array.
                    long pos = file.getFilePointer();

                    long startOffset = tableRecord.offset + nameTableHeader.stringOffset + nameRecord.offset;
                    file.seek(startOffset);

                    // The buffer grows for strings longer than 128 bytes.
                    if (nameRecord.length > part.length) {
                        part = new byte[nameRecord.length];
                    }

                    file.readFully(part, 0, nameRecord.length);

                    String name = new String(part, 0, nameRecord.length, nameRecord.getEncoding());

                    if (name.length() > 0) {
                        return name;
                    } else {
                        file.seek(pos);
                    }
                }
            }

            return null;
        } catch (IOException e) {
            // Only I/O errors are wrapped; a FontException from OffsetTable.readFrom passes
            // through unchanged.
            throw new FontException(e.toString(), FontException.ERR_IO_EXCEPTION, 0);
        } finally {
            close();
        }
    }
}
