package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read.FontSizeLevels;
import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ReadMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadHighlight;
import com.torbedor.iReader.ui.window.WindowUIQuataNex;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import uf.BookOpener;

/**
 * The reader on a local TXT book opened as the shelf opens it: pages drawn and turned, the position
 * kept, the table of contents and bookmarks from the reader's menu.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserTxtTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * The app copies its theme files at its first start; SPHelper keeps an earlier test's
     * preferences in this JVM and would skip the copy into this test's data dir.
     */
    @Before
    public void copyThemeFiles() {
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
    }

    /** Two chapters; the first runs over several pages. */
    private static String writeBook() throws Exception {
        StringBuilder sb = new StringBuilder("Chapter 1 The Road\n");
        for (int i = 1; i <= 40; i++) {
            sb.append("Road line ").append(i).append(" goes on and on.\n");
        }
        sb.append("Chapter 2 The Sea\nThe sea was calm.\n");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "road.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    /** Starts the reader as the shelf does, through BookOpener, and lets the core's messages run. */
    public static ActivityController<Activity_BookBrowser_TXT> open(String path) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(host);
        BookOpener.openBook(path, 0, false, false, false, 0, "bookshelf", "", "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<Activity_BookBrowser_TXT> c =
                Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup();
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text that the page view draws. */
    static String drawn(Activity_BookBrowser_TXT reader) {
        return drawn(reader, new ArrayList<>());
    }

    /** The text that the page view draws; its text sizes and the colors of the page and of the rects it fills go to seen. */
    static String drawn(Activity_BookBrowser_TXT reader, List<Number> seen) {
        StringBuilder sb = new StringBuilder();
        View page = reader.pageTurnView.getPageView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()),
                Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                sb.append(text, index, count).append('\n');
                seen.add(paint.getTextSize());
            }

            @Override
            public void drawRect(android.graphics.RectF rect, Paint paint) {
                seen.add(paint.getColor());
            }

            @Override
            public void drawColor(int color) {
                seen.add(color);
            }
        });
        return sb.toString();
    }

    /** A press and release on the page; x and y are fractions of its size. */
    static void touch(Activity_BookBrowser_TXT reader, float x0, float x1, float y) {
        View v = reader.pageTurnView;
        float w = v.getWidth() > 0 ? v.getWidth() : 720, h = v.getHeight() > 0 ? v.getHeight() : 1280;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y * h, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1 * w, y * h, 0));
        idle();
    }

    /** Lets the windows' slides run: the screen drawn, then the clock moved on, a few times. */
    static void settle(Activity_BookBrowser_TXT reader) {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View decor = reader.getWindow().getDecorView();
            decor.draw(new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                    Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }    }

    /** The back key, as the activity gets it. */
    static void back(Activity_BookBrowser_TXT reader) {
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(reader);
    }

    /** A tap on the screen a quarter down, above a bottom window's panel, as the screen gets it. */
    public static void outside(Activity_BookBrowser_TXT reader) {
        View decor = reader.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, decor.getWidth() / 2f, decor.getHeight() / 4f, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, decor.getWidth() / 2f, decor.getHeight() / 4f, 0));
        settle(reader);
    }

    /** A tap in the middle of the page brings up the reader's menu bar. */
    static ReadMenu_Bar menuBar(Activity_BookBrowser_TXT reader) {
        touch(reader, 0.5f, 0.5f, 0.5f);
        settle(reader);
        AbsWindow bar = reader.mControl.getWindow(WindowUtil.ID_WINDOW_MENU);
        assertTrue(bar + " " + reader.mControl.windows.keySet(), bar instanceof ReadMenu_Bar);
        for (int i = 0; i < 20 && ((ReadMenu_Bar) bar).closing; i++) { // its slide in has ended
            settle(reader);
        }
        return (ReadMenu_Bar) bar;
    }

    /** The view of the menu bar's entry with this name: the bar shows the entries' icons, each view carries its item. */
    static View entryView(View view, String name) {
        if (view.getTag() instanceof MenuItem && name.equals(((MenuItem) view.getTag()).mName)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = entryView(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the menu bar and taps its entry with this name. */
    public static void entry(Activity_BookBrowser_TXT reader, int name) {
        View entry = entryView(menuBar(reader), reader.getString(name));
        assertNotNull(reader.getString(name), entry);
        Util.resetLastClickTime();
        entry.performClick();
        settle(reader);
    }

    /** Opens the menu bar, its "more" list, and taps the list's entry with this text. */
    static void more(Activity_BookBrowser_TXT reader, int text) {
        menuBar(reader);
        click(reader, R.id.title_more_id);
        View item = find(reader.getWindow().getDecorView(), reader.getString(text));
        assertNotNull(com.torbedor.iReader.nativeBookStore.StoreScreens.texts(reader) + " " + reader.mControl.getWindow(900000001), item);
        tap(item);
        settle(reader);
    }

    /**
     * The window of contents, bookmarks and notes from the menu bar's contents entry, turned to the
     * tab (0 contents, 1 bookmarks, 2 notes) by a tap on its title; the tab's list.
     */
    public static ListView contents(Activity_BookBrowser_TXT reader, int tab) {
        entry(reader, R.string.dialog_menu_read_mark);
        WindowUIQuataNex window = (WindowUIQuataNex) reader.mControl.getWindow(900000008);
        assertNotNull(window);
        if (tab > 0) {
            tap(find(window, reader.getString(tab == 1 ? R.string.bookmark : R.string.note)));
            idle();
            assertEquals(tab, WindowUIQuataNex.currentIndex);
        }
        return ((View) window.pages.get(tab)).findViewById(R.id.list_id);
    }

    /** Taps the row of a list of that window. */
    public static void pick(Activity_BookBrowser_TXT reader, ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle(reader);
    }

    @Test
    public void opensFirstPageAndTurnsForwardAndBack() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        assertTrue(reader.isReady());
        String first = drawn(reader);
        assertTrue(first, first.startsWith("Chap") && first.contains("The Road"));

        touch(reader, 0.9f, 0.9f, 0.5f); // tap on the right: next page
        assertEquals(1, reader.getPageIndex());
        String second = drawn(reader);
        assertNotEquals(first, second);
        assertTrue(second, second.contains("line 1"));

        touch(reader, 0.1f, 0.8f, 0.5f); // swipe to the right: back
        assertEquals(0, reader.getPageIndex());
        assertEquals(first, drawn(reader));
    }

    @Test
    public void reopensAtTheKeptPosition() throws Exception {
        String path = writeBook();
        ActivityController<Activity_BookBrowser_TXT> c = open(path);
        touch(c.get(), 0.9f, 0.9f, 0.5f);
        touch(c.get(), 0.9f, 0.9f, 0.5f);
        String page3 = drawn(c.get());
        c.pause().stop().destroy();

        Activity_BookBrowser_TXT again = open(path).get();
        assertEquals(2, again.getPageIndex());
        assertEquals(page3, drawn(again));
    }

    @Test
    public void menuBarOpensOnACentreTapAndClosesOnTheNext() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        ReadMenu_Bar bar = menuBar(reader);
        assertNotNull(entryView(bar, reader.getString(R.string.dialog_menu_read_mark)));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.read_back).getVisibility());
        touch(reader, 0.5f, 0.5f, 0.5f);
        settle(reader);
        assertFalse(reader.mControl.isShowing(WindowUtil.ID_WINDOW_MENU));
        assertEquals(0, reader.getPageIndex());
    }

    @Test
    public void catalogListsChaptersAndJumps() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        ListView catalog = contents(reader, 0);
        assertEquals(2, catalog.getAdapter().getCount());
        assertEquals("Chapter 2 The Sea", ((ChapterItem) catalog.getAdapter().getItem(1)).mName);

        pick(reader, catalog, 1);
        assertEquals(1, reader.getCurrentChapterNumber());
        String page = drawn(reader);
        assertTrue(page, page.startsWith("Chap") && page.contains("The Sea"));
        assertFalse(reader.mControl.isShowing(900000008));
    }

    @Test
    public void bookmarkIsAddedListedJumpedToAndDeleted() throws Exception {
        String path = writeBook();
        ActivityController<Activity_BookBrowser_TXT> c = open(path);
        Activity_BookBrowser_TXT reader = c.get();
        touch(reader, 0.9f, 0.9f, 0.5f);
        String marked = drawn(reader);
        more(reader, R.string.read_mark_change); // "Add bookmark" on page 2
        touch(reader, 0.9f, 0.9f, 0.5f);
        touch(reader, 0.9f, 0.9f, 0.5f);

        ListView marks = contents(reader, 1);
        assertEquals(1, marks.getAdapter().getCount());
        View row = marks.getAdapter().getView(0, null, marks);
        String summary = ((TextView) row.findViewById(R.id.item_content_id)).getText().toString();
        assertTrue(summary, summary.contains("line 1 goes on"));
        pick(reader, marks, 0); // jump to it
        assertEquals(1, reader.getPageIndex());
        assertEquals(marked, drawn(reader));

        c.pause().stop().destroy();

        reader = open(path).get(); // opened again on the marked page
        more(reader, R.string.mark_delete); // the more list offers to delete the bookmark on this page
        assertEquals(0, reader.mBook.getBookMarks().size());
        assertEquals(0, contents(reader, 1).getAdapter().getCount());
    }

    @Test
    public void fontSizeStepIsAppliedAndKept() throws Exception {
        String path = writeBook();
        ActivityController<Activity_BookBrowser_TXT> c = open(path);
        Activity_BookBrowser_TXT reader = c.get();
        int level = reader.configChanger.getRenderConfig().getFontSizeLevel();
        float size = FontSizeLevels.getFontSizeForLevel(level), larger = FontSizeLevels.getFontSizeForLevel(level + 1);
        List<Number> seen = new ArrayList<>();
        drawn(reader, seen);
        assertTrue(seen.contains(size));
        try {
            entry(reader, R.string.advanced_settings); // the settings panel
            reader.findViewById(R.id.iv_font_add).performClick();
            idle();
            seen.clear();
            drawn(reader, seen);
            assertTrue(seen.contains(larger) && !seen.contains(size));
            c.pause().stop().destroy();

            seen.clear();
            drawn(open(path).get(), seen); // the size is kept for the next book
            assertTrue(seen.contains(larger));
        } finally {
            reader.configChanger.sizeTo(level);
        }
    }

    /** A click on a view of a reader's window, past the double-click filter of the last one. */
    static void click(Activity_BookBrowser_TXT reader, int id) {
        Util.resetLastClickTime();
        reader.findViewById(id).performClick();
        idle();
    }

    @Test
    public void nightModeSwitchesAndIsKeptOnReopen() throws Exception {
        String path = writeBook();
        ActivityController<Activity_BookBrowser_TXT> c = open(path);
        List<Number> day = new ArrayList<>(), night = new ArrayList<>(), again = new ArrayList<>();
        drawn(c.get(), day);
        String theme = ConfigMgr.getInstance().getReadConfig().mUseTheme;
        try {
            entry(c.get(), R.string.advanced_settings);
            click(c.get(), R.id.iv_setting_buttom_night);
            assertTrue(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
            drawn(c.get(), night);
            assertNotEquals(day, night);
            c.pause().stop().destroy();

            drawn(open(path).get(), again);
            assertEquals(night, again);
        } finally {
            new ConfigChanger().enableNightMode(false, false);
            new ConfigChanger().setBackgroundImage(theme);
        }
    }

    @Test
    public void themeChoiceIsApplied() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        String theme = ConfigMgr.getInstance().getReadConfig().mUseTheme;
        List<Number> before = new ArrayList<>(), after = new ArrayList<>();
        drawn(reader, before);
        try {
            entry(reader, R.string.advanced_settings);
            click(reader, R.id.radio_button_two);
            assertEquals("theme_new_bg2", ConfigMgr.getInstance().getReadConfig().mUseTheme);
            drawn(reader, after);
            assertNotEquals(before, after);
            assertTrue(after.contains(reader.configChanger.getRenderConfig().getBgColor()));
        } finally {
            reader.configChanger.setBackgroundImage(theme);
        }
    }

    @Test
    public void searchFindsAWordAndJumpsToIt() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        String found = search(reader, "calm");
        assertTrue(found, found.contains("The sea was calm"));
        assertEquals(1, reader.getCurrentChapterNumber());
        assertTrue(drawn(reader).contains("calm.")); // the page that holds the word
        assertFalse(reader.mControl.isShowing(WindowUtil.ID_WINDOW_SERACH));

        found = search(reader, "line 3 "); // a new search, its own field and results
        assertTrue(found, found.contains("Road line 3 goes"));
        assertEquals(0, reader.getCurrentChapterNumber());
        assertTrue(drawn(reader).contains("line 3"));
    }

    /** A search from the "more" list: the word typed, the first result's summary, then that result tapped. */
    static String search(Activity_BookBrowser_TXT reader, String word) {
        more(reader, R.string.read_search);
        EditText field = reader.findViewById(R.id.et_search);
        assertEquals("", field.getText().toString());
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        ListView results = reader.findViewById(R.id.reading__search_text_view__result);
        String summary = ((SearchItem) results.getItemAtPosition(0)).mSearchSummary;
        results.performItemClick(null, 0, 0);
        settle(reader);
        return summary;
    }

    /** A long press on the page selects a word; the selection's window comes up by it. */
    static WindowReadHighlight select(Activity_BookBrowser_TXT reader) {
        View v = reader.pageTurnView;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.3f, v.getHeight() * 0.3f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, v.getWidth() * 0.3f, v.getHeight() * 0.3f, 0));
        settle(reader);
        AbsWindow window = reader.mControl.getWindow(WindowUtil.ID_WINDOW_HIGHLIGHT);
        assertTrue(String.valueOf(window), window instanceof WindowReadHighlight);
        assertEquals(View.VISIBLE, ((WindowReadHighlight) window).menuView.getVisibility());
        return (WindowReadHighlight) window;
    }

    @Test
    public void highlightOnSelectedTextIsStoredAndDrawn() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        select(reader);
        click(reader, R.id.tex_read_highlight_green);
        settle(reader);
        assertFalse(reader.mControl.isShowing(WindowUtil.ID_WINDOW_HIGHLIGHT));

        ArrayList<BookHighLight> marks = reader.mBook.getHighlights();
        assertEquals(1, marks.size());
        assertEquals(0xff56bb36, marks.get(0).color);
        assertTrue(marks.get(0).remark == null || marks.get(0).remark.isEmpty());
        List<Number> seen = new ArrayList<>();
        drawn(reader, seen);
        assertTrue(seen.contains(Activity_BookBrowser_TXT.HIGHLIGHT_COLOR) && !seen.contains(0xFFE5533D));
    }

    @Test
    public void noteOnSelectedTextIsStoredAndShownAgain() throws Exception {
        String path = writeBook();
        ActivityController<Activity_BookBrowser_TXT> c = open(path);
        Activity_BookBrowser_TXT reader = c.get();
        select(reader);
        click(reader, R.id.tex_read_highlight_note);
        AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(note).getView()).setText("Remember the road");
        note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        ArrayList<BookHighLight> notes = reader.mBook.getHighlights();
        assertEquals(1, notes.size());
        assertEquals("Remember the road", notes.get(0).remark);
        assertTrue(notes.get(0).summary, drawn(reader).contains(notes.get(0).summary));
        c.pause().stop().destroy();

        List<Number> seen = new ArrayList<>();
        drawn(open(path).get(), seen);
        assertTrue(seen.contains(0xFFE5533D)); // the note's underline comes back on reopening
    }

    /** The last activity of that class that the activity started, null when none. */
    private static Intent started(Activity activity, Class<?> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    @Test
    public void restReminderComesAfterTheReadingTimeAndCanBeTurnedOff() throws Exception {
        int kept = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        new ConfigChanger().setRestMindTime(45); // the setting's "45 minutes"
        try {
            Activity_BookBrowser_TXT reader = open(writeBook()).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(44));
            assertNull(started(reader, Activity_RestMinder.class));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            Intent next = started(reader, Activity_RestMinder.class);
            assertNotNull(next);

            Activity_RestMinder minder = Robolectric.buildActivity(Activity_RestMinder.class, next).setup().get();
            minder.mCheckboxNoRestMinder.setChecked(true); // "don't remind me again"
            minder.findViewById(com.torbedor.read.R.id.yes_btn_id).performClick();
            assertTrue(minder.isFinishing());
            assertEquals(0, ConfigMgr.getInstance().getReadConfig().mRestMindTime);
        } finally {
            new ConfigChanger().setRestMindTime(kept);
        }
    }

    @Test
    public void missingFileIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_BookBrowser_TXT.class)
                .putExtra("FilePath", "/nowhere/none.txt");
        Activity_BookBrowser_TXT reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, intent).setup().get();
        idle();
        assertTrue(reader.isFinishing());
        // The app's toast carries its text in its own view.
        TextView text = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals(reader.getString(com.torbedor.read.R.string.tip_openbook_fail), text.getText().toString());
    }
}
