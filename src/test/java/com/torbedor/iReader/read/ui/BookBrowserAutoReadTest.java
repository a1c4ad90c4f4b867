package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.drawn;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.idle;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.entry;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.menuBar;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.open;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** Reading without turning pages by hand, from the reader's menu: auto-scroll, and reading aloud. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserAutoReadTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void copyThemeFiles() {
        SPHelper.getInstance().setInt("file_internal_theme_ver", 0);
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
    }

    private static String writeBook() throws Exception {
        StringBuilder sb = new StringBuilder("Chapter 1 The River\n");
        for (int i = 1; i <= 60; i++) {
            sb.append("River line ").append(i).append(" flows down.\n");
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "river.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return file.getAbsolutePath();
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void autoScrollTurnsPagesUntilATapPausesIt() throws Exception {
        int speed = ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed;
        new ConfigChanger().setAutoScrollSpeed(90); // a page each 2 s
        try {
            Activity_BookBrowser_TXT reader = open(writeBook()).get();
            String first = drawn(reader);
            entry(reader, R.string.advanced_settings); // the settings panel
            Util.resetLastClickTime();
            reader.findViewById(R.id.layout_auto).performClick(); // its "Auto read"
            BookBrowserTxtTest.settle(reader); // the panel slides away
            wait(2);
            assertEquals(1, reader.getPageIndex());
            assertNotEquals(first, drawn(reader));
            wait(2);
            assertEquals(2, reader.getPageIndex());

            touch(reader, 0.5f, 0.5f, 0.5f); // a tap pauses it
            wait(6);
            assertEquals(2, reader.getPageIndex());
            touch(reader, 0.9f, 0.9f, 0.5f); // pages turn by hand again
            assertEquals(3, reader.getPageIndex());
        } finally {
            new ConfigChanger().setAutoScrollSpeed(speed);
        }
    }

    /** Reading aloud from the menu, once the device's speech engine is ready. */
    private static ShadowTextToSpeech readAloud(Activity_BookBrowser_TXT reader) {
        menuBar(reader);
        Util.resetLastClickTime();
        reader.findViewById(R.id.menu_head_item_tts).performClick(); // the bar's listen button
        idle();
        assertTrue(reader.mControl.isShowing(WindowUtil.ID_WINDOW_TTS));
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void readAloudSpeaksTheParagraphsPageByPageToTheEnd() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        ShadowTextToSpeech speech = readAloud(reader);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(); // each paragraph is spoken when the one before is done

        List<String> spoken = speech.getSpokenTextList();
        String all = String.join(" ", spoken); // a paragraph across two pages is spoken in two parts
        assertEquals("Chapter 1 The River", spoken.get(0));
        assertTrue(all, all.contains("River line 1 flows down. River line 2 flows down."));
        assertTrue(all, all.endsWith("River line 60 flows down."));
        assertTrue(reader.getPageIndex() > 0); // the pages turned with it
        assertFalse(reader.ttsPlayer.isPlaying());
    }

    @Test
    public void backOrExitFromThePanelEndsReadingAloud() throws Exception {
        Activity_BookBrowser_TXT reader = open(writeBook()).get();
        ShadowTextToSpeech speech = readAloud(reader);
        BookBrowserTxtTest.back(reader); // the back key closes the panel and ends reading
        assertFalse(reader.mControl.isShowing(WindowUtil.ID_WINDOW_TTS));
        assertFalse(reader.ttsPlayer.isPlaying());
        assertTrue(speech.isStopped());

        readAloud(reader);
        Util.resetLastClickTime();
        reader.findViewById(R.id.tts_exit).performClick();
        idle();
        assertTrue(speech.isStopped());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertTrue(speech.getSpokenTextList().isEmpty());
        assertEquals(0, reader.getPageIndex());
    }
}
