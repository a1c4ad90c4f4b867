package com.torbedor.read.kt.bookdetail.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stubserver.StubServer;

/** A book's detail page, opened from the store's home: its name, author and chapter list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookDetailFragmentV2Test {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void detailShowsTheBookAndItsChapters() throws Exception {
        HomeActivity store = home();
        waitFor(() -> texts(store).contains("The Lantern Road"));
        tap(find(store.getWindow().getDecorView(), "The Lantern Road"));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains("Mara Quill"));
        assertTrue(texts(detail).toString(), texts(detail).contains("The Lantern Road"));

        // The detail pages the row's books side by side: the Contents the user taps is the one on screen.
        tap(BookDetailReadTest.shown(detail, R.id.layer_catalog));
        waitFor(() -> texts(detail).contains("Chapter 4 Morning"));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("Chapter 1 Dusk"));
    }

    @Test
    public void unknownBookEndsTheLoadingAndShowsNoBook() throws Exception {
        home();
        BookStoreFragmentManager.getInstance().openBookDetail("99999", null, null, null, false, null);
        FragmentActivityBase detail = (FragmentActivityBase) opened();
        waitFor(() -> detail.mDialogProgress != null && detail.mDialogProgress.dialog != null
                && !detail.mDialogProgress.dialog.isShowing());
        ViewPager2 pages = detail.findViewById(R.id.vp_fragments);
        assertNull(pages.getAdapter());
    }
}
