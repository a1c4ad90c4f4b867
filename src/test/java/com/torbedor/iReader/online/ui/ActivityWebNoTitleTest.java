package com.torbedor.iReader.online.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.online.JavascriptAction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

/** A page asks the app, through its JavaScript bridge, to open a link full screen: no title bar, a back icon that closes it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityWebNoTitleTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Test
    public void pageOpensALinkFullScreenAndTheBackIconClosesIt() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class).setup().get();
        while (app.getNextStartedActivity() != null) {
            // only the pages opened below count
        }
        ActivityAbout.getFeedbackItem(about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = app.getNextStartedActivity();
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, intent).setup().get();
        JavascriptAction bridge = (JavascriptAction) shadowOf(web.getMainWebView()).getJavascriptInterface("TorbeDorJS");

        String link = intent.getStringExtra("url");
        bridge.do_command("{\"Action\":\"OpenFullScreenWeb\",\"Data\":\"" + link + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = app.getNextStartedActivity();
        assertEquals(ActivityWebNoTitle.class.getName(), opened.getComponent().getClassName());

        ActivityWebNoTitle full = Robolectric.buildActivity(ActivityWebNoTitle.class, opened).setup().get();
        String loaded = shadowOf(full.getMainWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(link));
        assertEquals(View.GONE, full.titleBar.getVisibility());
        assertTrue((full.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        full.backButton.performClick();
        assertTrue(full.isFinishing());
        assertEquals(24576, shadowOf(full).getResultCode());
    }
}
