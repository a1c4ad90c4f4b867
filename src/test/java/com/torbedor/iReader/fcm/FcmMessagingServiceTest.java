package com.torbedor.iReader.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

import com.google.firebase.messaging.RemoteMessage;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** A push message as FCM hands it to the app's service: a notification whose tap opens the book it names in the reader. */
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

    /** The book's file and record outlast a test: each test starts and ends with none of them. */
    @Before
    @After
    public void removeBookFiles() {
        DBAdapter.getInstance().deleteBook(new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath());
        new File(PATH.getBookDir(), "The Lantern Road.ebk3").delete();
        new File(PATH.getChapterPath(11001, 0)).delete();
    }

    private static List<Notification> receive(String type) {
        return receive("2", "{\"id\":\"m7\",\"type\":\"" + type + "\",\"bookId\":\"11001\",\"bookName\":\"The Lantern Road\","
                + "\"nativeUrl\":{\"type\":\"bookdetail\",\"id\":\"11001\",\"name\":\"The Lantern Road\"}}");
    }

    private static List<Notification> receive(String action, String data) {
        Bundle extras = new Bundle();
        extras.putString("from", "/topics/global");
        extras.putString("action", action);
        extras.putString("data", data);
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

        // Android starts the app from there: the start screen hands on to home, which opens the book.
        Robolectric.buildActivity(WelcomeActivity.class, opened).setup();
        Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
        ActivityController<Activity_BookBrowser_TXT> reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class,
                started(Activity_BookBrowser_TXT.class)).setup();
        waitFor(() -> reader.get().getBookReader() != null);
        assertEquals(11001, reader.get().getBookReader().getBookItem().mBookID);
        reader.pause().stop().destroy(); // left open, it would open the book again over a later test's reader
    }

    @Test
    public void pushThatOpensTheShelfOpensTheShelf() throws Exception {
        // Action 3 runs the step that the data's subAction names: 5 opens the shelf.
        List<Notification> shown = receive("3", "{\"id\":\"m8\",\"type\":\"2\",\"subAction\":\"5\"}");
        Robolectric.buildActivity(PushActionActivity.class, shadowOf(shown.get(0).contentIntent).getSavedIntent()).setup();
        Robolectric.buildActivity(WelcomeActivity.class, started(WelcomeActivity.class)).setup();
        Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup();
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent i;
            while (next[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                String screen = i.getComponent().getClassName();
                if (screen.equals(HomeActivity.class.getName()) || screen.endsWith("ActivityOnline")) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The intent the app started for that screen (other screens started meanwhile are passed over). */
    static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void silentPushShowsNothing() {
        // Only type 2 is a message to show; others are handed to the app without a notification.
        assertTrue(receive("1").isEmpty());
    }
}
