package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import bookshelf.BookSession;
import switchdialog.ValueMenuDialog;

import com.torbedor.iReader.lab.ActivityIReaderLab;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;

import java.util.List;
import java.util.function.BooleanSupplier;

import java.io.File;
import java.io.FileWriter;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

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

    @Before
    public void freshShelf() {
        BookSession.getInstance().clearAll(); // as a new process starts: not in edit mode, nothing chosen
        ShelfScreens.freshDatabase(); // the shake sort's backup copies this phone's database
    }

    @After
    public void forgetStorage() {
        SDCARD.mountState = -1;
        SDCARD.sdcardDir = null;
        ConfigMgr.getInstance().getGeneralConfig().setShakeSortBook(false);
        ConfigMgr.getInstance().getGeneralConfig().setShakeRecoverBook(false);
    }

    /**
     * Edit mode by touch: taps select and unselect covers, Delete takes the selected one, a long
     * press picks the other, Move puts it in a new folder, and a tap opens that folder.
     */
    @Test
    public void booksChosenByTouchAreDeletedAndMovedIntoAFolder() throws Exception {
        File gone = ShelfScreens.book("Travel Gone");
        File kept = ShelfScreens.book("Travel Notes");
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, gone, kept);
        HomeActivity home = c.get();
        HomeBookShelfFragment shelf = shelf(home);

        home.findViewById(R.id.iv_option).performClick(); // edit mode
        idle();
        ShelfScreens.tap(shelf, gone.getAbsolutePath());
        ShelfScreens.tap(shelf, kept.getAbsolutePath());
        assertEquals(2, BookSession.getInstance().getReadingCount());
        ShelfScreens.tap(shelf, kept.getAbsolutePath()); // a second tap unselects
        assertEquals(1, BookSession.getInstance().getReadingCount());
        ShelfScreens.touch(home, R.id.ll_shelf_menu_delete); // the edit bar's entries, over the tab bar
        ShelfScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.delete_book_files));
        ShelfScreens.click(ShadowDialog.getLatestDialog(), home.getResources().getStringArray(R.array.alert_btn_d)[1]);
        HomeBookShelfFragmentTest.waitFor(() -> !ShelfScreens.onShelf(gone.getAbsolutePath())
                && !ShelfScreens.shown(shelf).contains(gone.getAbsolutePath()));
        assertTrue(ShelfScreens.shown(shelf).contains(kept.getAbsolutePath()));
        assertTrue(gone.exists()); // the box "delete the file too" stayed unticked

        ShelfScreens.longPress(shelf, kept.getAbsolutePath()); // edit mode again, with the pressed book chosen
        assertEquals(1, BookSession.getInstance().getReadingCount());
        moveToNewFolder(home, "Trips");

        assertFalse(ShelfScreens.shown(shelf).contains(kept.getAbsolutePath()));
        ShelfScreens.tap(shelf, "folder:Trips"); // opens the folder
        ViewGridFolder grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewGridFolder.class, null);
        ShelfScreens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.public_select_all));
        assertNotNull(grid);
        assertEquals(1, grid.getAdapter().getCount());
        BookImageView inside = (BookImageView) grid.getAdapter().getView(0, null, grid);
        assertEquals(kept.getAbsolutePath(), inside.getHolder(0).filePath);
    }

    /** Move in the edit bar, New folder, the name typed, OK: the chosen books go into it. */
    private static void moveToNewFolder(HomeActivity home, String name) throws Exception {
        ShelfScreens.click(nameNewFolder(home, name), home.getResources().getStringArray(R.array.alert_btn_d)[1]);
    }

    /** Move in the edit bar, New folder, the name typed: the dialog that asks for it. */
    private static Dialog nameNewFolder(HomeActivity home, String name) throws Exception {
        ShelfScreens.touch(home, R.id.ll_shelf_menu_move_to);
        View newFolder = ShadowDialog.getLatestDialog().findViewById(R.id.new_category);
        BookShelfFrameLayout list = (BookShelfFrameLayout) newFolder.getRootView().findViewById(R.id.floder_only_grid_view).getParent();
        framesUntil(list, () -> list.animProgress == 1); // the list draws its folders once opened
        touch(newFolder, newFolder.getWidth() / 2f, newFolder.getHeight() / 2f);
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class, null).setText(name);
        return ask;
    }

    /**
     * Four books chosen by touch go into a folder, whose name of 14 characters is kept as its first 10; a tap opens
     * it: its opening animation runs and the books show in the shelf's columns. A tap on one opens it in the reader, a tap on the
     * shade closes the folder.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void openedFolderShowsItsBooksAndATapReadsOne() throws Exception {
        File[] walks = {ShelfScreens.book("Hill Walks"), ShelfScreens.book("Coast Walks"),
                ShelfScreens.book("Forest Walks"), ShelfScreens.book("River Walks")};
        ActivityController<HomeActivity> c = ShelfScreens.start().setup();
        ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, walks);
        HomeActivity home = c.get();
        HomeBookShelfFragment shelf = shelf(home);
        home.findViewById(R.id.iv_option).performClick(); // edit mode
        idle();
        for (File walk : walks) {
            ShelfScreens.tap(shelf, walk.getAbsolutePath());
        }
        Dialog ask = nameNewFolder(home, "Walks Near Sea"); // 14 characters: the box keeps the first 10
        StoreScreens.savePng(ask.getWindow().getDecorView(), "shelf_folder_name");
        ShelfScreens.click(ask, home.getResources().getStringArray(R.array.alert_btn_d)[1]);

        ShelfScreens.tap(shelf, "folder:Walks Near");
        Dialog dialog = ShadowDialog.getLatestDialog();
        BookShelfFrameLayout folder = find(dialog.getWindow().getDecorView(), BookShelfFrameLayout.class, null);
        ViewGridFolder grid = find(folder, ViewGridFolder.class, null);
        framesUntil(folder, () -> folder.animProgress == 1 && grid.getChildCount() == 4);
        StoreScreens.savePng(folder, "shelf_folder_open");
        ShelfScreens.text(folder, "Walks Near");
        List<String> inside = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            inside.add(((BookImageView) grid.getChildAt(i)).getHolder(0).filePath);
        }
        for (File walk : walks) {
            assertTrue(inside.toString(), inside.contains(walk.getAbsolutePath()));
        }
        // The shelf's columns and spacing: three books side by side, the fourth under the first.
        android.widget.GridView shelfGrid = shelf.binding.bookShelfGridShelfID;
        assertEquals(shelfGrid.getNumColumns(), grid.getNumColumns());
        int across = grid.getColumnWidth() + shelfGrid.getHorizontalSpacing();
        for (int i = 0; i < 4; i++) {
            View book = grid.getChildAt(i);
            assertEquals(grid.getChildAt(0).getLeft() + (i % 3) * across, book.getLeft());
            assertEquals(i < 3 ? 0 : grid.getChildAt(0).getHeight() + shelfGrid.getVerticalSpacing(), book.getTop() - grid.getChildAt(0).getTop());
        }

        View cover = grid.getChildAt(0);
        touch(grid, (cover.getLeft() + cover.getRight()) / 2f,
                (cover.getTop() + grid.getImagePaddingTop() + BookImageView.COVER_TOP + cover.getBottom() - BookImageView.COVER_BOTTOM) / 2f);
        Intent read = ShelfScreens.started(Activity_BookBrowser_TXT.class);
        assertEquals(inside.get(0), read.getStringExtra("FilePath"));
        ActivityController<Activity_BookBrowser_TXT> reader = Robolectric.buildActivity(Activity_BookBrowser_TXT.class, read).setup();
        HomeBookShelfFragmentTest.waitFor(reader.get()::isReady);
        reader.pause().stop().destroy();

        touch(folder, folder.getWidth() / 2f, HomeBookShelfFragment.z1 / 2f); // the shade above the books
        framesUntil(folder, () -> !dialog.isShowing());
    }

    /** The window draws a frame each step (the host draws none itself), as the screen does, until done. */
    private static void framesUntil(View view, BooleanSupplier done) throws Exception {
        View root = view.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        HomeBookShelfFragmentTest.waitFor(() -> {
            root.draw(frame);
            return done.getAsBoolean();
        });
    }

    /** A finger down and up at x, y in the view, handed to its window. */
    private static void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(ev);
            ev.recycle();
        }
        idle();
    }

    /**
     * The lab's shake switches turned on, a shake on the shelf shows the sort list; sorting by
     * time puts a month's books in a folder, and after the next shake its recovery puts the shelf
     * back as it was.
     */
    @Test
    public void shakeSortsTheShelfAndItsRecoveryPutsItBack() throws Exception {
        File first = ShelfScreens.book("January One");
        File second = ShelfScreens.book("January Two");
        File third = ShelfScreens.book("March Only");
        first.setLastModified(1736000000000L); // 2025-01-04
        second.setLastModified(1737000000000L); // 2025-01-16
        third.setLastModified(1741000000000L); // 2025-03-03
        ActivityController<HomeActivity> c = ShelfScreens.start().create();
        SensorManager sensors = c.get().mShakeDetector.sensorManager;
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        c.start().postCreate(null).resume().visible();
        ShelfScreens.shelfTab(c.get());
        ShelfScreens.importBooks(c, first, second, third);
        HomeActivity home = c.get();
        HomeBookShelfFragment shelf = shelf(home);
        turnOnShakeRecovery(c);
        List<String> before = ShelfScreens.shown(shelf);
        assertFalse(before.toString(), before.contains("folder:2025.01"));

        shakeTwice(sensors);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof ValueMenuDialog);
        assertTrue(list.isShowing());
        TextView sort = list.findViewById(R.id.dialog_bottom_right);
        ShelfScreens.click(list, home.getString(R.string.settings_shake_sort_book));
        StoreScreens.tap(list.findViewById(R.id.dialog_bottom_left)); // the sort mode menu
        idle();
        ListView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.common_menu_list);
        modes.performItemClick(null, 2, modes.getAdapter().getItemId(2)); // by time
        assertTrue(sort.isEnabled());
        StoreScreens.tap(sort);
        HomeBookShelfFragmentTest.waitFor(() -> ShelfScreens.shown(shelf).contains("folder:2025.01"));
        List<String> sorted = ShelfScreens.shown(shelf);
        assertFalse(sorted.contains(first.getAbsolutePath()));
        assertFalse(sorted.contains(second.getAbsolutePath()));
        assertTrue(sorted.contains(third.getAbsolutePath()));

        shakeTwice(sensors);
        list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        ShelfScreens.click(list, home.getString(R.string.settings_shake_recover_sort_book));
        StoreScreens.tap(list.findViewById(R.id.dialog_bottom_right));
        HomeBookShelfFragmentTest.waitFor(() -> !DBAdapter.getInstance().queryIfExisClassNameFolder("2025.01"));
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class,
                ShelfScreens.started(HomeActivity.class)).setup(); // the recovery shows the shelf anew
        assertEquals(before, ShelfScreens.shown(shelf(again.get())));
    }

    /** Me, settings, the lab: the switch that recovers the shelf by shake (it turns sorting on too); back home. */
    private static void turnOnShakeRecovery(ActivityController<HomeActivity> c) throws Exception {
        HomeActivity home = c.get();
        home.findViewById(R.id.home_mine).performClick();
        StoreScreens.waitFor(() -> home.findViewById(R.id.user_center_setting) != null);
        Util.resetLastClickTime();
        StoreScreens.tap(home.findViewById(R.id.user_center_setting));
        Intent open = ShelfScreens.started(ActivitySettingAbroad.class);
        c.pause().stop();
        ActivityController<ActivitySettingAbroad> settings = Robolectric.buildActivity(ActivitySettingAbroad.class, open).setup();
        Util.resetLastClickTime();
        StoreScreens.tap(settings.get().labItem);
        ActivityController<ActivityIReaderLab> lab = Robolectric.buildActivity(ActivityIReaderLab.class,
                ShelfScreens.started(ActivityIReaderLab.class)).setup();
        lab.get().recoverBookSwitch.performClick();
        idle();
        lab.get().onBackPressed();
        lab.pause().stop().destroy();
        settings.get().onBackPressed();
        settings.pause().stop().destroy();
        c.restart().resume();
        home.findViewById(R.id.home_shelf).performClick();
        idle();
    }

    /** After a pause, two hard shakes (about 3 g) read by the accelerometer, a moment apart. */
    private static void shakeTwice(SensorManager sensors) throws Exception {
        Thread.sleep(700); // the detector counts only the peaks of one shake, not those of the last
        shake(sensors);
        Thread.sleep(400);
        shake(sensors);
        idle();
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
