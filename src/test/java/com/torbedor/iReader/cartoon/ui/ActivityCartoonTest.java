package com.torbedor.iReader.cartoon.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.MotionEvent;
import android.os.SystemClock;
import android.graphics.Bitmap;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.iReader.tools.SDCARD;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import bookopen.BookOpener;
import stubserver.StubServer;

/** A comic opened from the store as its lists open one: its chapters and pages come from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityCartoonTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // A card of its own: without storage the app keeps comics under /StoryLite, which every run on the
        // machine shares, so another run's heads (naming its server) or half-written pages would be read here.
        SDCARD.sdcardDir = Files.createTempDirectory("card").toString();
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        SDCARD.sdcardDir = null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            // The fake clock moves too, so layout passes and delayed messages run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The fee window that hands a chapter its head (from the reader's worker, when that chapter is to be read)
     * ignores an open within 500 ms of the last: a static time, while the fake clock starts again each test
     * and moves only a little between two chapters here.
     */
    static void clearClickTimes() {
        util.Throttle.INSTANCE.getTagTimes().clear();
    }

    static ActivityCartoon open() throws Exception {
        clearClickTimes();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(host);
        BookOpener.getInstance().openBookDefault("21001", "Paper Kites", BookOpener.CARTOON_TYPE, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        // The device's battery state, a sticky broadcast: the reader opens the book on its first delivery.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        ActivityController<ActivityCartoon> c = Robolectric.buildActivity(ActivityCartoon.class, intent).setup();
        APP.setCurrActivity(c.get());
        return c.get();
    }

    /** Whether the page the reader is at shows its image (the server's pages are 60x80). */
    static boolean shown(ActivityCartoon reader) {
        Bitmap page = reader.getCurrentPageBitmap();
        return page != null && page.getWidth() == 60 && page.getHeight() == 80;
    }

    /** A tap on the shown page, at x (a fraction of its width) half way down. */
    static void tap(ActivityCartoon reader, float at) {
        View page = reader.getPageContainer();
        float x = page.getWidth() * at, y = page.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void opensComicShowsItsPagesAndGoesToTheNextChapter() throws Exception {
        ActivityCartoon reader = open();
        waitFor(() -> shown(reader));
        assertEquals(2, reader.cartoonBook.getChapterCount());
        assertEquals("Chapter 2 The Storm", reader.cartoonBook.getChapterName(2));
        assertEquals(1, reader.cartoonBook.getChapterId());
        assertEquals(1, reader.cartoonBook.getPageIndex());
        assertTrue(shown(reader));
        tap(reader, 0.1f); // on the left: the next page, as the reader turns them
        assertEquals(2, reader.cartoonBook.getPageIndex());
        waitFor(() -> shown(reader)); // its image may still be on its way
        assertTrue(shown(reader));

        tap(reader, 0.5f); // the reader's menu
        assertNotNull(reader.readMenu);
        assertEquals("Chapter 1 The Hill", reader.readMenu.titleText.getText().toString()); // the chapter being read
        clearClickTimes();
        reader.readMenu.nextChapterText.performClick();
        waitFor(() -> reader.cartoonBook.getChapterId() == 2 && shown(reader));
        assertEquals(2, reader.cartoonBook.getChapterId());
        assertEquals(1, reader.cartoonBook.getPageIndex());
        assertTrue(shown(reader));
    }

    /** The menu item of that id in the reader's menu. */
    static View menuItem(View v, int id) {
        if (v.getTag() instanceof com.torbedor.iReader.ui.extension.pop.item.MenuItem
                && ((com.torbedor.iReader.ui.extension.pop.item.MenuItem) v.getTag()).mId == id) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = menuItem(((android.view.ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void settingsOpenFromTheMenu() throws Exception {
        ActivityCartoon reader = open();
        waitFor(() -> shown(reader));
        tap(reader, 0.5f); // the reader's menu
        assertNotNull(reader.readMenu);
        View settings = menuItem(reader.readMenu, 4);
        assertNotNull(settings);
        settings.performClick();
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(reader).getNextStartedActivity()) != null);
        assertEquals(ActivitySettingCartoon.class.getName(), next[0].getComponent().getClassName());
        ActivitySettingCartoon page = Robolectric.buildActivity(ActivitySettingCartoon.class, next[0]).setup().get();
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains(page.getString(R.string.setting_protect_eyes_model_text)));
        assertTrue(shown, shown.contains(page.getString(R.string.cartoon_read_sensor)));
    }

    @Test
    public void chapterListFromTheMenuIsTitledWithTheBookName() throws Exception {
        ActivityCartoon reader = open();
        waitFor(() -> shown(reader));
        tap(reader, 0.5f); // the reader's menu
        menuItem(reader.readMenu, 1).performClick(); // its chapter list
        waitFor(() -> reader.chapterListWindow != null && reader.chapterListWindow.chapterAdapter != null
                && reader.chapterListWindow.chapterAdapter.getCount() == 2);
        assertEquals(2, reader.chapterListWindow.chapterAdapter.getCount());
        // The server's book has an author ("Tomo Reyes"); the title stays the book's name.
        assertEquals("Paper Kites", reader.chapterListWindow.titleBar.getTitleView().getText().toString());
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
