package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.back;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.click;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.contents;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.drawn;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.entry;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.idle;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.menuBar;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.more;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.outside;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.pick;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.select;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.settle;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.ShelfScreens;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.setting.ui.ActivitySettingDefault;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowReadFont;
import com.torbedor.iReader.ui.window.WindowReadProgress;
import com.torbedor.iReader.ui.window.WindowReadStyle;
import com.torbedor.iReader.ui.window.WindowReadType;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.batchBuyView.BatchBuyDialog;
import com.torbedor.read.kt.bookdetail.fragment.BookDetailReadTest;
import com.torbedor.read.kt.read.order.view.FeeViewInReadTest;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * The reader's menu bar (ReadMenu_Bar) and the windows its entries open, on a book opened from the
 * shelf after the app's start; and the batch purchase of a store book's chapters in a reader whose
 * starter names no book (opened from the shelf, or by a chapter bought in the book's detail).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserMenuTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        BillingClient.resetForTest();
    }

    /** The theme files that the app copies at its first start (SPHelper keeps an earlier test's marks). */
    @Before
    public void copyThemeFiles() {
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
        ConfigMgr.getInstance().loadThemes();
    }

    /** A book of two chapters put on the shelf, as an import leaves it. */
    private static String shelfBook(String name) throws Exception {
        StringBuilder sb = new StringBuilder("Chapter 1 The Lake\n");
        for (int i = 1; i <= 40; i++) {
            sb.append("Lake line ").append(i).append(" runs on.\n");
        }
        sb.append("Chapter 2 The Ford\nThe ford was shallow.\n");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        DBAdapter.getInstance().deleteBook(file.getAbsolutePath());
        DBAdapter.getInstance().insertBook(new BookItem(file.getAbsolutePath()));
        return file.getAbsolutePath();
    }

    /** The reader that fromShelf started last. */
    private static ActivityController<Activity_BookBrowser_TXT> shown;

    /** From the launcher: the shelf tab, a tap on the book's cover, the reader that it starts. */
    static Activity_BookBrowser_TXT fromShelf(String name) throws Exception {
        String path = shelfBook(name);
        shown = fromShelf(home(), path);
        Activity_BookBrowser_TXT reader = shown.get();
        waitFor(reader::isReady);
        return reader;
    }

    /** The shelf tab, a tap on the book's cover, the reader that it starts. */
    static ActivityController<Activity_BookBrowser_TXT> fromShelf(HomeActivity home, String path) throws Exception {
        tap(home.bottomNavigation.findViewById(R.id.home_shelf)); // a new user starts in the store
        idle();
        HomeBookShelfFragment shelf = null;
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) {
                shelf = (HomeBookShelfFragment) f;
            }
        }
        ViewGridBookShelf grid = shelf.binding.bookShelfGridShelfID;
        View[] cover = new View[1];
        try {
            waitFor(() -> (cover[0] = cover(grid, path)) != null);
        } catch (AssertionError e) {
            StringBuilder sb = new StringBuilder("children " + grid.getChildCount() + " adapter " + shelf.adapter.getCount() + " grid " + grid.getWidth() + "x" + grid.getHeight() + " shown " + grid.isShown());
            for (int i = 0; i < grid.getChildCount(); i++) {
                View v = grid.getChildAt(i);
                sb.append(" | ").append(v.getClass().getSimpleName()).append(' ').append(v.getWidth());
                if (v instanceof BookImageView && ((BookImageView) v).getHolder(0) != null) sb.append(' ').append(((BookImageView) v).getHolder(0).filePath);
            }
            throw new AssertionError(sb.toString());
        }
        long t = SystemClock.uptimeMillis();
        float x = cover[0].getLeft() + cover[0].getWidth() / 2f, y = cover[0].getTop() + cover[0].getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(Activity_BookBrowser_TXT.class, found[0]).setup();
    }

    /** The shown cover of the book with this path. */
    private static View cover(ViewGridBookShelf grid, String path) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (v instanceof BookImageView && ((BookImageView) v).getHolder(0) != null
                    && path.equals(((BookImageView) v).getHolder(0).filePath) && v.getWidth() > 0) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void menuBarReachesContentsBookmarksNotesAndHighlights() throws Exception {
        Activity_BookBrowser_TXT reader = fromShelf("Lake Walk");
        menuBar(reader); // the bar, then a second tap closes it
        touch(reader, 0.5f, 0.5f, 0.5f);
        settle(reader);
        assertTrue(!reader.mControl.isShowing(WindowUtil.ID_WINDOW_MENU));

        touch(reader, 0.9f, 0.9f, 0.5f);
        more(reader, R.string.read_mark_change); // a bookmark on page 2
        select(reader); // a word selected: its window, a color tapped
        click(reader, R.id.tex_read_highlight_purple);

        ListView chapters = contents(reader, 0);
        assertEquals(2, chapters.getAdapter().getCount());
        back(reader); // the window closes, the next comes from the menu bar again
        ListView marks = contents(reader, 1);
        assertEquals(1, marks.getAdapter().getCount());
        back(reader);
        ListView notes = contents(reader, 2);
        assertEquals(1, notes.getAdapter().getCount());
        back(reader);
        assertEquals(0xffa45fdf, reader.mBook.getHighlights().get(0).color);

        pick(reader, contents(reader, 0), 1);
        assertEquals(1, reader.getCurrentChapterNumber());
    }

    @Test
    public void menuBarShowsTheNightButtonWhoseTapTurnsTheNightOn() throws Exception {
        Activity_BookBrowser_TXT reader = fromShelf("Lake Walk");
        String theme = ConfigMgr.getInstance().getReadConfig().mUseTheme;
        try {
            View night = menuBar(reader).nightButton;
            assertTrue(night.isShown());
            android.graphics.Rect at = StoreScreens.at(night); // a tap on it, as the screen gets it
            View decor = reader.getWindow().getDecorView();
            long t = SystemClock.uptimeMillis();
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
            settle(reader);
            assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        } finally {
            new ConfigChanger().enableNightMode(false, false);
            new ConfigChanger().setBackgroundImage(theme);
        }
    }

    @Test
    public void eachWindowOpensOnceTheLastClosedByBackATapOutsideOrAnEntry() throws Exception {
        Activity_BookBrowser_TXT reader = fromShelf("Lake Walk");
        Config_ReadState kept = new Config_ReadState();
        int size = reader.configChanger.getRenderConfig().getFontSizeLevel();
        try {
            menuBar(reader);
            back(reader); // the back key closes the bar
            assertFalse(reader.mControl.hasShowWindow());

            entry(reader, R.string.dialog_menu_read_jump); // the entry's tap closes the bar
            assertTrue(reader.mControl.getWindow(WindowUtil.ID_WINDOW_SECOND) instanceof WindowReadProgress);
            click(reader, R.id.read_next_Chap);
            assertEquals(1, reader.getCurrentChapterNumber());
            back(reader);

            for (int i = 0; i < 2; i++) { // more than once
                entry(reader, R.string.title_font);
                assertTrue(reader.mControl.getWindow(WindowUtil.ID_WINDOW_SECOND) instanceof WindowReadFont);
                int level = reader.configChanger.getRenderConfig().getFontSizeLevel();
                Util.resetLastClickTime();
                step(reader.mControl.getWindow(WindowUtil.ID_WINDOW_SECOND), 1).performClick(); // the size one step up
                settle(reader);
                assertTrue(reader.configChanger.getRenderConfig().getFontSizeLevel() > level);
                outside(reader); // a tap above the panel closes it

                entry(reader, R.string.read_setting_style);
                assertTrue(reader.mControl.getWindow(WindowUtil.ID_WINDOW_SECOND) instanceof WindowReadStyle);
                View theme = ((android.view.ViewGroup) reader.findViewById(R.id.read_Theme)).getChildAt(1 + i);
                Util.resetLastClickTime();
                theme.performClick();
                idle();
                assertNotEquals(kept.theme, ConfigMgr.getInstance().getReadConfig().mUseTheme);
                back(reader);

                entry(reader, R.string.read_menu_page_turn);
                assertTrue(reader.mControl.getWindow(WindowUtil.ID_WINDOW_SECOND) instanceof WindowReadType);
                click(reader, i == 0 ? R.id.pageturn_effect_scroll_id : R.id.pageturn_effect_null_id);
                assertEquals(i == 0 ? 3 : 0, ConfigMgr.getInstance().getReadConfig().mBookEffectMode);
                back(reader);
                assertFalse(reader.mControl.hasShowWindow());
            }
        } finally {
            kept.restore();
            reader.configChanger.sizeTo(size);
        }
    }

    /** The font window's step of the font size: A+ (1) or A− (-1). */
    public static View step(View view, int way) {
        if (view.getTag() instanceof Aliquot && ((Aliquot) view.getTag()).mAliquotValue == way) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = step(((android.view.ViewGroup) view).getChildAt(i), way);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The font window's A+ twice, then A− three times: each moves the text one size, and the window's percent with it. */
    static void stepFontSize(Activity_BookBrowser_TXT reader) {
        entry(reader, R.string.title_font);
        WindowReadFont font = (WindowReadFont) reader.mControl.getWindow(WindowUtil.ID_WINDOW_SECOND);
        int start = reader.configChanger.getRenderConfig().getFontSizeLevel(), level = start;
        try {
            for (int way : new int[] {1, 1, -1, -1, -1}) {
                float size = textSize(reader);
                int percent = Integer.parseInt(font.mFontSizeTv.getText().toString().replace("%", ""));
                Util.resetLastClickTime();
                step(font, way).performClick();
                settle(reader);
                assertEquals(level += way, reader.configChanger.getRenderConfig().getFontSizeLevel());
                assertEquals(way > 0, textSize(reader) > size);
                assertEquals(way > 0, Integer.parseInt(font.mFontSizeTv.getText().toString().replace("%", "")) > percent);
            }
        } finally {
            reader.configChanger.sizeTo(start);
        }
    }

    /** The largest text that the page draws: the book's. */
    private static float textSize(Activity_BookBrowser_TXT reader) {
        java.util.List<Number> seen = new java.util.ArrayList<>();
        BookBrowserTxtTest.drawn(reader, seen);
        float size = 0;
        for (Number n : seen) {
            size = n instanceof Float ? Math.max(size, n.floatValue()) : size;
        }
        return size;
    }

    @Test
    public void fontWindowMovesTheTextOneSizeAStep() throws Exception {
        stepFontSize(fromShelf("Lake Walk"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, whose pixels are not the reader's sizes
    public void fontWindowMovesTheTextOneSizeAStepOnAPhone() throws Exception {
        stepFontSize(fromShelf("Lake Walk"));
    }

    @Test
    public void settingsPanelOpensTheReadingSettingsWithTheRestReminderAndStartsAutoRead() throws Exception {
        int rest = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        try {
            Activity_BookBrowser_TXT reader = fromShelf("Lake Walk");
            ActivityController<ActivitySettingDefault> opened = readingSettings(reader);
            ActivitySettingDefault settings = opened.get();
            Util.resetLastClickTime();
            settings.findViewById(R.id.setting_sleep_id).performClick(); // "rest reminder"
            idle();
            Dialog times = ShadowDialog.getLatestDialog();
            tap(find(times.getWindow().getDecorView(), settings.getString(R.string.Sleep_90m)));
            idle();
            assertEquals(90, ConfigMgr.getInstance().getReadConfig().mRestMindTime);
            opened.pause(); // back to the reader
            shown.resume();
            opened.stop().destroy();

            entry(reader, R.string.advanced_settings);
            click(reader, R.id.iv_setting_buttom_setting); // the panel's settings icon goes there too
            assertEquals(ActivitySettingDefault.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

            entry(reader, R.string.advanced_settings);
            click(reader, R.id.layout_auto); // "Auto read"
            assertTrue(reader.layoutCore.mIsAutoScrolling);
        } finally {
            new ConfigChanger().setRestMindTime(rest);
        }
    }

    /** The settings panel's "more", and the reading settings that it starts over the reader. */
    private static ActivityController<ActivitySettingDefault> readingSettings(Activity_BookBrowser_TXT reader) {
        entry(reader, R.string.advanced_settings); // the settings panel
        click(reader, R.id.layout_more);
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(ActivitySettingDefault.class.getName(), next.getComponent().getClassName());
        shown.pause(); // the reading settings come over the reader
        return Robolectric.buildActivity(ActivitySettingDefault.class, next).setup();
    }

    @Test
    public void protectEyesSliderMovedWithoutOverlayPermissionStartsTheFilterOnceItIsGranted() throws Exception {
        ConfigMgr.getInstance().getReadConfig().changeProtectEyes(false); // protection off
        ActivityController<ActivitySettingDefault> opened = readingSettings(fromShelf("Lake Walk"));
        ActivitySettingDefault settings = opened.get();
        try {
            Util.resetLastClickTime();
            settings.findViewById(R.id.setting_protect_eyes_id).performClick();
            idle();
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            View dim = ((Setting_Seekbar) sheet.findViewById(R.id.setting_protect_eyes_screenBrightness)).getSettingSeekbarBoxSlider();
            long t = SystemClock.uptimeMillis();
            dim.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dim.getWidth() * 0.75f, dim.getHeight() / 2f, 0));
            dim.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, dim.getWidth() * 0.75f, dim.getHeight() / 2f, 0));
            idle();
            // no overlay permission: the prompt sends the user to the system's page for it
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            ShadowActivity.IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
                // only the services started once it is granted count
            }
            ShadowSettings.setCanDrawOverlays(true); // granted there
            shadowOf(settings).receiveResult(asked.intent, Activity.RESULT_OK, null);
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("the filter is started", started);
            assertEquals(ScreenFilterService.class.getName(), started.getComponent().getClassName());
            assertTrue(ConfigMgr.getInstance().getReadConfig().mProtectEyes);
        } finally {
            ConfigMgr.getInstance().getReadConfig().changeProtectEyes(false);
            opened.pause().stop().destroy();
            shown.resume();
        }
    }

    /** The theme, style and page turn that a test changes, put back after it. */
    private static class Config_ReadState {
        final String theme = ConfigMgr.getInstance().getReadConfig().mUseTheme;
        final int effect = ConfigMgr.getInstance().getReadConfig().mBookEffectMode;

        void restore() {
            new ConfigChanger().setBackgroundImage(theme);
            new ConfigChanger().changeTurnPageMode(effect);
        }
    }

    /**
     * A new install of the store's books, before and after a test that buys them (this class's server has sold nothing
     * else), its reader closed at its end, and the device registered again (a later start in this process doesn't).
     */
    private static void noStoreBooks(boolean after) throws Exception {
        if (after && shown != null && !shown.get().isDestroyed()) {
            shown.pause().stop().destroy();
        }
        shown = null;
        FeeViewInReadTest.newInstallOfTheStoreBooks();
        if (after) {
            app.account.AccountTask.refreshAccountState();
            waitFor(() -> com.torbedor.iReader.account.Account.getInstance().hasAccount());
        }
    }

    /** The coin balance on the account page, then back to the reader. */
    private static int coins() {
        int coins = FeeViewInReadTest.coins();
        shown.pause().resume();
        return coins;
    }

    /** The tap opens the batch purchase, which offers the chapters left from the one shown at that price; its button buys them. */
    private static void buyChapters(Activity_BookBrowser_TXT reader, Runnable tap, int chapters, int price, String png) throws Exception {
        tap.run();
        var fragments = reader.getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("BatchBuyDialog") != null);
        BatchBuyDialog dialog = (BatchBuyDialog) fragments.findFragmentByTag("BatchBuyDialog");
        waitFor(() -> texts(dialog.binding.getRoot()).containsAll(java.util.List.of("Next " + chapters, price + " " + reader.getString(R.string.icoins))));
        if (png != null) {
            StoreScreens.savePng(dialog.binding.getRoot(), png);
        }
        Util.resetLastClickTime();
        dialog.binding.batchBuyView.getBinding().getActionButton().performClick();
        waitFor(() -> fragments.findFragmentByTag("BatchBuyDialog") == null);
    }

    /** A store book read, added to the library and opened again from the shelf: the fee view's Buy chapters buys the chapters left. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storeBookOpenedFromTheShelfBuysChaptersFromTheFeeView() throws Exception {
        noStoreBooks(false);
        try {
            StoreScreens.newEventBus(); // a start is a new process, as home() starts it
            var home = ShelfScreens.start().setup();
            var detailing = BookDetailReadTest.detail(home, "The Lantern Road");
            BookDetailReadTest.addAndGoHome(detailing, home, () -> {
                BookDetailReadTest.shown(detailing.get(), R.id.btn_read).performClick(); // read: the book's file comes down
                var reading = BookDetailReadTest.reader();
                detailing.pause().stop();
                FeeViewInReadTest.ready(reading.get());
                reading.pause();
                detailing.restart().resume();
                reading.stop().destroy();
            });
            shown = fromShelf(home.get(), new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath());
            Activity_BookBrowser_TXT reader = shown.get();
            FeeViewInReadTest.ready(reader);
            FeeViewInReadTest.topUp("tok-menu-1");
            int before = coins();
            pick(reader, contents(reader, 0), 2); // chapter 3, to be paid
            waitFor(() -> reader.feeView != null);
            buyChapters(reader, reader.feeView.getBinding().batchButton::performClick, 2, 20, "shelf-batch-buy");
            waitFor(() -> reader.feeView == null);
            waitFor(() -> new File(PATH.getChapterPath(11001, 2)).length() > 0 && new File(PATH.getChapterPath(11001, 3)).length() > 0);
            waitFor(() -> reader.isReady() && reader.getCurrentChapterNumber() == 2);
            assertEquals("Chapter 3 The Glass Market", reader.getChapterName());
            assertEquals(before - 20, coins());
        } finally {
            noStoreBooks(true);
        }
    }

    /** "Buy and read on" in a book's detail opens the reader on the chapter: the menu bar's Buy buys the chapters after it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // as the detail's tests: its Contents on screen
    public void chapterBoughtInADetailOpensAReaderWhoseMenuBarBuysTheChaptersAfterIt() throws Exception {
        noStoreBooks(false);
        try {
            HomeActivity store = home();
            waitFor(() -> texts(store).contains("The Clockmaker's Alibi"));
            FeeViewInReadTest.topUp("tok-menu-2");
            Util.resetLastClickTime();
            tap(find(store.getWindow().getDecorView(), "The Clockmaker's Alibi"));
            var detail = StoreScreens.opened();
            waitFor(() -> texts(detail).contains("Edda Voss"));
            tap(BookDetailReadTest.shown(detail, R.id.layer_catalog));
            waitFor(() -> texts(detail).contains("Chapter 3 Witnesses"));
            tap(find(detail.getWindow().getDecorView(), "Chapter 3 Witnesses"));
            var balance = (android.widget.TextView) BookDetailReadTest.shown(detail, R.id.balance_text);
            waitFor(() -> balance.length() > 0);
            BookDetailReadTest.shown(detail, R.id.mbtn_fee_ok).performClick(); // Buy and read on
            Activity_BookBrowser_TXT reader = (shown = BookDetailReadTest.reader()).get();
            waitFor(() -> reader.isReady() && reader.getCurrentChapterNumber() == 2);
            int before = coins();
            buyChapters(reader, () -> {
                View buy = menuBar(reader).packageOrderText;
                assertTrue(buy.isShown());
                Util.resetLastClickTime();
                buy.performClick();
                settle(reader);
            }, 3, 24, null); // chapter 3 is paid already
            for (int c = 3; c < 5; c++) {
                int chapter = c;
                waitFor(() -> new File(PATH.getChapterPath(11003, chapter)).length() > 0);
            }
            pick(reader, contents(reader, 0), 4);
            waitFor(() -> reader.isReady() && reader.getCurrentChapterNumber() == 4);
            assertNull(reader.feeView);
            assertEquals("Chapter 5 Alibi", reader.getChapterName());
            assertEquals(before - 24, coins());
        } finally {
            noStoreBooks(true);
        }
    }
}
