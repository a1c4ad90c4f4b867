package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.drawn;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.idle;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.contents;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.pick;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.widget.ListView;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;

/**
 * UMD, EPUB, MOBI and CHM books from the shelf: the reader opens them in the core and shows their text and
 * their own chapters.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserFormatsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i));
        }
    }

    private static void record(ByteArrayOutputStream out, int id, byte[] body) {
        out.write('#');
        le(out, id, 2);
        out.write(0);
        out.write(body.length + 5);
        out.write(body, 0, body.length);
    }

    private static void block(ByteArrayOutputStream out, byte[] body) {
        out.write('$');
        le(out, 0, 4);
        le(out, body.length + 9, 4);
        out.write(body, 0, body.length);
    }

    /** A UMD file: title record, the text deflated in one block, chapter offsets and titles. */
    private static byte[] umd(String title, String[] names, String[] texts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream(), offsets = new ByteArrayOutputStream(),
                titles = new ByteArrayOutputStream(), text = new ByteArrayOutputStream();
        for (int i = 0; i < names.length; i++) {
            le(offsets, text.size(), 4);
            byte[] name = names[i].getBytes(StandardCharsets.UTF_16LE);
            titles.write(name.length);
            titles.write(name);
            text.write(texts[i].replace('\n', '\u2029').getBytes(StandardCharsets.UTF_16LE));
        }
        le(out, 0xDE9A9B89, 4);
        record(out, 1, new byte[] {1, 0, 0});
        record(out, 2, title.getBytes(StandardCharsets.UTF_16LE));
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            z.write(text.toByteArray());
        }
        block(out, packed.toByteArray());
        record(out, 0x83, new byte[4]);
        block(out, offsets.toByteArray());
        record(out, 0x84, new byte[4]);
        block(out, titles.toByteArray());
        return out.toByteArray();
    }

    private static String write(String name, byte[] data) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void opensUmdBookWithItsChapters() throws Exception {
        String path = write("tales.umd", umd("Tales", new String[] {"The Fox", "The Hen"},
                new String[] {"A fox ran\nover the hill.\n", "A hen sat\non her eggs.\n"}));
        Activity_BookBrowser_TXT reader = open(path).get();
        assertTrue(reader.isReady());
        String page = drawn(reader).replaceAll("\\s+", ""); // lines wrap on the narrow page
        assertTrue(page, page.contains("Afoxranoverthe") && !page.contains("hen"));

        ListView catalog = contents(reader, 0);
        assertEquals(2, catalog.getAdapter().getCount());
        assertEquals("The Hen", ((ChapterItem) catalog.getAdapter().getItem(1)).mName);
        pick(reader, catalog, 1);
        assertTrue(drawn(reader).replaceAll("\\s+", "").contains("Ahensaton"));
    }

    @Test
    public void opensEpubBookInSpineOrder() throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(data)) {
            String[][] files = {
                {"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OPS/book.opf\"/></rootfiles></container>"},
                {"OPS/book.opf", "<package><metadata><dc:title>Birds</dc:title></metadata><manifest>"
                        + "<item id=\"a\" href=\"owl.xhtml\"/><item id=\"b\" href=\"crow.xhtml\"/></manifest>"
                        + "<spine><itemref idref=\"b\"/><itemref idref=\"a\"/></spine></package>"},
                {"OPS/crow.xhtml", "<html><body><h1>The Crow</h1><p>A crow &amp; its nest.</p></body></html>"},
                {"OPS/owl.xhtml", "<html><body><h1>The Owl</h1><p>An owl at night.</p></body></html>"}};
            for (String[] f : files) {
                zip.putNextEntry(new ZipEntry(f[0]));
                zip.write(f[1].getBytes(StandardCharsets.UTF_8));
            }
        }
        Activity_BookBrowser_TXT reader = open(write("birds.epub", data.toByteArray())).get();
        String page = drawn(reader).replaceAll("\\s+", ""); // lines wrap on the narrow page
        assertTrue(page, page.contains("Acrow&") && !page.contains("owl"));
        ListView catalog = contents(reader, 0);
        assertEquals("The Owl", ((ChapterItem) catalog.getAdapter().getItem(1)).mName);
        pick(reader, catalog, 1);
        assertTrue(drawn(reader).replaceAll("\\s+", "").contains("Anowlat"));
    }

    /** A MOBI file: the Palm database header, record 0 (PalmDOC and MOBI headers, the title) and one text record. */
    private static byte[] mobi(String title, byte[] text) {
        byte[] name = title.getBytes(StandardCharsets.UTF_8);
        int r0 = 94, r1 = r0 + 132 + name.length;
        ByteBuffer b = ByteBuffer.allocate(r1 + text.length);
        b.position(60);
        b.put("BOOKMOBI".getBytes(StandardCharsets.US_ASCII));
        b.putShort(76, (short) 2).putInt(78, r0).putInt(86, r1);
        b.putShort(r0, (short) 2).putShort(r0 + 8, (short) 1); // PalmDOC compression, one text record
        b.position(r0 + 16);
        b.put("MOBI".getBytes(StandardCharsets.US_ASCII));
        b.putInt(r0 + 20, 116).putInt(r0 + 28, 65001).putInt(r0 + 84, 132).putInt(r0 + 88, name.length);
        b.position(r0 + 132);
        b.put(name).put(text);
        return b.array();
    }

    @Test
    public void opensMobiBookByItsPageBreaks() throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        text.write("<h2>Mice</h2><p>Nice".getBytes(StandardCharsets.US_ASCII));
        text.write(0xED); // PalmDOC: a space and 'm'
        text.write("ice</p><mbp:pagebreak/><h2>Cats</h2><p>Cats nap.</p>".getBytes(StandardCharsets.US_ASCII));
        Activity_BookBrowser_TXT reader = open(write("pets.mobi", mobi("Pets", text.toByteArray()))).get();
        String page = drawn(reader).replaceAll("\\s+", "");
        assertTrue(page, page.contains("Nicemice") && !page.contains("nap"));
        ListView catalog = contents(reader, 0);
        assertEquals("Cats", ((ChapterItem) catalog.getAdapter().getItem(1)).mName);
        pick(reader, catalog, 1);
        assertTrue(drawn(reader).replaceAll("\\s+", "").contains("Catsnap."));
    }

    /** A number as CHM directory listings store it: big-endian, 7 bits a byte, the high bit set on all but the last. */
    private static void number(ByteArrayOutputStream out, long v) {
        for (int shift = (63 - Long.numberOfLeadingZeros(v | 1)) / 7 * 7; shift > 0; shift -= 7) {
            out.write((int) (v >>> shift) & 0x7f | 0x80);
        }
        out.write((int) v & 0x7f);
    }

    private static void entry(ByteArrayOutputStream dir, String name, int section, int offset, int length) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        number(dir, bytes.length);
        dir.write(bytes, 0, bytes.length);
        number(dir, section);
        number(dir, offset);
        number(dir, length);
    }

    /**
     * A CHM file: header, directory with one listing block, and the files in one uncompressed LZX block
     * of the MSCompressed section, whose control data and reset table lie in section 0.
     */
    private static byte[] chm(String[][] files) {
        ByteArrayOutputStream dir = new ByteArrayOutputStream();
        ByteBuffer lzx = ByteBuffer.allocate(16 + 0x8000).order(ByteOrder.LITTLE_ENDIAN);
        int header = 3 << 28 | 0x8000 << 4; // no E8 header, block type 3 and its size, 4 bits to the 16-bit word
        lzx.putShort((short) (header >>> 16)).putShort((short) header).putInt(1).putInt(1).putInt(1);
        for (String[] f : files) {
            entry(dir, f[0], 1, lzx.position() - 16, f[1].length());
            lzx.put(f[1].getBytes(StandardCharsets.US_ASCII));
        }
        String space = "::DataSpace/Storage/MSCompressed/";
        entry(dir, space + "ControlData", 0, 0, 28);
        entry(dir, space + "Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable", 0, 28, 48);
        entry(dir, space + "Content", 0, 76, lzx.capacity());
        int chunk = 1024, dirAt = 0x60, dataAt = dirAt + 0x54 + chunk;
        ByteBuffer b = ByteBuffer.allocate(dataAt + 76 + lzx.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        b.put("ITSF".getBytes(StandardCharsets.US_ASCII)).putInt(3).putInt(0x60).putInt(1).putInt(0).putInt(0x409);
        b.putLong(0x48, dirAt).putLong(0x50, 0x54 + chunk).putLong(0x58, dataAt).position(dirAt);
        b.put("ITSP".getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(0x54).putInt(10).putInt(chunk).putInt(2)
                .putInt(1).putInt(-1).putInt(0).putInt(0).putInt(-1).putInt(1).position(dirAt + 0x54);
        b.put("PMGL".getBytes(StandardCharsets.US_ASCII)).putInt(chunk - 20 - dir.size()).putInt(0).putInt(-1).putInt(-1)
                .put(dir.toByteArray()).position(dataAt);
        b.putInt(6).put("LZXC".getBytes(StandardCharsets.US_ASCII)).putInt(2).putInt(2).putInt(2).putInt(1).putInt(0);
        b.putInt(2).putInt(1).putInt(8).putInt(0x28).putLong(0x8000).putLong(lzx.capacity()).putLong(0x8000).putLong(0);
        return b.put(lzx.array()).array();
    }

    private static String topic(String name, String local) {
        return "<LI> <OBJECT type=\"text/sitemap\">\n<param name=\"Name\" value=\"" + name + "\">\n"
                + "<param name=\"Local\" value=\"" + local + "\">\n</OBJECT>\n";
    }

    @Test
    public void opensChmBookInContentsOrder() throws Exception {
        String[][] files = {
            {"/hen.htm", "<html><body><p>A hen sat on her eggs.</p></body></html>"},
            {"/fox.htm", "<html><body><p>A fox ran over the hill.</p></body></html>"},
            {"/toc.hhc", "<HTML><BODY>\n<UL>\n" + topic("The Fox", "fox.htm") + topic("The Hen", "hen.htm#top")
                    + "</UL>\n</BODY></HTML>\n"}};
        Activity_BookBrowser_TXT reader = open(write("farm.chm", chm(files))).get();
        String page = drawn(reader).replaceAll("\\s+", "");
        assertTrue(page, page.contains("Afoxranoverthe") && !page.contains("hen"));
        ListView catalog = contents(reader, 0);
        assertEquals(2, catalog.getAdapter().getCount());
        assertEquals("The Hen", ((ChapterItem) catalog.getAdapter().getItem(1)).mName);
        pick(reader, catalog, 1);
        assertTrue(drawn(reader).replaceAll("\\s+", "").contains("Ahensaton"));
    }

    @Test
    public void cutUmdFileIsRefused() throws Exception {
        byte[] whole = umd("Tales", new String[] {"The Fox"}, new String[] {"A fox ran.\n"});
        String path = write("cut.umd", Arrays.copyOf(whole, whole.length - 3));
        Activity_BookBrowser_TXT reader = open(path).get();
        assertTrue(reader.isFinishing());
    }
}
