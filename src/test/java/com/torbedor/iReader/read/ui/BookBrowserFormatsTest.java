package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.drawn;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.idle;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.item;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.menu;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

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
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubserver.StubServer;

/**
 * UMD, EPUB and MOBI books from the shelf: the reader opens them in the core and shows their text and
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

        AlertDialog catalog = menu(reader, 0);
        assertEquals(2, catalog.getListView().getAdapter().getCount());
        assertEquals("The Hen", item(catalog, 1));
        shadowOf(catalog).clickOnItem(1);
        idle();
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
        AlertDialog catalog = menu(reader, 0);
        assertEquals("The Owl", item(catalog, 1));
        shadowOf(catalog).clickOnItem(1);
        idle();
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
        AlertDialog catalog = menu(reader, 0);
        assertEquals("Cats", item(catalog, 1));
        shadowOf(catalog).clickOnItem(1);
        idle();
        assertTrue(drawn(reader).replaceAll("\\s+", "").contains("Catsnap."));
    }

    @Test
    public void cutUmdFileIsRefused() throws Exception {
        byte[] whole = umd("Tales", new String[] {"The Fox"}, new String[] {"A fox ran.\n"});
        String path = write("cut.umd", Arrays.copyOf(whole, whole.length - 3));
        Activity_BookBrowser_TXT reader = open(path).get();
        assertTrue(reader.isFinishing());
    }
}
