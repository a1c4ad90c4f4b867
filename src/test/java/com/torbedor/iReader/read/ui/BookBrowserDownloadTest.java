package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowUIQuataNex;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;

import bi.ChapterPackDownloadManager;
import bookcore.DownloadableBook;
import stubserver.StubServer;

/** A store book's chapters in the reader: the contents window's download, a pick of a chapter not down yet, a swipe into a paid one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserDownloadTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static ActivityController<Activity_BookBrowser_TXT> shown;

    /** A new install: no account, no books, contents listed from the first chapter. */
    @Before
    @After
    public void newInstall() {
        if (shown != null && !shown.get().isDestroyed()) { // no reader of an earlier test opens the book again over the next one's
            shown.pause().stop().destroy();
        }
        shown = null;
        Account.getInstance().clearAccount();
        Util.resetLastClickTime();
        util.Throttle.INSTANCE.getTagTimes().clear();
        WindowUIQuataNex.defaultVisible = true;
        String[] names = {"The Lantern Road", "Letters to Juniper Lane"};
        for (int b = 0; b < 2; b++) {
            File book = new File(PATH.getBookDir(), names[b] + ".ebk3");
            ChapterPackDownloadManager.getInstance().cancelTask(book.getPath());
            DBAdapter.getInstance().deleteBook(book.getPath());
            book.delete();
            for (int c = 0; c < 5; c++) {
                new File(PATH.getChapterPath(11001 + b, c)).delete();
                new File(PATH.getChapterPath(11001 + b, c) + ".tmp").delete();
            }
        }
    }

    /** The book's reader, opened from its store detail page, once its first chapter is in. */
    static Activity_BookBrowser_TXT read(String book, String author) throws Exception {
        var store = home();
        waitFor(() -> texts(store).contains(book));
        tap(find(store.getWindow().getDecorView(), book));
        var detail = opened();
        waitFor(() -> texts(detail).contains(author));
        detail.findViewById(R.id.btn_read).performClick();
        Intent[] found = {null};
        waitFor(() -> { // other screens started meanwhile are passed over
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        shown = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, found[0]).setup();
        Activity_BookBrowser_TXT reader = shown.get();
        try {
            waitFor(reader::isReady);
        } catch (AssertionError stillMerging) { // the first chapter waits up to 10 s for the book's file
            waitFor(reader::isReady);
        }
        return reader;
    }

    /** The reader's contents window (from the menu bar's contents entry). */
    static WindowUIQuataNex contents(Activity_BookBrowser_TXT reader) {
        BookBrowserTxtTest.contents(reader, 0);
        return (WindowUIQuataNex) reader.mControl.getWindow(900000008);
    }

    /** Picks a chapter (0 for the first) in the contents window. */
    static void openChapter(WindowUIQuataNex window, int index) {
        ListView list = ((View) window.pages.get(0)).findViewById(R.id.list_id);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    @Test
    public void downloadGetsTheChaptersTheReaderMayRead() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        WindowUIQuataNex window = contents(reader);
        assertEquals(View.VISIBLE, window.downloadBar.getVisibility());

        window.downloadBar.performClick();
        String file = reader.getCurrentBookItem().mFile;
        waitFor(() -> !ChapterPackDownloadManager.getInstance().isTaskRunning(file));
        // chapter 2 is free and comes down; 3 and 4 are to be paid and don't
        assertTrue(new File(PATH.getChapterPath(11001, 1)).length() > 0);
        assertFalse(new File(PATH.getChapterPath(11001, 2)).exists());
        assertFalse(new File(PATH.getChapterPath(11001, 3)).exists());

        openChapter(window, 1); // the chapter that came down is merged in as it is read
        DownloadableBook book = (DownloadableBook) reader.getBookReader();
        waitFor(() -> !book.isChapterUnavailable(1) && reader.isReady() && reader.getCurrentChapterNumber() == 1);
    }

    @Test
    public void pickingAChapterNotDownloadedFetchesAndOpensIt() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        DownloadableBook book = (DownloadableBook) reader.getBookReader();
        assertTrue(book.isChapterUnavailable(1));
        openChapter(contents(reader), 1);

        waitFor(() -> !book.isChapterUnavailable(1) && reader.isReady() && reader.getCurrentChapterNumber() == 1);
        assertEquals("Chapter 2 The Toll", reader.getChapterName());
    }

    @Test
    public void aChapterWhoseDownloadBrokeOffBeforeComesDownWhole() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        DownloadableBook book = (DownloadableBook) reader.getBookReader();
        java.nio.file.Files.write(new File(PATH.getChapterPath(11001, 1) + ".tmp").toPath(), "Chapter 2 The".getBytes()); // left by a download cut off
        openChapter(contents(reader), 1);

        waitFor(() -> !book.isChapterUnavailable(1) && reader.isReady() && reader.getCurrentChapterNumber() == 1);
        assertEquals("Chapter 2 The Toll", reader.getChapterName());
    }

    @Test
    public void moreListOffersTheStoreBooksDetail() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // screens started before
        BookBrowserTxtTest.more(reader, R.string.bksh_detail);
        var detail = opened(); // the book's detail page
        waitFor(() -> texts(detail).contains("Mara Quill"));
    }

    @Test
    public void swipingIntoAChapterToBePaidShowsTheFeeView() throws Exception {
        Activity_BookBrowser_TXT reader = read("Letters to Juniper Lane", "Tomas Reyne");
        for (int i = 0; i < 40 && reader.getCurrentChapterNumber() == 0; i++) { // the first chapter's pages
            touch(reader, 0.9f, 0.1f, 0.5f); // swipe to the left: on
        }
        assertEquals(1, reader.getCurrentChapterNumber());
        waitFor(() -> reader.feeView != null);
        assertTrue(reader.feeView.isAttachedToWindow());
    }

    @Test
    public void fontWindowMovesAStoreBooksTextOneSizeAStep() throws Exception {
        BookBrowserMenuTest.stepFontSize(read("The Lantern Road", "Mara Quill"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen
    public void fontWindowMovesAStoreBooksTextOneSizeAStepOnAPhone() throws Exception {
        BookBrowserMenuTest.stepFontSize(read("The Lantern Road", "Mara Quill"));
    }

    @Test
    public void pagingOnIntoAChapterFetchedThenShowsItsFirstPageAndBackTheLastBefore() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        int last = 0;
        for (int i = 0; i < 40 && reader.getCurrentChapterNumber() == 0; i++) { // the first chapter's pages
            last = reader.getPageIndex();
            touch(reader, 0.9f, 0.1f, 0.5f); // swipe to the left: on
        }
        waitFor(() -> BookBrowserTxtTest.drawn(reader).contains("\nThe ")); // its first words, after its heading
        assertEquals(1, reader.getCurrentChapterNumber());
        assertEquals(0, reader.getPageIndex());
        touch(reader, 0.1f, 0.9f, 0.5f); // swipe to the right: back
        assertEquals(0, reader.getCurrentChapterNumber());
        assertEquals(last, reader.getPageIndex());
    }
}
