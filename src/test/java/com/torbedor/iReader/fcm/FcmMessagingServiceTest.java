package com.torbedor.iReader.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** A push message as FCM hands it to the app's service: a notification that opens the book it names. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FcmMessagingServiceTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static List<Notification> receive(String type) {
        Bundle extras = new Bundle();
        extras.putString("from", "/topics/global");
        extras.putString("action", "2");
        extras.putString("data", "{\"id\":\"m7\",\"type\":\"" + type + "\",\"bookId\":\"11001\",\"bookName\":\"The Lantern Road\"}");
        extras.putString("notification", "{\"title\":\"New chapter\",\"body\":\"Chapter 12 is out\",\"msgType\":\"book\"}");
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(extras));
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void pushShowsNotificationThatOpensTheBook() throws Exception {
        List<Notification> shown = receive("2");
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("New chapter", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Chapter 12 is out", notification.extras.getString(Notification.EXTRA_TEXT));

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActionActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(PushActionActivity.class, tap).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("fromPush", false));
        JSONObject book = new JSONObject(opened.getStringExtra("data")).getJSONArray("books").getJSONObject(0);
        assertEquals("11001", book.getString("id"));
    }

    @Test
    public void silentPushShowsNothing() {
        // Only type 2 is a message to show; others are handed to the app without a notification.
        assertTrue(receive("1").isEmpty());
    }
}
