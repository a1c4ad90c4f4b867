package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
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
    static ActivityController<Activity_BookBrowser_TXT> open(String path) {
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

    /** A tap in the middle opens the reader's menu; item is clicked in it. */
    static AlertDialog menu(Activity_BookBrowser_TXT reader, int item) {
        touch(reader, 0.5f, 0.5f, 0.5f);
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(item);
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static String item(AlertDialog dialog, int index) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        return String.valueOf(adapter.getItem(index));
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
    public void catalogListsChaptersAndJumps() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        AlertDialog catalog = menu(reader, 0);
        assertEquals(2, catalog.getListView().getAdapter().getCount());
        assertEquals("Chapter 2 The Sea", item(catalog, 1));

        shadowOf(catalog).clickOnItem(1);
        idle();
        assertEquals(1, reader.getCurrentChapterNumber());
        String page = drawn(reader);
        assertTrue(page, page.startsWith("Chap") && page.contains("The Sea"));
    }

    @Test
    public void bookmarkIsAddedListedJumpedToAndDeleted() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        touch(reader, 0.9f, 0.9f, 0.5f);
        String marked = drawn(reader);
        menu(reader, 1); // "Read mark" on page 2
        touch(reader, 0.9f, 0.9f, 0.5f);
        touch(reader, 0.9f, 0.9f, 0.5f);

        AlertDialog marks = menu(reader, 2);
        assertEquals(1, marks.getListView().getAdapter().getCount());
        assertTrue(item(marks, 0), item(marks, 0).contains("line 1 goes on"));
        shadowOf(marks).clickOnItem(0);
        idle();
        AlertDialog mark = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        mark.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // jump to it
        idle();
        assertEquals(1, reader.getPageIndex());
        assertEquals(marked, drawn(reader));

        marks = menu(reader, 2);
        shadowOf(marks).clickOnItem(0);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, reader.mBook.getBookMarks().size());
        assertEquals(0, menu(reader, 2).getListView().getAdapter().getCount());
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
            menu(reader, 3); // the settings panel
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
            menu(c.get(), 3);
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
            menu(reader, 3);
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
        menu(reader, 4); // "Read search"
        EditText field = reader.findViewById(R.id.et_search);
        field.setText("calm");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        ListView results = reader.findViewById(R.id.reading__search_text_view__result);
        SearchItem found = (SearchItem) results.getItemAtPosition(0);
        assertTrue(found.mSearchSummary, found.mSearchSummary.contains("The sea was calm"));
        results.performItemClick(null, 0, 0);
        idle();
        assertEquals(1, reader.getCurrentChapterNumber());
        assertTrue(drawn(reader).contains("calm.")); // the page that holds the word
        assertFalse(reader.mControl.isShowing(WindowUtil.ID_WINDOW_SERACH));
    }

    /** A long press on the page selects a word; the menu of the selection comes up. */
    static AlertDialog select(Activity_BookBrowser_TXT reader) {
        View v = reader.pageTurnView;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() * 0.3f, v.getHeight() * 0.3f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, v.getWidth() * 0.3f, v.getHeight() * 0.3f, 0));
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void highlightOnSelectedTextIsStoredAndDrawn() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        AlertDialog select = select(reader);
        assertEquals(reader.getString(R.string.read_mark), item(select, 0));
        shadowOf(select).clickOnItem(0);
        idle();

        ArrayList<BookHighLight> marks = reader.mBook.getHighlights();
        assertEquals(1, marks.size());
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
        AlertDialog select = select(reader);
        assertEquals(reader.getString(com.torbedor.read.R.string.note), item(select, 1));
        shadowOf(select).clickOnItem(1);
        idle();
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
