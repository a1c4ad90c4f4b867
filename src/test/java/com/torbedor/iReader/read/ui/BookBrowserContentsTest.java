package com.torbedor.iReader.read.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static com.torbedor.iReader.read.ui.BookBrowserTxtTest.contents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.window.WindowUIQuataNex;
import com.torbedor.read.R;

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

import java.io.File;

import bookcore.DownloadableBook;
import stubserver.StubServer;

/** The reader's contents window for a store book: chapters not downloaded yet are dimmed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookBrowserContentsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    @After
    public void removeBookFiles() {
        DBAdapter.getInstance().deleteBook(new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath());
        new File(PATH.getBookDir(), "The Lantern Road.ebk3").delete();
        new File(PATH.getChapterPath(11001, 0)).delete();
    }

    @Test
    public void chaptersNotDownloadedAreDimmed() throws Exception {
        HomeActivity store = home();
        waitFor(() -> texts(store).contains("The Lantern Road"));
        tap(find(store.getWindow().getDecorView(), "The Lantern Road"));
        Activity detail = opened();
        waitFor(() -> texts(detail).contains("Mara Quill"));
        detail.findViewById(R.id.btn_read).performClick();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        ActivityController<Activity_BookBrowser_TXT> shown = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, found[0]).setup();
        Activity_BookBrowser_TXT reader = shown.get();
        for (int i = 0; i < 2 && !reader.isReady(); i++) { // the first chapter is merged once the book's file is down
            try {
                waitFor(() -> reader.isReady());
            } catch (AssertionError stillWaiting) {
                // one more round
            }
        }
        DownloadableBook book = (DownloadableBook) reader.getBookReader();
        assertTrue(!book.isChapterUnavailable(0) && book.isChapterUnavailable(1));

        ListView list = contents(reader, 0); // the contents window on its contents
        int dimmed = ConfigMgr.getInstance().getReadConfig().getFontColorWithTrans(.4f);
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.item_content_id);
        TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.item_content_id);
        assertNotEquals(dimmed, first.getCurrentTextColor());
        assertEquals(dimmed, second.getCurrentTextColor());
        shown.pause().stop().destroy(); // a reader left open would open the book again over a later test's reader
    }
}
