package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.io.FileWriter;

import com.torbedor.iReader.read.Config.ConfigMgr;

import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.read.ui.activity.SearchFragmentActivity;
import stubserver.StubServer;

/** The shelf's folders (move in the edit bar, open a folder), its shake sort and its search. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShelfFoldersTest {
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
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SDCARD.checkMounted(false);
    }

    @After
    public void forgetStorage() {
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = null;
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(false);
    }

    @Test
    public void bookMovedToNewFolderShowsInsideIt() throws Exception {
        File txt = book("Travel Notes");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        HomeBookShelfFragment shelf = shelf(home);
        home.findViewById(R.id.iv_option).performClick(); // edit mode
        idle();
        tap(shelf, positionOf(shelf, txt.getAbsolutePath(), false));
        shelf.editMenu.getBinding().llShelfMenuMoveTo.performClick();
        idle();
        shelf.moveDialog.findViewById(R.id.new_category).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class, null).setText("Trips");
        find(ask.getWindow().getDecorView(), TextView.class, "OK").performClick();
        idle();

        assertFalse(shelf.isEditMode());
        assertEquals(-1, positionOf(shelf, txt.getAbsolutePath(), false));
        int folder = positionOf(shelf, "Trips", true);
        assertTrue(folder >= 0);
        tap(shelf, folder); // opens the folder
        ViewGridFolder grid = find(shelf.folderDialog.getWindow().getDecorView(), ViewGridFolder.class, null);
        assertNotNull(grid);
        assertEquals(1, grid.getAdapter().getCount());
        BookImageView inside = (BookImageView) grid.getAdapter().getView(0, null, grid);
        assertEquals(txt.getAbsolutePath(), inside.getHolder(0).filePath);
    }

    @Test
    public void shakeSortByTimeGroupsBooksOfAMonthInAFolder() throws Exception {
        File first = book("January One");
        File second = book("January Two");
        File third = book("March Only");
        first.setLastModified(1736000000000L); // 2025-01-04
        second.setLastModified(1737000000000L); // 2025-01-16
        third.setLastModified(1741000000000L); // 2025-03-03
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(true); // shake to sort, on in the lab
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(-1);
        HomeActivity home = shakeHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView mode = dialog.findViewById(R.id.dialog_bottom_left);
        TextView sort = dialog.findViewById(R.id.dialog_bottom_right);
        assertFalse(sort.isEnabled()); // no mode picked yet
        mode.performClick();
        idle();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.common_menu_list);
        menu.performItemClick(null, 2, menu.getAdapter().getItemId(2)); // by time
        assertTrue(sort.isEnabled());
        sort.performClick();
        HomeBookShelfFragmentTest.waitFor(() -> DBAdapter.getInstance().queryIfExisClassNameFolder("2025.01"));
        HomeBookShelfFragment shelf = shelf(home);
        HomeBookShelfFragmentTest.waitFor(() -> {
            shelf.refresh();
            return positionOf(shelf, "2025.01", true) >= 0 && positionOf(shelf, third.getAbsolutePath(), false) >= 0;
        });
        assertEquals(-1, positionOf(shelf, first.getAbsolutePath(), false));
        assertEquals(3, ConfigMgr.getInstance().getGeneralConfig().shakeSortMode);
        assertEquals("2025.01", DBAdapter.getInstance().queryShelfItemClassById(DBAdapter.getInstance().queryBook(second.getAbsolutePath()).mID));
    }

    @Test
    public void shakeWithFewBooksOffersTheStoreInsteadOfSorting() throws Exception {
        for (BookItem kept : DBAdapter.queryALLBook()) { // books an earlier test left in the app's database
            DBAdapter.getInstance().deleteBook(kept.mID);
        }
        book("Only One");
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(true);
        HomeActivity home = shakeHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof switchdialog.ShakeSwitchDialog);
        assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, home.getString(R.string.dialog_shake_sort_store_tip)));
    }

    /** Starts the home screen on the shelf tab with an accelerometer, and shakes the phone twice. */
    private static HomeActivity shakeHome() throws Exception {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).create();
        SensorManager sensors = c.get().mShakeDetector.sensorManager;
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        HomeActivity home = c.start().postCreate(null).resume().visible().get();
        idle();
        shake(sensors);
        Thread.sleep(400);
        shake(sensors);
        idle();
        return home;
    }

    /** A hard shake (about 3 g) read by the accelerometer. */
    private static void shake(SensorManager sensors) {
        Sensor accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{30f, 30f, 30f}).build());
    }

    @Test
    public void shelfSearchShowsShelfBookByName() throws Exception {
        book("Harbour Lights");
        book("Mountain Pass");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.iv_search).performClick();
        idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchFragmentActivity.class.getName(), open.getComponent().getClassName());
        SearchFragmentActivity search = Robolectric.buildActivity(SearchFragmentActivity.class, open).setup().get();
        idle();
        SearchDefaultFragment page = (SearchDefaultFragment) search.getSupportFragmentManager()
                .findFragmentById(R.id.search_main_view__content_root_view);
        page.searchEditText.setText("harbour");
        HomeBookShelfFragmentTest.waitFor(() -> page.localBooks != null && page.localBooks.length > 0);
        assertEquals(1, page.localBooks.length);
        assertEquals("Harbour Lights", page.localBooks[0].mBookName);
    }

    private static File book(String name) throws Exception {
        File dir = new File(SDCARD.getStorageDir(), "books");
        dir.mkdirs();
        File txt = new File(dir, name + ".txt");
        try (FileWriter w = new FileWriter(txt)) {
            w.write("Chapter 1\nA short way.\n");
        }
        DBAdapter.getInstance().insertBook(new BookItem(txt.getAbsolutePath()));
        return txt;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeBookShelfFragment shelf(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) {
                return (HomeBookShelfFragment) f;
            }
        }
        throw new AssertionError("no shelf tab");
    }

    /** Where the shelf shows the book with this path, or the folder with this name. */
    private static int positionOf(HomeBookShelfFragment shelf, String key, boolean folder) {
        for (int i = 0; i < shelf.adapter.getCount(); i++) {
            BookImageView v = (BookImageView) shelf.adapter.getView(i, null, shelf.binding.bookShelfGridShelfID);
            if (folder ? v.isFolder && key.equals(v.getFolderName())
                    : !v.isFolder && v.getHolder(0) != null && key.equals(v.getHolder(0).filePath)) {
                return i;
            }
        }
        return -1;
    }

    private static void tap(HomeBookShelfFragment shelf, int position) {
        View cover = shelf.adapter.getView(position, null, shelf.binding.bookShelfGridShelfID);
        shelf.binding.bookShelfGridShelfID.bookItemClickListener.onItemClick(cover, 0, position);
        idle();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
