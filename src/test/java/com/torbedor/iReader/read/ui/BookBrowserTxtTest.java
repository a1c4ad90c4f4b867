package com.torbedor.iReader.read.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.ListAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;

import org.junit.AfterClass;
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
    private static ActivityController<Activity_BookBrowser_TXT> open(String path) {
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text that the page view draws. */
    private static String drawn(Activity_BookBrowser_TXT reader) {
        StringBuilder sb = new StringBuilder();
        View page = reader.pageTurnView.getPageView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()),
                Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap) {
            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                sb.append(text, index, count).append('\n');
            }
        });
        return sb.toString();
    }

    /** A press and release on the page; x and y are fractions of its size. */
    private static void touch(Activity_BookBrowser_TXT reader, float x0, float x1, float y) {
        View v = reader.pageTurnView;
        float w = v.getWidth() > 0 ? v.getWidth() : 720, h = v.getHeight() > 0 ? v.getHeight() : 1280;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y * h, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1 * w, y * h, 0));
        idle();
    }

    /** A tap in the middle opens the reader's menu; item is clicked in it. */
    private static AlertDialog menu(Activity_BookBrowser_TXT reader, int item) {
        touch(reader, 0.5f, 0.5f, 0.5f);
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(item);
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String item(AlertDialog dialog, int index) {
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
    public void addsBookmarkAndListsIt() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        touch(reader, 0.9f, 0.9f, 0.5f);
        menu(reader, 1); // "Read mark" adds a bookmark here

        AlertDialog marks = menu(reader, 2);
        assertEquals(1, marks.getListView().getAdapter().getCount());
        assertTrue(item(marks, 0), item(marks, 0).contains("line 1 goes on"));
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
