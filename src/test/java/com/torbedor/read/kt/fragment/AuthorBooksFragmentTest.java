package com.torbedor.read.kt.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.assertApart;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.at;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static com.torbedor.read.kt.bookdetail.fragment.BookDetailReadTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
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

/** An author's books, opened from a book's detail page by tapping the author. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorBooksFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void authorOfABookShowsHerBooksAndWhatHerReadersAlsoLike() throws Exception {
        HomeActivity store = home();
        waitFor(() -> texts(store).contains("The Lantern Road"));
        tap(find(store.getWindow().getDecorView(), "The Lantern Road"));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains("Mara Quill"));

        // The detail pages the row's books side by side: the author the user taps is the one on screen.
        tap(shown(detail, R.id.civ_author));
        Activity author = opened();
        waitFor(() -> texts(author).contains(author.getString(R.string.fans_of_author_also_like, "Mara Quill")));
        List<String> shown = texts(author);
        // Her one book, then the books of other authors that the server recommends.
        assertTrue(shown.toString(), shown.contains("The Lantern Road"));
        assertTrue(shown.toString(), shown.contains("The Clockmaker's Alibi"));
        // Her book's category and reads, a dot between them.
        assertTrue(shown.toString(), shown.contains(author.getString(R.string.hot_num_read_dot)));

        // The title bar on top with her name, her book's row, then the "also like" block across the
        // list's width; the bar's shadow runs along its lower edge, across none of them.
        View decor = author.getWindow().getDecorView();
        View bar = author.findViewById(R.id.home_title);
        View block = (View) find(decor, author.getString(R.string.fans_of_author_also_like, "Mara Quill")).getParent().getParent().getParent();
        StoreScreens.savePng(decor, "author_page");
        assertEquals(0, at(bar).top);
        assertEquals(at(author.findViewById(R.id.home_page_recycleview)).width(), block.getWidth());
        assertApart(find(bar, "Mara Quill"), (View) find(decor, "The Lantern Road").getParent(), block);
        assertTrue(at(block).contains(at(find(decor, "The Clockmaker's Alibi"))));
        assertEquals(bar.getHeight(), (int) ((ZYShadowLinearLayout) author.findViewById(R.id.store_homepage_root)).shadowTop);
    }
}
