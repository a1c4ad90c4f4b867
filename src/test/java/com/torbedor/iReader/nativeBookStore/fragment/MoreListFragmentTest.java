package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.assertApart;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.at;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stubserver.StubServer;

/** "More" under a store section's title: the section's own books, by page from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MoreListFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** A shown section title (not a book's label) with this text. */
    static View title(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == R.id.tv_store_item_bar && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = title(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreUnderASectionListsThatSectionsBooks() throws Exception {
        HomeActivity home = home();
        waitFor(() -> find(home.getWindow().getDecorView(), "Genres") != null);
        tap(find(home.getWindow().getDecorView(), "Genres"));
        waitFor(() -> title(home.getWindow().getDecorView(), "Romance") != null);
        Util.resetLastClickTime();
        tap(title(home.getWindow().getDecorView(), "Romance"));
        Activity more = opened();
        waitFor(() -> more.findViewById(R.id.more_list_recyclerview) != null
                && texts(more.findViewById(R.id.more_list_recyclerview)).contains("Letters to Juniper Lane"));
        List<String> shown = texts(more.findViewById(R.id.more_list_recyclerview));
        assertFalse(shown.toString(), shown.contains("The Lantern Road") || shown.contains("The Clockmaker's Alibi"));
        assertTrue(texts(more.findViewById(R.id.public_top)).contains("Romance"));

        // The title bar on top; a row shows its cover, then its title, author and description.
        View bar = more.findViewById(R.id.public_top);
        View row = (View) find(more.findViewById(R.id.more_list_recyclerview), "Letters to Juniper Lane").getParent();
        StoreScreens.savePng(bar, "store_more_list");
        View[] parts = {row.findViewById(R.id.cv_cover), row.findViewById(R.id.tv_name), row.findViewById(R.id.tv_author), row.findViewById(R.id.tv_desc)};
        assertEquals(0, at(bar).top);
        assertApart(bar, parts[0], parts[1], parts[2], parts[3]);
        assertTrue(at(bar).bottom <= at(parts[0]).top && at(parts[0]).right <= at(parts[1]).left);
        assertTrue(at(parts[1]).bottom <= at(parts[2]).top && at(parts[2]).bottom <= at(parts[3]).top);
        assertTrue(((TextView) parts[2]).length() > 0 && ((TextView) parts[3]).length() > 0);
    }
}
