package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import bookshelf.BookSession;
import stubserver.StubServer;

/** The home screen's shelf tab: books imported from the device, opened, deleted and renamed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeBookShelfFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The device's storage is there, as on a phone; the app reads its state once and keeps it. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.checkMounted(false);
    }

    @Before
    public void freshShelf() {
        BookSession.getInstance().clearAll(); // as a new process starts: not in edit mode, nothing chosen
    }

    @After
    public void forgetStorage() {
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A book imported through the add button's file browser is on the shelf as soon as the user is back, and a tap opens it. */
    @Test
    public void importedBookShowsOnShelfAtOnceAndOpens() throws Exception {
        File txt = ShelfScreens.book("Winter Road");
        File other = ShelfScreens.book("Spring Road");
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        ShelfScreens.shelfTab(c.get());
        HomeBookShelfFragment shelf = shelf(c.get());
        assertFalse(ShelfScreens.shown(shelf).contains(txt.getAbsolutePath()));
        ShelfScreens.importBooks(c, txt, other);
        assertTrue(ShelfScreens.shown(shelf).toString(), ShelfScreens.shown(shelf).contains(txt.getAbsolutePath()));

        ShelfScreens.tap(shelf, txt.getAbsolutePath()); // a tap on the cover opens the book in the reader
        Intent reader = ShelfScreens.started(Activity_BookBrowser_TXT.class);
        assertEquals(txt.getAbsolutePath(), reader.getStringExtra("FilePath"));
    }

    /** The import page's top right button reads Scan; a tap and the type All scan the storage with its folders. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void importPageScanFindsBooksInFolders() throws Exception {
        File top = ShelfScreens.book("Autumn Road");
        File deep = new File(new File(SDCARD.getStorageDir(), "novels"), "Deep Road.txt");
        deep.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(deep)) {
            w.write("Chapter 1\nDeep Road begins here.\n");
        }
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        ShelfScreens.shelfTab(c.get());
        ActivityLocalBook browser = ShelfScreens.browser(c).get();
        assertEquals("Scan", browser.rightButton.getText().toString());
        StoreScreens.savePng(browser.getWindow().getDecorView(), "import_scan_button");
        assertTrue(ShelfScreens.position(browser, deep) < 0); // the storage's own folder lists the folder, not its book

        StoreScreens.tap(browser.rightButton);
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.file_checked_list);
        types.performItemClick(null, 0, 0); // All
        waitFor(() -> ShelfScreens.position(browser, deep) >= 0 && ShelfScreens.position(browser, top) >= 0);
    }

    /** An EPUB book read from the shelf keeps its type: the shelf still names it EPUB, not TXT. */
    @Test
    public void epubReadFromTheShelfStaysEpub() throws Exception {
        File txt = ShelfScreens.book("Day Birds");
        File epub = new File(SDCARD.getStorageDir(), "Night Birds.epub");
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(epub))) {
            String[][] files = {
                {"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OPS/book.opf\"/></rootfiles></container>"},
                {"OPS/book.opf", "<package><metadata><dc:title>Night Birds</dc:title></metadata><manifest>"
                        + "<item id=\"a\" href=\"owl.xhtml\"/></manifest><spine><itemref idref=\"a\"/></spine></package>"},
                {"OPS/owl.xhtml", "<html><body><h1>The Owl</h1><p>An owl at night.</p></body></html>"}};
            for (String[] f : files) {
                zip.putNextEntry(new java.util.zip.ZipEntry(f[0]));
                zip.write(f[1].getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        HomeBookShelfFragment shelf = ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, epub, txt);
        ShelfScreens.tap(shelf, epub.getAbsolutePath());
        c.pause().stop();
        ActivityController<Activity_BookBrowser_TXT> reading = Robolectric.buildActivity(Activity_BookBrowser_TXT.class,
                ShelfScreens.started(Activity_BookBrowser_TXT.class)).setup();
        waitFor(() -> reading.get().isReady());
        reading.get().onBackPressed();
        reading.pause().stop().destroy();
        c.restart().resume();
        idle();
        assertEquals("EPUB", BitmapCache.BitmapUtil.getBookTypeName(DBAdapter.getInstance().queryBook(epub.getAbsolutePath()).mType));
        assertTrue(ShelfScreens.shown(shelf).contains(epub.getAbsolutePath()));
    }

    /**
     * In edit mode a book tapped twice is chosen and let go again, and leaving edit mode lets go of
     * a chosen one; Delete with nothing chosen asks nothing.
     */
    @Test
    public void deleteWithNothingChosenAsksNothing() throws Exception {
        File txt = ShelfScreens.book("Stays");
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, txt);
        HomeActivity home = c.get();
        HomeBookShelfFragment shelf = shelf(home);
        home.findViewById(R.id.iv_option).performClick();
        idle();
        ShelfScreens.tap(shelf, txt.getAbsolutePath());
        assertEquals(1, BookSession.getInstance().getReadingCount());
        ShelfScreens.tap(shelf, txt.getAbsolutePath());
        assertEquals(0, BookSession.getInstance().getReadingCount());
        ShelfScreens.tap(shelf, txt.getAbsolutePath());
        home.findViewById(R.id.tv_shelf_edit_done).performClick(); // out of edit mode and in again: nothing chosen
        idle();
        home.findViewById(R.id.iv_option).performClick();
        idle();
        assertEquals(0, BookSession.getInstance().getReadingCount());
        Dialog before = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.ll_shelf_menu_delete).performClick();
        idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shelf.presenter.deleteTask);
        assertTrue(ShelfScreens.onShelf(txt.getAbsolutePath()));
    }

    @Test
    public void renamedBookShowsItsNewName() throws Exception {
        File txt = write(dir(), "Old Title.txt");
        DBAdapter.getInstance().insertBook(new BookItem(txt.getAbsolutePath()));
        HomeActivity home = openHome();
        rename(home, txt, "New Title");
        List<String> names = shelfNames(shelf(openHome()));
        assertTrue(names.toString(), names.contains("New Title"));
        assertFalse(names.contains("Old Title"));
        assertTrue(new File(dir(), "New Title.txt").exists());
    }

    @Test
    public void punctuationTypedInANewNameIsLeftOutAlone() throws Exception {
        File txt = write(dir(), "Tea.txt");
        DBAdapter.getInstance().insertBook(new BookItem(txt.getAbsolutePath()));
        rename(openHome(), txt, "Tea, Cakes");
        assertTrue(new File(dir(), "Tea Cakes.txt").exists());
    }

    @Test
    public void renameOntoAnExistingFileIsRefused() throws Exception {
        File txt = write(dir(), "First.txt");
        write(dir(), "Taken.txt");
        DBAdapter.getInstance().insertBook(new BookItem(txt.getAbsolutePath()));
        rename(openHome(), txt, "Taken");
        assertTrue(txt.exists());
        assertNotNull(DBAdapter.getInstance().queryBook(txt.getAbsolutePath()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_local_file_rename_fail),
                texts(ShadowToast.getLatestToast().getView()).trim());
    }

    /** The shelf's rename dialog on a book file: the new name typed in, then OK. */
    private static void rename(HomeActivity home, File book, String name) {
        new localfile.RenameDialog(home, book.getAbsolutePath(), book.getParent() + "/",
                book.getName().replace(".txt", ""), newPath -> { });
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = find(dialog.getWindow().getDecorView(), EditText.class);
        edit.setText(name);
        click(dialog, "OK");
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File write(File dir, String name) throws Exception {
        dir.mkdirs();
        File txt = new File(dir, name);
        try (FileWriter w = new FileWriter(txt)) {
            w.write("Chapter 1\nSnow fell on the road.\n");
        }
        return txt;
    }

    private static File dir() {
        return new File(SDCARD.getStorageDir(), "books");
    }

    private static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static HomeBookShelfFragment shelf(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) {
                return (HomeBookShelfFragment) f;
            }
        }
        throw new AssertionError("no shelf tab");
    }

    private static void click(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The names the shelf's book views draw under their covers. */
    private static List<String> shelfNames(HomeBookShelfFragment shelf) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shelf.adapter.getCount(); i++) {
            BookImageView v = (BookImageView) shelf.adapter.getView(i, null, shelf.binding.bookShelfGridShelfID);
            // The name is laid out to the cover's width, known once the grid has measured a cover.
            v.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            shelf.adapter.getView(i, v, shelf.binding.bookShelfGridShelfID);
            names.add(v.bookNameText);
        }
        return names;
    }
}
