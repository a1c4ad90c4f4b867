package com.torbedor.iReader.online.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.started;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** About, reached as a user reaches it (Me tab, settings, About): the version it shows and the pages its rows open. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static ActivityAbout about() throws Exception {
        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_mine).performClick();
        waitFor(() -> home.findViewById(R.id.user_center_setting) != null);
        Util.resetLastClickTime();
        tap(home.findViewById(R.id.user_center_setting));
        ActivitySettingAbroad settings = started(ActivitySettingAbroad.class);
        Util.resetLastClickTime();
        tap(settings.aboutItem);
        return started(ActivityAbout.class);
    }

    @Test
    public void aboutShowsTheVersionTheAppNames() throws Exception {
        ActivityAbout about = about();
        String version = ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString();
        assertTrue(version, version.startsWith(about.getString(R.string.about_version) + " " + Device.APP_VERSION + " (" + Device.versionCode));
    }

    @Test
    public void serviceAndPrivacyRowsOpenThePagesTheServerServes() throws Exception {
        ActivityAbout about = about();
        String[][] rows = {{"service", "Terms of Service"}, {"privacy", "Privacy Policy"}};
        for (String[] row : rows) {
            Util.resetLastClickTime();
            View item = row[0].equals("service") ? about.serviceItem : about.privacyItem;
            tap(item);
            shadowOf(Looper.getMainLooper()).idle();
            ActivityWeb web = started(ActivityWeb.class);
            ShadowWebView view = shadowOf(web.getMainWebView());
            assertEquals(about.getString(row[0].equals("service") ? R.string.service_url : R.string.privacy_url),
                    web.getIntent().getStringExtra("url"));
            String html = ActivityWebTest.fetch(view.getLastLoadedUrl());
            assertTrue(html, html.contains("<h1>" + row[1] + "</h1>"));
        }
    }
}
