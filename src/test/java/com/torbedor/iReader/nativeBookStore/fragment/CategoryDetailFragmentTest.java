package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import stubserver.StubServer;

/** A category's book list pages: its end asks for the next page, and an empty page ends it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CategoryDetailFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilAnEmptyOne() throws Exception {
        HomeActivity home = home();
        waitFor(() -> find(home.getWindow().getDecorView(), "Categories") != null);
        tap(find(home.getWindow().getDecorView(), "Categories"));
        String fantasy = "Fantasy\nThe Lantern Road\n\n\n";
        waitFor(() -> CategoryHomeFragmentTest.cards(home).containsKey(fantasy));
        tap(CategoryHomeFragmentTest.cards(home).get(fantasy));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains("The Lantern Road"));

        CategoryDetailFragment list = null;
        for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            list = f instanceof CategoryDetailFragment ? (CategoryDetailFragment) f : list;
        }
        CategoryDetailFragment page = list;
        // The first page's one book leaves the load-more row in view: page 2 is asked for, comes
        // back empty, and the row goes.
        waitFor(() -> page.pageIndex == 2 && !page.adapter.hasMore);
        // No further page is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, page.pageIndex);
        assertFalse(page.adapter.hasMore);
    }
}
