package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;

import app.api.NewUserRechargeManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** The store's home, HomeActivity's first tab: its channels and their books, from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomePageViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** On each of five starts: its sections once each, with the new-user row (the check-in card, or the reading card once signed); no crash. */
    @Test
    public void storeHomeShowsChannelsAndTheirBooks() throws Exception {
        List<String> crashes = Arrays.asList(new File(PATH.getLogsDir()).list());
        for (int start = 0; start < 5; start++) {
            HomeActivity store = home();
            // the sections and the new-user row may come in one after another
            waitFor(() -> texts(store).contains("The Lantern Road") && texts(store).contains("Most read")
                    && (texts(store).contains("Check in") || store.findViewById(R.id.pv_read_time_progress) != null));
            List<String> shown = texts(store);
            assertTrue(shown.toString(), shown.contains("Featured"));
            assertTrue(shown.toString(), shown.contains("Genres"));
            // The first channel's sections, each with its books.
            assertEquals(shown.toString(), 1, Collections.frequency(shown, "Most read"));
            assertFalse(shown.toString(), shown.contains("Store item bar"));
        }
        assertEquals(crashes, Arrays.asList(new File(PATH.getLogsDir()).list()));
    }

    /**
     * The start fetches the server's new-user activity: the store's top bar labels its gift entry for a new reader, worth the
     * catalogue's first gift. (The entry itself gives way to the welfare sign-in entry once that loads, as the code means.)
     */
    @Test
    public void newReaderSeesTheGiftOnTheStoreBar() throws Exception {
        // A new install: no gift kept yet (earlier tests' state lives on)
        new NewUserRechargeManager().clearActivity();
        HomeActivity store = home();
        View gift = store.findViewById(R.id.newbie_txt_id);
        long deadline = System.nanoTime() + Duration.ofSeconds(60).toNanos();
        while (gift.getVisibility() != View.VISIBLE && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("no gift", View.VISIBLE, gift.getVisibility());
        assertEquals(store.getString(R.string.new_user_gift_title_1), ((TextView) gift).getText().toString());
        assertEquals(120, NewUserRechargeManager.Companion.getAmount()); // what a top-up or a chapter purchase adds for the new reader
    }
}
