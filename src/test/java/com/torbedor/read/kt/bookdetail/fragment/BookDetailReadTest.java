package com.torbedor.read.kt.bookdetail.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.ShelfScreens;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.BookBrowserMenuTest;
import com.torbedor.iReader.read.ui.BookBrowserTxtTest;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.order.view.FeeViewInReadTest;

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

import stubserver.StubServer;

/** Reading a store book from its detail page: the reader opens, the first chapter is fetched, kept and shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookDetailReadTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        BillingClient.resetForTest();
    }

    /** Whether a request of the app is under way: OkHttp names its thread after the URL until the reply is handled. */
    static boolean requesting() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Book files and their records outlast a test: each test starts and ends with none of this book, once the
     * requests that a test made are answered (a late reply would write the book's file again, with no record).
     * The click filter keeps the time of an earlier test's tap, on a fake clock that starts again each test.
     */
    @Before
    @After
    public void removeBookFiles() throws Exception {
        waitFor(() -> !requesting());
        util.Throttle.INSTANCE.getTagTimes().clear();
        String[] names = {"The Lantern Road", "Letters to Juniper Lane"};
        for (int b = 0; b < 2; b++) {
            DBAdapter.getInstance().deleteBook(new File(PATH.getBookDir(), names[b] + ".ebk3").getPath());
            new File(PATH.getBookDir(), names[b] + ".ebk3").delete();
            for (int c = 0; c < 3; c++) {
                new File(PATH.getChapterPath(11001 + b, c)).delete();
            }
        }
    }

    /** The text that the reader's page view draws. */
    static String drawn(Activity_BookBrowser_TXT reader) {
        StringBuilder sb = new StringBuilder();
        View page = reader.pageTurnView.getPageView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                sb.append(text, index, count).append('\n');
            }
        });
        return sb.toString();
    }

    /** The view with this id that lies on the screen (a pager keeps its neighbour pages beside it, off screen). */
    public static View onScreen(View view, int id) {
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id on screen, once the detail page has laid it out there. */
    public static View shown(Activity detail, int id) throws Exception {
        waitFor(() -> onScreen(detail.getWindow().getDecorView(), id) != null);
        return onScreen(detail.getWindow().getDecorView(), id);
    }

    /** A tap on the book in the store (the home screen stops under it): its detail page, shown. */
    public static ActivityController<? extends Activity> detail(ActivityController<HomeActivity> home, String book) throws Exception {
        waitFor(() -> texts(home.get()).contains(book));
        com.torbedor.iReader.tools.Util.resetLastClickTime();
        tap(find(home.get().getWindow().getDecorView(), book));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home.pause().stop();
        return Robolectric.buildActivity(Class.forName(shown.getComponent().getClassName()).asSubclass(Activity.class), shown).setup();
    }

    /** From the start, a tap on the book in the store: its detail page, once it shows the author. */
    private static Activity detailOf(String book, String author) throws Exception {
        HomeActivity store = home();
        waitFor(() -> texts(store).contains(book));
        tap(find(store.getWindow().getDecorView(), book));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains(author));
        return detail;
    }

    /** The reader that the app asked to start (other screens started meanwhile are passed over). */
    public static ActivityController<Activity_BookBrowser_TXT> reader() throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(Activity_BookBrowser_TXT.class, found[0]).setup();
    }

    @Test
    public void readOpensTheReaderOnTheFirstChapter() throws Exception {
        Activity detail = detailOf("The Lantern Road", "Mara Quill");

        shown(detail, R.id.btn_read).performClick();
        Activity_BookBrowser_TXT reader = reader().get();
        // The page is narrow under Robolectric: the chapter's first words come after its heading. The
        // chapter is merged once the book's file is down too, which the app awaits for up to 10 s.
        for (int i = 0; i < 2 && !drawn(reader).contains("\nEver"); i++) {
            try {
                waitFor(() -> drawn(reader).contains("\nEver"));
            } catch (AssertionError stillWaiting) {
                // one more round
            }
        }
        assertTrue(drawn(reader), drawn(reader).contains("\nEver"));
        assertTrue(new File(PATH.getChapterPath(11001, 0)).length() > 0);
    }

    /**
     * One Read tap starts one reader, also when that reader is created only after chapter 1 has come down and been
     * merged (the reply's thread is done with it once no request is under way).
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void oneReadStartsOneReaderAlsoWhenItIsCreatedAfterTheFirstChapter() throws Exception {
        Activity detail = detailOf("The Lantern Road", "Mara Quill");

        shown(detail, R.id.btn_read).performClick();
        // The reader asked for is built only once chapter 1 is down and merged, and what that asked of the main thread ran.
        waitFor(() -> new File(PATH.getChapterPath(11001, 0)).exists() && !requesting());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        java.util.List<Intent> readers = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName())) {
                readers.add(next);
            }
        }
        assertEquals(1, readers.size());
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, readers.get(0)).setup().get();
        waitFor(() -> reader.isReady() && drawn(reader).contains("\nEver"));
        StoreScreens.savePng(reader.getWindow().getDecorView(), "read-reader-created-late");
    }

    @Test
    public void addToLibraryPutsTheBookOnTheShelf() throws Exception {
        Activity detail = detailOf("The Lantern Road", "Mara Quill");

        TextView add = (TextView) shown(detail, R.id.tv_add_library);
        add.performClick();
        String added = detail.getString(R.string.book_detail_have_added_bookshelf);
        waitFor(() -> added.contentEquals(add.getText()));
        // On the shelf: its record names the book's file, whose download waits there.
        waitFor(() -> DBAdapter.getInstance().queryBookID(11001) != null);
        BookItem item = DBAdapter.getInstance().queryBookID(11001);
        assertEquals(new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath(), new File(item.mFile).getPath());
        assertFalse(add.isEnabled());
    }

    /** Another book's detail first, then this book read and added from its detail: it is on the shelf. */
    @Test
    public void addToLibraryAfterReadingPutsTheBookOnTheShelf() throws Exception {
        ActivityController<HomeActivity> home = ShelfScreens.start().setup();
        HomeActivity store = home.get();
        ActivityController<? extends Activity> otherDetailing = detail(home, "Letters to Juniper Lane");
        shown(otherDetailing.get(), R.id.tv_add_library);
        otherDetailing.get().onBackPressed();
        otherDetailing.pause().stop().destroy();
        home.restart().resume();
        waitFor(() -> !requesting());
        ActivityController<? extends Activity> detailing = detail(home, "The Lantern Road");
        Activity detail = detailing.get();
        waitFor(() -> texts(detail).contains("Mara Quill"));
        // Read first: the reader keeps the book's record under the store's id.
        shown(detail, R.id.btn_read).performClick();
        ActivityController<Activity_BookBrowser_TXT> reading = reader();
        detailing.pause().stop();
        for (int i = 0; i < 2 && reading.get().getBookReader() == null; i++) {
            try {
                waitFor(() -> reading.get().getBookReader() != null);
            } catch (AssertionError stillWaiting) {
                // the chapter is merged once the book's file is down: one more round
            }
        }
        assertEquals(11001, reading.get().getBookReader().getBookItem().mBookID);
        // Back on the detail, add the book to the library.
        reading.pause();
        detailing.restart().resume();
        reading.stop().destroy();

        TextView add = (TextView) shown(detail, R.id.tv_add_library);
        add.performClick();
        String added = detail.getString(R.string.book_detail_have_added_bookshelf);
        waitFor(() -> added.contentEquals(add.getText()));
        BookItem item = DBAdapter.getInstance().queryBookID(11001);
        assertEquals(new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath(), new File(item.mFile).getPath());
        assertEquals(0, item.mAddToShelf);
        assertFalse(add.isEnabled());
        detail.onBackPressed();
        detailing.pause().stop().destroy();
        home.restart().resume();
        store.findViewById(R.id.home_shelf).performClick();
        waitFor(() -> ShelfScreens.shown(ShelfScreens.shelf(store)).contains(item.mFile));
    }

    /** The book's file stays on the phone when the book leaves the shelf: Add from its detail puts it back there. */
    @Test
    public void addToLibraryWhenTheBooksFileIsAlreadyThere() throws Exception {
        ActivityController<HomeActivity> home = ShelfScreens.start().setup();
        String path = new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath();
        ActivityController<? extends Activity> detailing = detail(home, "The Lantern Road");
        addAndGoHome(detailing, home, () -> {
            shown(detailing.get(), R.id.btn_read).performClick(); // read: the book's file comes down
            ActivityController<Activity_BookBrowser_TXT> reading = reader();
            detailing.pause().stop();
            waitFor(() -> new File(path).length() > 0 && !requesting());
            reading.pause();
            detailing.restart().resume();
            reading.stop().destroy();
        });
        ShelfScreens.delete(home.get(), path); // the box for the book's files left unticked
        assertTrue(new File(path).exists());
        home.get().findViewById(R.id.home_store).performClick();
        addAndGoHome(detail(home, "The Lantern Road"), home, () -> { });
        assertEquals(path, new File(DBAdapter.getInstance().queryBookID(11001).mFile).getPath());
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Add on the detail, then (after the next step) back to the home screen's shelf, which shows the book. */
    public static void addAndGoHome(ActivityController<? extends Activity> detailing, ActivityController<HomeActivity> home,
            Step then) throws Exception {
        TextView add = (TextView) shown(detailing.get(), R.id.tv_add_library);
        waitFor(() -> texts(detailing.get()).contains("Mara Quill")); // the detail is in
        add.performClick();
        waitFor(() -> detailing.get().getString(R.string.book_detail_have_added_bookshelf).contentEquals(add.getText()));
        then.run();
        detailing.get().onBackPressed();
        detailing.pause().stop().destroy();
        home.restart().resume();
        HomeBookShelfFragment shelf = ShelfScreens.shelfTab(home.get());
        String path = new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath();
        waitFor(() -> ShelfScreens.shown(shelf).contains(path));
    }

    /**
     * Contents opens the book on the first page of the chapter picked, wherever the place kept is: at a font at which
     * the chapters have two pages, chapter 2 picked and read on to its second page, "Chapter 1" shows chapter 1's first
     * page; read on to its second page, chapter 2 shows its first page. Read goes back to the place kept.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aChapterPickedInTheDetailsListOpensTheBookOnThatChapter() throws Exception {
        HomeActivity store = home();
        waitFor(() -> texts(store).contains("The Lantern Road"));
        tap(find(store.getWindow().getDecorView(), "The Lantern Road"));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> detailing = Robolectric.buildActivity(
                Class.forName(shown.getComponent().getClassName()).asSubclass(Activity.class), shown).setup();
        Activity detail = detailing.get();
        waitFor(() -> texts(detail).contains("Mara Quill"));
        shown(detail, R.id.btn_read).performClick(); // Read, so that the book is on the device
        ActivityController<Activity_BookBrowser_TXT> reading = readerReady(detailing);
        int size = reading.get().configChanger.getRenderConfig().getFontSizeLevel();
        try {
            BookBrowserTxtTest.entry(reading.get(), R.string.title_font);
            for (int i = 0; i < 4; i++) { // the font window's A+
                com.torbedor.iReader.tools.Util.resetLastClickTime();
                BookBrowserMenuTest.step(reading.get().mControl.getWindow(WindowUtil.ID_WINDOW_SECOND), 1).performClick();
            }
            BookBrowserTxtTest.outside(reading.get());
            backToDetail(detailing, reading);
            tap(shown(detail, R.id.layer_catalog));
            waitFor(() -> texts(detail).contains("Chapter 2 The Toll"));
            pick(detailing, "Chapter 2 The Toll", "\nThe toll"); // read on to chapter 2, once it is down
            pick(detailing, "Chapter 1 Dusk", "\nEvery");
            pick(detailing, "Chapter 2 The Toll", "\nThe toll");

            shown(detail, R.id.btn_read).performClick();
            reading = readerReady(detailing);
            assertEquals("Chapter 2 The Toll", reading.get().getChapterName());
            assertEquals(1, reading.get().layoutCore.getChapSubPageIndexCur());
        } finally {
            reading.get().configChanger.sizeTo(size);
        }
    }

    /**
     * The chapter picked in the detail's Contents (still shown): the reader on its first page, with these words; then
     * a tap on the page, its second page, and back to the detail.
     */
    private static void pick(ActivityController<? extends Activity> detailing, String chapter, String words) throws Exception {
        tap(find(detailing.get().getWindow().getDecorView(), chapter));
        ActivityController<Activity_BookBrowser_TXT> reading = readerReady(detailing);
        Activity_BookBrowser_TXT reader = reading.get();
        assertEquals(chapter, reader.getChapterName());
        waitFor(() -> drawn(reader).contains(words));
        assertEquals(0, reader.layoutCore.getChapSubPageIndexCur());
        StoreScreens.savePng(reader.getWindow().getDecorView(), "detail-contents-" + chapter.substring(0, 9).replace(' ', '-').toLowerCase());
        FeeViewInReadTest.turnPage(reader);
        assertEquals(chapter, reader.getChapterName());
        assertEquals(1, reader.layoutCore.getChapSubPageIndexCur());
        backToDetail(detailing, reading);
    }

    /** The reader that the app started over the detail, once it is ready (the chapter is merged once the book's file is down). */
    private static ActivityController<Activity_BookBrowser_TXT> readerReady(ActivityController<? extends Activity> detailing) throws Exception {
        ActivityController<Activity_BookBrowser_TXT> reading = reader();
        detailing.pause().stop();
        com.torbedor.read.kt.read.order.view.FeeViewInReadTest.ready(reading.get());
        return reading;
    }

    /** Back from the reader to the detail. */
    private static void backToDetail(ActivityController<? extends Activity> detailing, ActivityController<Activity_BookBrowser_TXT> reading) {
        reading.pause();
        detailing.restart().resume();
        reading.stop().destroy();
    }

    /**
     * A new account, with coins, buys a chapter to be paid of a book not on the device from its detail's Contents:
     * the reader opens on that chapter, once. Readers left open by earlier tests are closed first.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aChapterBoughtInTheDetailsFeeWindowOpensTheReaderOnIt() throws Exception {
        com.torbedor.iReader.app.APP.exitApp();
        Account.getInstance().clearAccount();
        String[][] books = {{"The Lantern Road", "Mara Quill", "Chapter 3 The Glass Market", "\nBeyond"},
                {"Letters to Juniper Lane", "Tomas Reyne", "Chapter 2 Reply", "\nHis answer"}};
        for (String[] book : books) {
            HomeActivity store = home();
            waitFor(() -> texts(store).contains(book[0]));
            if (book == books[0]) {
                FeeViewInReadTest.topUp("tok-detail-buy");
                com.torbedor.iReader.tools.Util.resetLastClickTime(); // the top-up page's tap was just now
            }
            tap(find(store.getWindow().getDecorView(), book[0]));
            Activity detail = opened();
            waitFor(() -> texts(detail).contains(book[1]));
            tap(shown(detail, R.id.layer_catalog));
            waitFor(() -> texts(detail).contains(book[2]));
            tap(find(detail.getWindow().getDecorView(), book[2]));
            TextView balance = (TextView) shown(detail, R.id.balance_text), buy = (TextView) shown(detail, R.id.mbtn_fee_ok);
            waitFor(() -> balance.length() > 0); // the price and the balance are in
            assertEquals(detail.getString(R.string.btn_continue_read), buy.getText().toString());
            buy.performClick();
            Activity_BookBrowser_TXT reader = reader().get();
            waitFor(() -> reader.isReady() && drawn(reader).contains(book[3]));
            assertEquals(book[2], reader.getChapterName());
            waitFor(() -> !requesting());
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertNotEquals(Activity_BookBrowser_TXT.class.getName(), next.getComponent().getClassName()); // no second reader
            }
            if (book == books[1]) {
                StoreScreens.savePng(reader.getWindow().getDecorView(), "detail-bought-chapter");
            }
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    // A phone's screen, as the start test's: the detail's cover header leaves the summary's Contents on it.
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aChapterToBePaidPickedInTheDetailsListOpensTheFeeWindow() throws Exception {
        Activity detail = detailOf("The Lantern Road", "Mara Quill");
        tap(shown(detail, R.id.layer_catalog));
        waitFor(() -> texts(detail).contains("Chapter 3 The Glass Market"));
        tap(find(detail.getWindow().getDecorView(), "Chapter 3 The Glass Market")); // chapters 3 and 4 are to be paid
        waitFor(() -> texts(detail).contains(detail.getString(R.string.item_fee_batch_desc)) && !requesting());
        TextView tips = detail.findViewById(R.id.tv_batch_tips), batch = detail.findViewById(R.id.tv_to_batch);
        Rect a = new Rect(), b = new Rect();
        tips.getGlobalVisibleRect(a);
        batch.getGlobalVisibleRect(b);
        assertEquals(detail.getString(R.string.fee_window_detail_v2_batch_tips), tips.getText().toString());
        assertFalse(a + " " + b, Rect.intersects(a, b)); // the two read side by side
        View root = detail.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new java.io.File("target/screens").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/fee-window.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * At 0 coins (a new account: a mail sign-in, as the device's own buys here) the detail's fee window tops up: once the
     * pack paid on the top-up page it opens is credited, back on the detail the same window buys, and the reader opens on it.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDetailsFeeWindowBuysOnceTheTopUpItOpensIsPaid() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "detail" + System.nanoTime() % 1000000 + "@mail.example";
        com.torbedor.iReader.account.Login.ui.LoginMailTest.logIn(mail, "secret1");
        waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
        Activity detail = detailOf("Letters to Juniper Lane", "Tomas Reyne");
        tap(shown(detail, R.id.layer_catalog));
        waitFor(() -> texts(detail).contains("Chapter 3 Spring"));
        tap(find(detail.getWindow().getDecorView(), "Chapter 3 Spring"));
        TextView balance = (TextView) shown(detail, R.id.balance_text), buy = (TextView) shown(detail, R.id.mbtn_fee_ok);
        waitFor(() -> balance.length() > 0);
        assertEquals("0", balance.getText().toString());
        assertEquals(detail.getString(R.string.btn_fee_buy_coins), buy.getText().toString());
        com.torbedor.iReader.tools.Util.resetLastClickTime();
        buy.performClick();
        var page = StoreScreens.started(com.torbedor.iReader.nativeBookStore.activity.ActivityRechargeIntermediate.class);
        waitFor(() -> page.getCurrentFragment() != null && page.getCurrentFragment().binding.chargeList.getChildCount() == 4);
        BillingClient.payNextForTest(new com.android.billingclient.api.Purchase("{\"orderId\":\"GPA.tok-detail-topup\",\"productId\":"
                + "\"coins_2\",\"purchaseState\":0,\"purchaseToken\":\"tok-detail-topup\",\"acknowledged\":false}", "sig"));
        pay.PayManager.getInstance().release(); // as a new process: a start posted with an earlier test's looper is lost
        pay.PayManager.getInstance().start();
        waitFor(() -> pay.PayManager.getInstance().isServiceConnected());
        com.torbedor.iReader.nativeBookStore.activity.ActivityChargeTest.topUp(page.getCurrentFragment(), 2); // 550 coins
        com.torbedor.iReader.nativeBookStore.activity.ActivityChargeTest.credit("tok-detail-topup");
        page.onBackPressed();
        waitFor(() -> "550".contentEquals(balance.getText()));
        assertEquals(java.util.List.of("Payment complete"), texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()));
        assertEquals(detail.getString(R.string.btn_continue_read), buy.getText().toString());
        StoreScreens.savePng(buy, "detail-fee-window-topped-up");
        com.torbedor.iReader.tools.Util.resetLastClickTime();
        buy.performClick();
        Activity_BookBrowser_TXT reader = reader().get();
        waitFor(() -> reader.isReady() && drawn(reader).contains("\nBy spring"));
        assertEquals("Chapter 3 Spring", reader.getChapterName());
    }
}
