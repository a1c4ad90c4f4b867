package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** The store's week-update tab: one page per week, each with that week's books. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WeekUpdateFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** What the list holding this section's title shows. */
    static List<String> section(HomeActivity home, String title) {
        View v = find(home.getWindow().getDecorView(), title);
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return texts(v);
    }

    @Test
    public void weekTabShowsEachWeeksBooks() throws Exception {
        HomeActivity home = home();
        waitFor(() -> find(home.getWindow().getDecorView(), "Weekly") != null);
        tap(find(home.getWindow().getDecorView(), "Weekly"));
        waitFor(() -> find(home.getWindow().getDecorView(), "Updated this week") != null
                && section(home, "Updated this week").contains("The Lantern Road"));
        assertFalse(section(home, "Updated this week").toString(), section(home, "Updated this week").contains("The Clockmaker's Alibi"));

        tap(find(home.getWindow().getDecorView(), "Last week"));
        waitFor(() -> find(home.getWindow().getDecorView(), "Updated last week") != null
                && section(home, "Updated last week").contains("The Clockmaker's Alibi"));
        assertTrue(texts(home).contains("This week"));
    }
}
