package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityAbout;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import bookshelf.BookSession;
import stubserver.StubServer;

/** About's backup and recovery rows: a book deleted after a backup is back on the shelf after recovery. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutBackupTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void freshPhone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.checkMounted(false);
        BookSession.getInstance().clearAll();
        ShelfScreens.freshDatabase();
        new File(PATH.getBackupDir() + "iReader.db").delete(); // no backup made yet
    }

    @After
    public void forgetStorage() {
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = null;
    }

    @Test
    public void recoveryBringsBackABookDeletedAfterTheBackup() throws Exception {
        File kept = ShelfScreens.book("Harbour Diary");
        File deleted = ShelfScreens.book("Lost Letters");
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, kept, deleted);

        ActivityController<ActivityAbout> about = about(c);
        Util.resetLastClickTime();
        StoreScreens.tap(about.get().backupItem);
        StoreScreens.waitFor(() -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains(about.get().getString(R.string.backup_data_succ)));
        back(about, c);

        ShelfScreens.delete(c.get(), deleted.getAbsolutePath());
        assertFalse(ShelfScreens.shown(ShelfScreens.shelf(c.get())).contains(deleted.getAbsolutePath()));
        // The shelf report that the deletion schedules (2 s on) reads the database: let it run, as the
        // seconds a user takes to reach About do, before recovery copies the backup over that file.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);

        ActivityController<ActivityAbout> again = about(c);
        Util.resetLastClickTime();
        StoreScreens.tap(again.get().recoveryItem);
        StoreScreens.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(again.get().getString(R.string.setting_soft_recovery)));
        ShelfScreens.click(ShadowDialog.getLatestDialog(), again.get().getResources().getStringArray(R.array.alert_btn_d)[1]);
        Intent home = ShelfScreens.started(HomeActivity.class); // recovery shows the home screen anew
        StoreScreens.waitFor(() -> texts(ShadowToast.getLatestToast().getView()).contains(again.get().getString(R.string.restore_data_succ)));
        HomeActivity restored = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        java.util.List<String> shown = ShelfScreens.shown(ShelfScreens.shelf(restored));
        assertTrue(shown.toString(), shown.contains(deleted.getAbsolutePath()));
        assertTrue(shown.contains(kept.getAbsolutePath()));
        assertEquals(shown.toString(), 2, ShelfScreens.shelf(restored).adapter.getCount()); // no blank cell for the restore's hidden book
    }

    /** Recovery before any backup: About says there is none, asks nothing and leaves the shelf as it is. */
    @Test
    public void recoveryWithoutABackupSaysSoAndChangesNothing() throws Exception {
        File book = ShelfScreens.book("Quiet Harbour");
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, book);
        ActivityController<ActivityAbout> about = about(c);
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        Util.resetLastClickTime();
        StoreScreens.tap(about.get().recoveryItem);
        StoreScreens.waitFor(() -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains(about.get().getString(R.string.confirm_curr_backUp_exsit)));
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertTrue(ShelfScreens.onShelf(book.getAbsolutePath()));
    }

    /** Me tab, its settings button, the settings page's About row. */
    private static ActivityController<ActivityAbout> about(ActivityController<HomeActivity> c) throws Exception {
        HomeActivity home = c.get();
        home.findViewById(R.id.home_mine).performClick();
        StoreScreens.waitFor(() -> home.findViewById(R.id.user_center_setting) != null);
        Util.resetLastClickTime();
        StoreScreens.tap(home.findViewById(R.id.user_center_setting));
        Intent open = ShelfScreens.started(ActivitySettingAbroad.class);
        c.pause().stop();
        ActivityController<ActivitySettingAbroad> settings = Robolectric.buildActivity(ActivitySettingAbroad.class, open).setup();
        Util.resetLastClickTime();
        StoreScreens.tap(settings.get().aboutItem);
        ActivityController<ActivityAbout> about = Robolectric.buildActivity(ActivityAbout.class,
                ShelfScreens.started(ActivityAbout.class)).setup();
        settings.pause().stop();
        openSettings = settings;
        return about;
    }

    private static ActivityController<ActivitySettingAbroad> openSettings;

    /** Back from About and settings to the home screen's shelf tab. */
    private static void back(ActivityController<ActivityAbout> about, ActivityController<HomeActivity> c) {
        about.get().onBackPressed();
        about.pause().stop().destroy();
        openSettings.restart().resume();
        openSettings.get().onBackPressed();
        openSettings.pause().stop().destroy();
        c.restart().resume();
        c.get().findViewById(R.id.home_shelf).performClick();
        ShelfScreens.idle();
    }

    private static String texts(android.view.View v) {
        return String.join("\n", StoreScreens.texts(v));
    }
}
