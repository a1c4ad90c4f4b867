package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.cartoon.ui.ActivityCartoonTest.shown;
import static com.torbedor.iReader.cartoon.ui.ActivityCartoonTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.tools.SDCARD;

import org.junit.After;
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
import java.util.ArrayList;
import java.util.List;

import ph.CartoonReader;
import qh.DownloadManager;
import qh.HeadManager;
import stubserver.StubServer;

/** A comic's chapter list, opened from the store's page (its toCartoonChapter action), and a chapter picked there. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityCartoonChaptersTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SDCARD.sdcardDir = Files.createTempDirectory("card").toString();
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    /**
     * Closes the screens opened here. The shelf's database, page bitmaps, chapter heads and their tasks, opened
     * comic containers, the download queue and the fee window outlive a test: the comic read here would reopen
     * where it was left, its pages shown and its chapters queued.
     */
    @After
    public void forgetTheComic() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
        DBAdapter.getInstance().deleteBookByBookId(21001);
        VolleyLoader.getInstance().getCache().getBitmapCache().clear();
        HeadManager.getInstance().clearHeaders();
        HeadManager.getInstance().tasks.clear();
        CartoonReader.ReaderCache.clearCache();
        qh.ChapterUrlCache.getInstance().chapterUrls.clear(); // chapter addresses on this class's server, which stops with it
        DownloadManager.getInstance().removeAllTasks("21001");
        vj.BookOpenHelper.feeController = null;
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        SDCARD.sdcardDir = null;
    }

    static final List<ActivityController<?>> screens = new ArrayList<>();

    /** The screen of this type that the app was last asked to start (others, such as its ad screen, passed over), built and made current. */
    static <T extends Activity> T started(Class<T> type) throws InterruptedException {
        Intent intent, found = null;
        for (long end = System.nanoTime() + 60_000_000_000L; found == null && System.nanoTime() < end; ) { // the start may wait for the server
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found = type.getName().equals(intent.getComponent().getClassName()) ? intent : found;
            }
            if (found == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }
        assertNotNull(type.getName(), found);
        // The device's battery state, a sticky broadcast: the comic reader opens its book on its first delivery.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        ActivityController<T> screen = Robolectric.buildActivity(type, found).setup();
        screens.add(screen);
        APP.setCurrActivity(screen.get());
        return screen.get();
    }

    @Test
    public void listsTheChaptersAndOpensThePickedOne() throws Exception {
        ActivityCartoonTest.clearClickTimes();
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(store);
        new JavascriptAction(null).do_command("{\"Action\":\"toCartoonChapter\",\"Data\":{\"BookId\":\"21001\",\"BookName\":\"Paper Kites\"}}");
        ActivityCartoonChapters chapters = started(ActivityCartoonChapters.class);
        waitFor(() -> chapters.chapterAdapter.getCount() == 2);
        assertEquals("Chapter 2 The Storm", chapters.chapterAdapter.getItem(1).chapterName);
        assertEquals("Paper Kites", chapters.titleBar.getTitleView().getText().toString()); // the book has an author too

        chapters.chaptersList.performItemClick(null, 1, 1);
        ActivityCartoon reader = started(ActivityCartoon.class);
        waitFor(() -> shown(reader));
        assertEquals(2, reader.cartoonBook.getChapterId());
        assertEquals(1, reader.cartoonBook.getPageIndex());
    }
}
