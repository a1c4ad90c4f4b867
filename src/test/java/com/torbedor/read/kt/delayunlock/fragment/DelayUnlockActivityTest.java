package com.torbedor.read.kt.delayunlock.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.delayunlock.adapter.DelayUnlockFragmentAdapter;
import com.torbedor.read.kt.delayunlock.bean.DelayInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import ho.DelayUnlockManager;
import obtalia.DelayObtaLiaHelper;
import stubserver.DelayUnlockApi;
import stubserver.StubServer;

/**
 * The wait-to-read list of the delayed chapter unlock. Nothing in the app asks to wait for a chapter
 * or opens the list (DelayUnlockManager and DelayUnlockActivity.launch have no callers), so the test
 * does both itself; from the list on, the app's own code hands on to the reader.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DelayUnlockActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.stop(); // a fresh server, with no waits of earlier classes
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The list, newly opened, once the server's answer is shown. */
    private static DelayUnlockActivity open() throws Exception {
        DelayUnlockActivity page = Robolectric.buildActivity(DelayUnlockActivity.class).setup().get();
        ViewPager pager = page.findViewById(R.id.home_viewpager);
        waitFor(() -> pager.getVisibility() == View.VISIBLE);
        return page;
    }

    /** What the reading tab (0) or the still-locked tab (1) shows. */
    private static List<String> tab(DelayUnlockActivity page, int tab) {
        ViewPager pager = page.findViewById(R.id.home_viewpager);
        return texts(((DelayUnlockFragmentAdapter) pager.getAdapter()).getList().get(tab).requireView());
    }

    /** A new install: no account, the book neither on the shelf nor downloaded. */
    @Before
    @After
    public void newInstall() {
        Account.getInstance().clearAccount();
        Util.resetLastClickTime();
        util.Throttle.INSTANCE.getTagTimes().clear();
        File book = new File(PATH.getBookDir(), "The Lantern Road.ebk3");
        DBAdapter.getInstance().deleteBook(book.getPath());
        book.delete();
        for (int c = 0; c < 4; c++) {
            new File(PATH.getChapterPath(11001, c)).delete();
        }
    }

    @Test
    public void aWaitedChapterIsReadFreeOnceItsWaitIsOver() throws Exception {
        // chapter 3 of The Lantern Road (two chapters free) is still to be paid: the reader waits for it
        boolean[] accepted = {false};
        new DelayUnlockManager().requestUnlock(new DelayInfo(0, 0, -1, 24, 3, false), 11001, 2, ok -> accepted[0] = ok);
        waitFor(() -> accepted[0]);
        assertEquals(List.of(RuntimeEnvironment.getApplication().getString(R.string.added_to_the_wait_to_read_list_on_bookshelf)), texts(ShadowToast.getLatestToast().getView()));

        DelayUnlockActivity page = open();
        assertFalse(texts(page).contains(page.getString(R.string.net_error_toast))); // the error view is hidden as a whole
        assertFalse(tab(page, 0).contains("The Lantern Road"));
        assertTrue(tab(page, 1).toString(), tab(page, 1).containsAll(List.of("The Lantern Road", page.getString(R.string.to_unlock))));
        assertTrue(DelayObtaLiaHelper.getInstance().hasRecord(11001, 2));

        DelayUnlockApi.passTime(24);
        page = open();
        assertTrue(tab(page, 0).toString(), tab(page, 0).containsAll(List.of("The Lantern Road", page.getString(R.string.unlocked))));
        assertFalse(tab(page, 1).contains("The Lantern Road"));

        // the list hands the chapter on to the reader (asking for a result), and the server gives its text free
        tap(find(page.getWindow().getDecorView(), "The Lantern Road"));
        DelayUnlockActivity list = page;
        Intent[] found = {null};
        waitFor(() -> { // other screens started meanwhile are passed over
            Intent next;
            while (found[0] == null && (next = shadowOf(list).getNextStartedActivity()) != null) {
                found[0] = Activity_BookBrowser_TXT.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        Intent reading = found[0];
        assertEquals("11001", reading.getStringExtra("bookId"));
        assertEquals(2, reading.getIntExtra("ChapIndex", -1));
        waitFor(() -> new File(PATH.getChapterPath(11001, 2)).length() > 0);
    }

    @Test
    public void aListThatFailsToLoadShowsTheErrorWithItsRetryButton() throws Exception {
        StubServer.stop();
        try {
            DelayUnlockActivity page = Robolectric.buildActivity(DelayUnlockActivity.class).setup().get();
            waitFor(() -> page.findViewById(R.id.online_error_btn_retry).isShown());
            assertTrue(texts(page).toString(), texts(page).contains(page.getString(R.string.net_error_toast)));
            assertFalse(page.findViewById(R.id.home_viewpager).isShown());
        } finally {
            StoreScreens.startServer();
        }
    }
}
