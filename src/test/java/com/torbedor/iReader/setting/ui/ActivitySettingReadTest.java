package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.SDCARD;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.nio.file.Files;

import bookopen.BookOpener;
import stubserver.StubServer;

/** The reading-control page: its switches are stored, shown again, and the reader pages with the volume keys as set. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivitySettingReadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // A card of its own: the shared /StoryLite may hold another run's comic heads, naming a server gone since.
        SDCARD.sdcardDir = Files.createTempDirectory("card").toString();
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        SDCARD.sdcardDir = null;
    }

    @Before
    @After
    public void freshConfig() {
        ConfigMgr.getInstance().readConfig = Config_Read.load();
        ConfigMgr.getInstance().generalConfig = Config_General.load();
    }

    private static ActivitySettingRead open() {
        ActivitySettingRead page = Robolectric.buildActivity(ActivitySettingRead.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void switchesAreStoredAndShownAgain() {
        ActivitySettingRead page = open();
        boolean soft = page.softOpenEffectSwitch.isChecked();
        boolean pullUp = page.pullUpBackSwitch.isChecked();
        page.softOpenEffectSwitch.performClick();
        page.pullUpBackSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!soft, Config_General.load().mSoftOpenBookEffect);
        // pull-up-back lives in the running reader's config; each start resets it to off
        assertEquals(!pullUp, ConfigMgr.getInstance().getReadConfig().mEnablePullUpBack);
        ActivitySettingRead again = open();
        assertEquals(!soft, again.softOpenEffectSwitch.isChecked());
        assertEquals(!pullUp, again.pullUpBackSwitch.isChecked());
    }

    @Test
    public void volumeKeySwitchDecidesWhetherTheReaderPagesWithTheKeys() throws Exception {
        ActivitySettingRead page = open();
        assertTrue("on by default", page.volumeKeySwitch.isChecked());
        page.volumeKeySwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Config_Read.load().mEnableVolumeKey);

        ActivityCartoon reader = openComic();
        int at = reader.cartoonBook.getPageIndex();
        assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(at, reader.cartoonBook.getPageIndex());

        page.volumeKeySwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(at + 1, reader.cartoonBook.getPageIndex());
    }

    /** A comic from the store's server, opened as its lists open one, once its first page shows. */
    private static ActivityCartoon openComic() throws Exception {
        util.Throttle.INSTANCE.getTagTimes().clear(); // see ActivityCartoonTest.clearClickTimes
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        APP.setCurrActivity(host);
        BookOpener.getInstance().openBookDefault("21001", "Paper Kites", BookOpener.CARTOON_TYPE, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        ActivityCartoon reader = Robolectric.buildActivity(ActivityCartoon.class, intent).setup().get();
        APP.setCurrActivity(reader);
        for (long end = System.nanoTime() + 60_000_000_000L; !shown(reader) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(shown(reader));
        return reader;
    }

    private static boolean shown(ActivityCartoon reader) {
        Bitmap page = reader.getCurrentPageBitmap();
        return page != null && page.getWidth() == 60;
    }
}
