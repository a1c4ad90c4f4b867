package com.torbedor.iReader.cartoon.ui;

import static com.torbedor.iReader.cartoon.ui.ActivityCartoonChaptersTest.started;
import static com.torbedor.iReader.cartoon.ui.ActivityCartoonTest.shown;
import static com.torbedor.iReader.cartoon.ui.ActivityCartoonTest.waitFor;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.SDCARD;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.IntPredicate;

import bookopen.BookOpener;
import qh.DownloadManager;
import stubserver.StubServer;

/** The reader's download button: chapters picked on the download screen are stored and then read from the card. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityCartoonDownloadTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SDCARD.sdcardDir = Files.createTempDirectory("card").toString();
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @After
    public void forgetTheComic() {
        new ActivityCartoonChaptersTest().forgetTheComic();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        SDCARD.sdcardDir = null;
    }

    @Test
    public void picksTwoChaptersStoresEachOnceAndReadsOneOffline() throws Exception {
        ShadowStatFs.registerStats(SDCARD.getStorageDir(), 1000, 1000, 1000); // the card has room
        ActivityCartoonTest.clearClickTimes();
        APP.setCurrActivity(Robolectric.buildActivity(Activity.class).setup().get());
        BookOpener.getInstance().openBookDefault("21001", "Paper Kites", BookOpener.CARTOON_TYPE, null);
        ActivityCartoon reader = started(ActivityCartoon.class);
        waitFor(() -> shown(reader));
        ActivityCartoonTest.tap(reader, 0.5f); // the reader's menu
        reader.readMenu.downloadButton.performClick();
        ActivityCartoonDownloadNew download = started(ActivityCartoonDownloadNew.class);
        waitFor(() -> download.adapter.getCount() == 2);

        download.gridView.performItemClick(null, 0, 0); // chapters 1 and 2, downloaded at once
        download.gridView.performItemClick(null, 1, 1);
        assertTrue(download.downloadButton.isEnabled());
        android.app.Dialog earlier = ShadowDialog.getLatestDialog(); // one that an earlier screen left
        download.downloadButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != earlier && ShadowDialog.getLatestDialog().isShowing());
        ActivityCartoonTest.clearClickTimes(); // a user's tap comes well after the reader's own fee check (taps within 500 ms are dropped)
        int heads = StubServer.headsSent(2);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        // each is stored and its own task is done too (a chapter still downloading offers the mobile-data alert instead)
        IntPredicate done = id -> download.downloadedIds.get(id) != null
                && (DownloadManager.getInstance().getTaskReader("21001", id) == null || DownloadManager.getInstance().getTaskReader("21001", id).status == 4);
        for (long end = System.nanoTime() + 60_000_000_000L; !(done.test(1) && done.test(2)) && System.nanoTime() < end; Thread.sleep(50)) {
            synchronized (StubServer.class) { // the server waits: a head asked for in a step comes after the step's "started" messages ran
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        for (int chapter = 1; chapter <= 2; chapter++) {
            assertTrue("chapter " + chapter + " done", done.test(chapter));
            String zip = new String(Files.readAllBytes(new File(PATH.getEpubPath("21001", String.valueOf(chapter))).toPath()), StandardCharsets.ISO_8859_1);
            assertEquals("chapter " + chapter + " stored once", zip.length() - 22, zip.indexOf("PK\5\6")); // its zip's end record ends the file
        }
        assertEquals("chapter 2 started once", heads + 1, StubServer.headsSent(2));
        StoreScreens.savePng(download.gridView, "comic-download-two-chapters");
        StubServer.stop(); // offline: a stored chapter opens from the card
        download.gridView.performItemClick(null, 1, 1);
        ActivityCartoon offline = started(ActivityCartoon.class);
        waitFor(() -> shown(offline));
        assertEquals(2, offline.cartoonBook.getChapterId());
    }
}
