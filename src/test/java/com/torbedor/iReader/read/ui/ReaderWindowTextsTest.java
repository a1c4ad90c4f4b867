package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.click;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.contents;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.entry;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.menuBar;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/** The texts of the reader's progress window, listen panel, rest reminder and contents tabs, on a shelf book. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderWindowTextsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void copyThemeFiles() {
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
        ConfigMgr.getInstance().loadThemes();
    }

    /** From the launcher: a book put on the shelf, its cover tapped, the reader that the tap starts. */
    private static Activity_BookBrowser_TXT fromShelf() throws Exception {
        return BookBrowserMenuTest.fromShelf("Hill Walk");
    }

    /** The reader closed and the book opened again, as the shelf opens its recent book. */
    private static Activity_BookBrowser_TXT again(Activity_BookBrowser_TXT reader) {
        String path = reader.mBook.bookItem.mFile;
        reader.finish();
        return BookBrowserTxtTest.open(path).get();
    }

    /** The screen as drawn, saved under target/screens. */
    static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void progressNotesListenAndRestWindowsShowTheirTexts() throws Exception {
        int rest = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
        try {
            Activity_BookBrowser_TXT reader = fromShelf();
            entry(reader, R.string.dialog_menu_read_jump);
            String shown = String.join("|", texts(reader));
            assertTrue(shown, shown.contains(reader.getString(R.string.dialog_menu_read_next)) && !shown.contains("Id plugin"));
            save(reader, "reader-progress");

            reader = again(reader);
            contents(reader, 2); // a tap on the Notes tab; the pages slide over to it
            settle(reader);
            assertEquals(2, ((WindowUIQuataNex) reader.mControl.getWindow(900000008)).tabView.selectedPosition); // its underline
            save(reader, "reader-notes");

            reader = again(reader);
            menuBar(reader);
            click(reader, R.id.menu_head_item_tts); // the bar's listen button
            settle(reader);
            assertTrue(reader.mControl.isShowing(WindowUtil.ID_WINDOW_TTS));
            shown = String.join("|", texts(reader));
            for (int text : new int[]{R.string.tts_label_speed, R.string.tts_label_timing, R.string.tts_timing_15min, R.string.tts_exit}) {
                assertTrue(shown, shown.contains(reader.getString(text)));
            }
            assertTrue(shown, !shown.contains("Tts "));
            save(reader, "reader-listen");

            new ConfigChanger().setRestMindTime(45);
            reader = again(reader);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(45));
            Intent next = null;
            for (Intent i; (i = shadowOf(reader).getNextStartedActivity()) != null; ) {
                next = Activity_RestMinder.class.getName().equals(i.getComponent().getClassName()) ? i : next;
            }
            Activity_RestMinder minder = Robolectric.buildActivity(Activity_RestMinder.class, next).setup().get();
            assertTrue(texts(minder).contains(minder.getString(R.string.read_restminder_tip)));
            save(minder, "reader-rest");
        } finally {
            new ConfigChanger().setRestMindTime(rest);
        }
    }
}
