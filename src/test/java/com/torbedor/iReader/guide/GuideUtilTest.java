package com.torbedor.iReader.guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;

import stubserver.StubServer;

/** The first-run guides: the first start marks a new user, whose new guides show until done; an upgrading user gets the old ones. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GuideUtilTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static void launch(String versionRunBefore) {
        new File(PATH.getGuideFilePath()).delete();
        SPHelper.getInstance().setString("iReader_version", versionRunBefore);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
    }

    @Test
    public void firstStartShowsTheNewGuidesUntilTheyAreDone() {
        launch("");
        assertTrue(GuideUtil.shouldShowGuide());
        assertTrue(GuideUtil.shouldShowGuide(GuideUtil.GUIDE_LOCATION_3, GuideUtil.GUIDE_KEY_NEW));
        GuideUtil.markGuideComplete();
        assertFalse(GuideUtil.shouldShowGuide(GuideUtil.GUIDE_LOCATION_3, GuideUtil.GUIDE_KEY_NEW));
    }

    @Test
    public void anUpgradingUserGetsTheOldGuidesOnly() {
        launch("1.0");
        assertFalse(GuideUtil.shouldShowGuide());
        assertFalse(GuideUtil.shouldShowGuide(GuideUtil.GUIDE_LOCATION_3, GuideUtil.GUIDE_KEY_NEW));
        assertTrue(GuideUtil.shouldShowGuide(GuideUtil.GUIDE_LOCATION_3, GuideUtil.GUIDE_KEY_OLD));
    }
}
