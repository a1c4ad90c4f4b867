package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.FileItem;

/** The shelf tab as a user works it: the start, imports through the file browser, touches on covers. */
public final class ShelfScreens {

    /** Starts the app from its launcher activity; the HomeActivity it hands on to, not yet created. */
    public static ActivityController<HomeActivity> start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        return Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class));
    }

    /**
     * The app's database lives on between tests in one JVM, in the folder of the test that opened
     * it first; this test's phone gets its own, in its own data folder, as a fresh install has.
     */
    static void freshDatabase() {
        DBAdapter.getInstance().close();
        tf.BookDatabase.instance = null;
        DBAdapter.getInstance().open();
    }

    /** The next intent of the app that starts this class (others it started are passed over). */
    public static Intent started(Class<? extends Activity> type) throws Exception {
        StoreScreens.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                    && !type.getName().equals(i.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return i != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap on the home screen's shelf tab. */
    public static HomeBookShelfFragment shelfTab(HomeActivity home) {
        home.findViewById(R.id.home_shelf).performClick();
        idle();
        return shelf(home);
    }

    public static HomeBookShelfFragment shelf(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeBookShelfFragment) {
                return (HomeBookShelfFragment) f;
            }
        }
        throw new AssertionError("no shelf tab");
    }

    /** A TXT book file on the phone's storage, where the file browser opens. */
    static File book(String name) throws Exception {
        File dir = new File(SDCARD.getStorageDir());
        dir.mkdirs();
        File txt = new File(dir, name + ".txt");
        try (FileWriter w = new FileWriter(txt)) {
            w.write("Chapter 1\n" + name + " begins here.\n");
        }
        return txt;
    }

    /**
     * The shelf's add button, its local-books entry, a tap on each file in the browser, then back
     * to the home screen, which comes to the front again.
     */
    static void importBooks(ActivityController<HomeActivity> home, File... files) throws Exception {
        ActivityController<ActivityLocalBook> c = browser(home);
        ActivityLocalBook browser = c.get();
        for (File file : files) {
            // Now and then, in a loaded run, a tap adds nothing (the cause is not found): the user taps the book again.
            for (int taps = 0; taps < 2 && DBAdapter.getInstance().queryBook(file.getAbsolutePath()) == null; taps++) {
                StoreScreens.waitFor(() -> position(browser, file) >= 0);
                int at = position(browser, file);
                browser.listView.performItemClick(null, at, at); // a tap on a book adds it to the shelf
                for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
                        DBAdapter.getInstance().queryBook(file.getAbsolutePath()) == null && System.nanoTime() < end; ) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(50);
                }
            }
            assertNotNull(file + " is not on the shelf", DBAdapter.getInstance().queryBook(file.getAbsolutePath()));
        }
        browser.onBackPressed();
        idle();
        c.pause().stop().destroy();
        home.restart().resume();
        idle();
    }

    /** The shelf's add button and its local-books entry: the file browser, once it lists its folder. */
    static ActivityController<ActivityLocalBook> browser(ActivityController<HomeActivity> home) throws Exception {
        home.get().findViewById(R.id.bookshelf_head_add_icon).performClick();
        idle();
        View entry = entry(ShadowDialog.getLatestDialog().getWindow().getDecorView(), IMenu.ALIQUOT_ADD_BOOK_LOCAL);
        assertNotNull(entry);
        entry.performClick();
        Intent open = started(ActivityLocalBook.class);
        home.pause().stop();
        ActivityController<ActivityLocalBook> c = Robolectric.buildActivity(ActivityLocalBook.class, open).setup();
        ActivityLocalBook browser = c.get();
        // The user taps once the folder is listed: the scan's result clears the marks of taps made before it.
        StoreScreens.waitFor(() -> !browser.scanTask.thread.isAlive());
        idle();
        return c;
    }

    static int position(ActivityLocalBook browser, File file) {
        for (int i = 0; i < browser.fileAdapter.getCount(); i++) {
            FileItem item = (FileItem) browser.fileAdapter.getItem(i);
            if (item != null && item.file.getAbsolutePath().equals(file.getAbsolutePath())) {
                return i;
            }
        }
        return -1;
    }

    static View entry(View v, int id) {
        if (v.getTag() instanceof Aliquot && ((Aliquot) v.getTag()).mAliquotId == id) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = entry(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the shelf's grid shows, in order (scrolled through): each book's file, or "folder:" and the folder's name. */
    public static List<String> shown(HomeBookShelfFragment shelf) {
        idle();
        ViewGridBookShelf grid = shelf.binding.bookShelfGridShelfID;
        List<String> out = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            String key = key((BookImageView) grid.getAdapter().getView(i, null, grid));
            if (key != null) {
                out.add(key);
            }
        }
        return out;
    }

    private static String key(BookImageView v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        return v.isFolder ? "folder:" + v.getFolderName() : v.getHolder(0) == null ? null : v.getHolder(0).filePath;
    }

    /** The cover the grid shows for this book file, or for "folder:" and a name, scrolled into sight. */
    static BookImageView cover(HomeBookShelfFragment shelf, String key) {
        List<String> keys = shown(shelf);
        ViewGridBookShelf grid = shelf.binding.bookShelfGridShelfID;
        int at = -1;
        for (int i = 0; i < grid.getAdapter().getCount() && at < 0; i++) {
            if (key.equals(key((BookImageView) grid.getAdapter().getView(i, null, grid)))) {
                at = i;
            }
        }
        if (at < 0) {
            throw new AssertionError(key + " not on the shelf: " + keys);
        }
        if (at < grid.getFirstVisiblePosition() || at > grid.getLastVisiblePosition()) {
            grid.setSelection(at); // the user scrolls to it
            idle();
        }
        BookImageView v = (BookImageView) grid.getChildAt(at - grid.getFirstVisiblePosition());
        assertTrue(key, v != null && key.equals(key(v)));
        return v;
    }

    /** A finger on the middle of the cover, lifted at once. */
    static void tap(HomeBookShelfFragment shelf, String key) {
        touch(shelf, key, 0);
    }

    /** A finger held on the middle of the cover for half a second. */
    static void longPress(HomeBookShelfFragment shelf, String key) {
        touch(shelf, key, 500);
    }

    private static void touch(HomeBookShelfFragment shelf, String key, long holdMs) {
        BookImageView cover = cover(shelf, key);
        ViewGridBookShelf grid = shelf.binding.bookShelfGridShelfID;
        float x = (cover.getLeft() + cover.getRight()) / 2f;
        float y = (cover.getTop() + Math.max(0, BookImageView.imagePaddingTop) + BookImageView.COVER_TOP
                + cover.getBottom() - BookImageView.COVER_BOTTOM) / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        grid.dispatchTouchEvent(ev);
        ev.recycle();
        if (holdMs > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        }
        long up = SystemClock.uptimeMillis();
        ev = MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(ev);
        ev.recycle();
        idle();
    }

    /** A finger on the middle of the view with this id, lifted at once: the window hands it to what lies on top there. */
    static void touch(Activity screen, int id) {
        View view = screen.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("not shown to tap", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            screen.getWindow().getDecorView().dispatchTouchEvent(ev);
            ev.recycle();
        }
        idle();
    }

    /** The shown view of a dialog or screen with this text. */
    static TextView text(View root, String text) {
        TextView found = StoreScreens.find(root, text);
        assertNotNull(text, found);
        return found;
    }

    static void click(Dialog dialog, String text) {
        StoreScreens.tap(text(dialog.getWindow().getDecorView(), text));
        idle();
    }

    /** Edit mode from the option button, a tap on the book's cover, Delete and OK: the book leaves the shelf. */
    public static void delete(HomeActivity home, String path) throws Exception {
        HomeBookShelfFragment shelf = shelf(home);
        home.findViewById(R.id.iv_option).performClick();
        idle();
        tap(shelf, path);
        touch(home, R.id.ll_shelf_menu_delete);
        click(ShadowDialog.getLatestDialog(), home.getResources().getStringArray(R.array.alert_btn_d)[1]);
        StoreScreens.waitFor(() -> shelf.presenter.deleteTask != null && !shelf.presenter.deleteTask.isAlive()
                && DBAdapter.getInstance().queryBook(path) == null);
        idle();
    }

    static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static boolean onShelf(String path) {
        BookItem book = DBAdapter.getInstance().queryBook(path);
        return book != null;
    }

    private ShelfScreens() {
    }
}
