/*
 * Reads a font family name from a TrueType/OpenType file or font collection, and records the glyph
 * count along the way. readFontName opens the file and tries to read a collection header. If that
 * fails on the tag, it reads a single font from offset 0 instead. In both cases readFamilyName
 * walks the table directory and then the name table. The header and record objects are reused and
 * overwritten on every read, so one instance handles one file at a time, and the file is closed
 * after each readFontName call.
 */
package font;

import android.text.TextUtils;

import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class FontFamilyReader {
    /**
     * Sentinel for numGlyphs meaning no maxp table has been read.
     */
    public static final int notFound = -1;
    /**
     * Name ID values as used in the font name table; nameIdCopyright has no initializer and is
     * therefore 0.
     */
    public static int nameIdFamily = 1;
    public static int nameIdSubfamily = 2;
    public static int nameIdUniqueId = 3;
    public static int nameIdFullName = 4;
    public static int nameIdVersion = 5;
    public static int nameIdPostScript = 6;
    public static int nameIdTrademark = 7;
    public static int nameIdManufacturer = 8;
    public static int nameIdDesigner = 9;
    public static int nameIdDescription = 10;
    public static int nameIdVendorUrl = 11;
    public static int nameIdDesignerUrl = 12;
    public static int nameIdLicense = 13;
    public static int nameIdCopyright;
    /**
     * Every loop in both read methods tests this before each record, so setting it true makes them
     * return early with whatever they have found so far.
     */
    public boolean stopped;
    public TtcHeader ttcHeader = new TtcHeader();
    public OffsetTable offsetTable = new OffsetTable();
    public TableRecord tableRecord = new TableRecord();
    public NameTableHeader nameTableHeader = new NameTableHeader();
    public NameRecord nameRecord = new NameRecord();
    public RandomAccessFile randomAccessFile;
    /**
     * Filled from the maxp table by readFamilyName and reset to notFound at the start of each
     * readFontName.
     */
    public int numGlyphs = notFound;

    public FontFamilyReader() {
    }

    public boolean hasNumGlyphs() {
        return this.numGlyphs != notFound;
    }

    public long getNumGlyphs() {
        return this.numGlyphs;
    }

    public final boolean isStopped() {
        return this.stopped;
    }

    public final void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public String readFontName(String filePath) throws FontException {
        // Clears the glyph count left from an earlier file so hasNumGlyphs describes only this
        // one.
        this.numGlyphs = -1;

        try {
            String name = filePath.toLowerCase();
            if (name.endsWith(".tmp")) {
                // Paths ending in .tmp are rejected before any file is opened.
                throw new FontException();
            } else if (name.endsWith(".otf")) {
                // Files ending in .otf are not parsed; the name comes from the path through
                // FILE.getNameNoPostfix.
                return FILE.getNameNoPostfix(filePath);
            } else {
                this.randomAccessFile = new RandomAccessFile(filePath, "r");

                try {
                    // Throws FontException with ERR_TTC_TAG_EXCEPTION when the first four bytes
                    // are not 'ttcf', which the catch below treats as a single font rather than a
                    // failure.
                    this.ttcHeader.readFrom(this.randomAccessFile);

                    // Returns the family name of the first font in the collection that yields one;
                    // gives null when none does or when stopped is set.
                    for (int i = 0; i < this.ttcHeader.fontCount && !this.stopped; ++i) {
                        this.randomAccessFile.seek(this.ttcHeader.fontOffsets[i]);
                        String family = this.readFamilyName();
                        if (family != null) {
                            return family;
                        }
                    }

                    return null;
                } catch (FontException e) {
                    // not a font collection: read the single font from the start
                    if (e.getErrCode() != FontException.ERR_TTC_TAG_EXCEPTION) {
                        throw e;
                    } else {
                        // The failed tag read moved the pointer 4 bytes, so it is rewound to where
                        // a standalone font's offset table begins.
                        this.randomAccessFile.seek(0L);
                        return this.readFamilyName();
                    }
                }
            }
        } catch (FontException e) {
            throw e;
        } catch (IOException e) {
            // I/O failures are wrapped so callers only ever see FontException.
            throw new FontException(e.toString(), FontException.ERR_IO_EXCEPTION, 0);
        } catch (OutOfMemoryError e) {
            // Out of memory and any other unexpected exception give null rather than an error.
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            FILE.close(this.randomAccessFile);
        }

    }

    /**
     * Precondition: the file pointer sits at a font's offset table. It scans the table records for
     * 'maxp' and 'name' (case-insensitive) and reads numGlyphs from maxp. It then returns the
     * family name (name ID 1), preferring a language 2052 record and otherwise keeping the first
     * non-empty one. It returns null when there is no name table.
     */
    public final String readFamilyName() throws IOException, FontException {
        this.offsetTable.readFrom(this.randomAccessFile);

        long maxpTableOffset = -1L;
        long nameTableOffset = -1L;
        for (int i = 0; i < this.offsetTable.numTables && !this.stopped; ++i) {
            this.tableRecord.readFrom(this.randomAccessFile);
            byte[] tag = this.tableRecord.tag;
            if ((tag[0] == 'm' || tag[0] == 'M') && (tag[1] == 'a' || tag[1] == 'A') && (tag[2] == 'x' || tag[2] == 'X') && (tag[3] == 'p' || tag[3] == 'P')) {
                maxpTableOffset = this.tableRecord.offset;
            }

            if ((tag[0] == 'n' || tag[0] == 'N') && (tag[1] == 'a' || tag[1] == 'A') && (tag[2] == 'm' || tag[2] == 'M') && (tag[3] == 'e' || tag[3] == 'E')) {
                nameTableOffset = this.tableRecord.offset;
                // The scan stops at 'name', so a maxp record is only used if it comes before name
                // in the directory; tableRecord is left holding the name table's record, which the
                // string offset below relies on.
                break;
            }
        }

        if (nameTableOffset == -1L) {
            return null;
        } else {
            if (maxpTableOffset != -1L) {
                // the glyph count follows the 4-byte version of the maxp table
                this.randomAccessFile.seek(maxpTableOffset);
                // Skips the 4-byte maxp version; the next unsigned 16-bit value is the glyph
                // count.
                this.randomAccessFile.readInt();
                this.numGlyphs = this.randomAccessFile.readUnsignedShort();
            }

            this.randomAccessFile.seek(nameTableOffset);
            this.nameTableHeader.readFrom(this.randomAccessFile);
            String family = null;
            byte[] part = new byte[128];

            for (int i = 0; i < this.nameTableHeader.count && !this.stopped; ++i) {
                this.nameRecord.readFrom(this.randomAccessFile);
                // 1 is the value of nameIdFamily.
                if (1 == this.nameRecord.nameId) {
                    // Remembers the place in the record array so the next readFrom continues from
                    // there after the string read.
                    long pos = this.randomAccessFile.getFilePointer();
                    // Strings lie at name-table offset + storage offset + record offset, e.g. 1000
                    // + 42 + 10 = 1052.
                    long startOffset = this.tableRecord.offset + (long) this.nameTableHeader.stringOffset + (long) this.nameRecord.offset;
                    this.randomAccessFile.seek(startOffset);
                    int size = this.nameRecord.length;
                    // The buffer starts at 128 bytes and grows to fit longer strings; it never
                    // shrinks.
                    if (size > part.length) {
                        part = new byte[size];
                    }

                    // 2052 is the language ID of Simplified Chinese, which is preferred
                    if (size > 0 && this.nameRecord.languageId == 2052) {
                        this.randomAccessFile.readFully(part, 0, size);
                        String name = new String(part, 0, this.nameRecord.length, this.nameRecord.getEncoding());
                        if (!TextUtils.isEmpty(name)) {
                            return name;
                        }
                    }

                    // Only the first non-empty family string is kept as the fallback; later ones
                    // are not kept.
                    if (family == null && this.nameRecord.length > 0) {
                        size = this.nameRecord.length;
                        this.randomAccessFile.readFully(part, 0, size);
                        String name = new String(part, 0, this.nameRecord.length, this.nameRecord.getEncoding());
                        if (!TextUtils.isEmpty(name)) {
                            family = name;
                        }
                    }

                    this.randomAccessFile.seek(pos);
                }
            }

            return family;
        }
    }
}
