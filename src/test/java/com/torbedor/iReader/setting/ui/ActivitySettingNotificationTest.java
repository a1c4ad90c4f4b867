package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.fcm.FcmMessagingService;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;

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

import java.util.List;

import stubserver.StubServer;

/** The push settings page: a type switched off is stored, and pushes of that type are no longer shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivitySettingNotificationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    @After
    public void freshConfig() {
        ConfigMgr.getInstance().generalConfig = Config_General.load();
        // the store outlives a test's app: each test starts as on a first use of the page
        MMKV.mmkvWithID("push").remove("KEY_PUSH_SWITCH_ACTIVITY").remove("KEY_PUSH_SWITCH_BIG_BUNDLE");
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A push of the given kind as FCM hands it to the app; the notifications shown since the last call. */
    private static List<Notification> push(String msgType) {
        manager().cancelAll();
        Bundle extras = new Bundle();
        extras.putString("from", "/topics/global");
        extras.putString("action", "2");
        extras.putString("data", "{\"id\":\"m8\",\"type\":\"2\",\"bookId\":\"11001\",\"bookName\":\"The Lantern Road\"}");
        extras.putString("notification", "{\"title\":\"Weekend sale\",\"body\":\"Half price\",\"msgType\":\"" + msgType + "\"}");
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(new RemoteMessage(extras));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager()).getAllNotifications();
    }

    @Test
    public void activityPushesStopWhenTheirSwitchIsOff() {
        assertEquals(1, push("activity").size());
        ActivitySettingNotification page = Robolectric.buildActivity(ActivitySettingNotification.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.activitySwitch.isChecked());
        page.activitySwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConfigMgr.getInstance().getGeneralConfig().noticeActivity);
        assertEquals(0, MMKV.mmkvWithID("push").decodeInt("KEY_PUSH_SWITCH_ACTIVITY", -1));

        assertTrue(push("activity").isEmpty());
        assertEquals("other kinds still come", 1, push("recommend").size());
        // shown off again when the page is opened anew
        ActivitySettingNotification again = Robolectric.buildActivity(ActivitySettingNotification.class).setup().get();
        assertFalse(again.activitySwitch.isChecked());
    }

    @Test
    public void switchingOnWhileTheSystemBlocksNotificationsKeepsTheChoiceAndOpensTheSystemPage() {
        shadowOf(manager()).setNotificationsEnabled(false);
        ActivitySettingNotification page = Robolectric.buildActivity(ActivitySettingNotification.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("shown off while the system blocks them", page.bigBundleSwitch.isChecked());
        page.bigBundleSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MMKV.mmkvWithID("push").decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(page.getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
