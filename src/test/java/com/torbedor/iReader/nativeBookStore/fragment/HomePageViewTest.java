package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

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

    @Test
    public void storeHomeShowsChannelsAndTheirBooks() throws Exception {
        HomeActivity store = home();
        waitFor(() -> texts(store).contains("The Lantern Road"));
        List<String> shown = texts(store);
        assertTrue(shown.toString(), shown.contains("Featured"));
        assertTrue(shown.toString(), shown.contains("Genres"));
        // The first channel's sections, each with its books.
        assertTrue(shown.toString(), shown.contains("Most read"));
    }
}
