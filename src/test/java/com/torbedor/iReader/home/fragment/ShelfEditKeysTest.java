package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.KeyEvent;

import com.torbedor.iReader.Platform.Share.UIShare;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.window.WindowUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.fragment.BookDetailReadTest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;

import bookshelf.BookSession;
import stubserver.StubServer;
import transfer.WifiTransferManager;
import ui.BookshelfView.EditMode;

/** The shelf's edit header and bar (Select all, Share) and its back key. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShelfEditKeysTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void freshShelf() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.checkMounted(false);
        BookSession.getInstance().clearAll();
        ShelfScreens.freshDatabase();
    }

    @After
    public void forget() throws Exception {
        new BookDetailReadTest().removeBookFiles();
        if (WifiTransferManager.getInstance().server != null) {
            WifiTransferManager.getInstance().server.stop();
        }
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = null;
    }

    /** Select all chooses every book; Share with one chosen offers a store book's share choice and refuses a local book. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectAllThenShareOneBook() throws Exception {
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        BookDetailReadTest.addAndGoHome(BookDetailReadTest.detail(c, "The Lantern Road"), c, () -> { });
        String store = new File(PATH.getBookDir(), "The Lantern Road.ebk3").getPath();
        File local = ShelfScreens.book("Pond Notes");
        ShelfScreens.importBooks(c, local, ShelfScreens.book("Pond Walks"));
        HomeActivity home = c.get();
        HomeBookShelfFragment shelf = ShelfScreens.shelf(home);

        home.findViewById(R.id.iv_option).performClick();
        ShelfScreens.idle();
        ShelfScreens.touch(home, R.id.tv_shelf_edit_select_all);
        assertEquals(3, BookSession.getInstance().getReadingCount());
        assertFalse(home.findViewById(R.id.ll_shelf_menu_share).isEnabled()); // one book at a time
        StoreScreens.savePng(home.getWindow().getDecorView(), "shelf-edit-bar");

        home.findViewById(R.id.tv_shelf_edit_done).performClick();
        home.findViewById(R.id.iv_option).performClick();
        ShelfScreens.idle();
        ShelfScreens.tap(shelf, store);
        ShelfScreens.touch(home, R.id.ll_shelf_menu_share);
        StoreScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UIShare && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ShelfScreens.tap(shelf, store);
        ShelfScreens.tap(shelf, local.getAbsolutePath());
        ShelfScreens.touch(home, R.id.ll_shelf_menu_share);
        assertTrue(StoreScreens.texts(ShadowToast.getLatestToast().getView()).contains(home.getString(R.string.share_local_book_tips)));
    }

    /** Back closes the Wi-Fi window, then edit mode; then the first press warns and the second leaves. */
    @Test
    public void backClosesWhatIsOpenThenExitsOnTheSecondPress() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        HomeBookShelfFragment shelf = ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, ShelfScreens.book("Fern Hill"));
        HomeActivity home = c.get();

        home.findViewById(R.id.bookshelf_head_add_icon).performClick();
        ShelfScreens.idle();
        ShelfScreens.entry(ShadowDialog.getLatestDialog().getWindow().getDecorView(), IMenu.ALIQUOT_ADD_BOOK_WIFI).performClick();
        ShelfScreens.idle();
        assertTrue(home.getWindowControl().isShowing(WindowUtil.ID_WINDOW_WIFI_SEND));
        back(home);
        StoreScreens.waitFor(() -> !home.getWindowControl().isShowing(WindowUtil.ID_WINDOW_WIFI_SEND));

        home.findViewById(R.id.iv_option).performClick();
        ShelfScreens.idle();
        assertEquals(EditMode.Edit_Normal, shelf.editMode);
        back(home);
        assertEquals(EditMode.Normal, shelf.editMode);

        back(home);
        assertTrue(StoreScreens.texts(ShadowToast.getLatestToast().getView()).contains("Press back again to exit"));
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    private static void back(HomeActivity home) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShelfScreens.idle();
    }
}
