package com.torbedor.iReader.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.ShelfScreens;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.read.R;

import app.bridge.AppBridge;

import locus.LocusPoint;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import stubserver.StubServer;

/** A forgotten lock pattern: the user proves who they are by picking a book they read, then sets a new pattern. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityForgetPasswordTest {

    @Before
    public void lockedApp() {
        ConfigMgr.getInstance().generalConfig = Config_General.load();
        ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(true);
        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword("0,1,2,5");
        AppBridge.isLocked = true;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void unlock() {
        AppBridge.isLocked = false;
        AppBridge.isLockShowing = false; // the lock page is gone, as Android destroys it
        ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(false);
    }

    /** The tile showing the given text, or with wanted false, any other tile that is no answer. */
    private static View tile(ActivityForgetPassword page, String text, boolean wanted) {
        for (int i = 0; i < page.gridView.getChildCount(); i++) {
            View v = page.gridView.getChildAt(i);
            String shown = ((TextView) v.findViewById(R.id.forget_password_textview)).getText().toString();
            if (shown.equals(text) == wanted) {
                return v;
            }
        }
        throw new AssertionError("no tile " + text);
    }

    private static void pick(ActivityForgetPassword page, View tile) {
        page.gridView.performItemClick(tile, page.gridView.indexOfChild(tile), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lock screen's "forgot it" link, and the page it opens with its grid laid out. */
    private static ActivityForgetPassword open(ActivityAppLock lock) {
        lock.findViewById(R.id.forgetPassword).performClick();
        Intent forget = shadowOf(lock).getNextStartedActivity();
        assertEquals(ActivityForgetPassword.class.getName(), forget.getComponent().getClassName());
        ActivityForgetPassword page = Robolectric.buildActivity(ActivityForgetPassword.class, forget).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        page.gridView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.gridView.layout(0, 0, 1080, 1920);
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the lock screen that a locked app puts over every page
        }
        return page;
    }

    @Test
    public void threeWrongPicksBlockThePageForAWhile() throws Exception {
        ActivityForgetPassword page = open(Robolectric.buildActivity(ActivityAppLock.class).setup().get());
        assertEquals(page.getString(R.string.app_lock_forget_password_remind2), page.remindView.getText().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, page.forgetPasswordLayout.getVisibility());
            pick(page, tile(page, page.correctAnswer, false));
            page.gridView.layout(0, 0, 1080, 1920);
        }
        assertEquals(View.VISIBLE, page.forgetPasswordLayout.getVisibility());
        assertTrue("back can't skip the wait", page.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK)));
        for (long end = System.nanoTime() + 60_000_000_000L; page.forgetPasswordLayout.getVisibility() == View.VISIBLE && System.nanoTime() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, page.forgetPasswordLayout.getVisibility());
        assertTrue(AppBridge.isLocked);
    }

    /**
     * From the start with the lock on: Forgot password, a read book picked, and the one lock page (single in its
     * task, so the forgot page's start reaches it) opens the set-password page; the next lock page takes the new
     * pattern and refuses the old.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickingAReadBookLetsTheUserSetANewPattern() throws Exception {
        BookItem read = new BookItem();
        read.mName = "Lantern Road";
        read.mFile = "/sdcard/books/Lantern Road.txt";
        DBAdapter.getInstance().insertBook(read); // read once, never put on the shelf

        ActivityController<HomeActivity> home = ShelfScreens.start().setup();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ActivityAppLock> lock = Robolectric.buildActivity(ActivityAppLock.class,
                ShelfScreens.started(ActivityAppLock.class)).setup();
        home.pause().stop();
        ActivityForgetPassword page = open(lock.get());
        assertTrue(page.bookNames.contains("Lantern Road"));

        pick(page, tile(page, page.correctAnswer, false));
        assertEquals(page.getString(R.string.app_lock_forget_password_remind1), page.remindView.getText().toString());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
        page.gridView.layout(0, 0, 1080, 1920);

        assertNotEquals(page.getString(R.string.bookshelf_is_empty), page.correctAnswer);
        pick(page, tile(page, page.correctAnswer, true));
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityAppLock.class.getName(), back.getComponent().getClassName());
        assertEquals("the lock page is single in its task", ActivityInfo.LAUNCH_SINGLE_TASK,
                page.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        lock.newIntent(back); // Android clears the forgot page above it and hands the intent to the lock page
        assertTrue(lock.get().isFinishing());
        assertTrue(AppBridge.isLockShowing);
        Intent set = shadowOf(lock.get()).getNextStartedActivity();
        assertEquals(ActivitySetPassword.class.getName(), set.getComponent().getClassName());

        ActivityController<ActivitySetPassword> setPage = Robolectric.buildActivity(ActivitySetPassword.class, set).setup();
        lock.pause().stop().destroy();
        assertFalse(AppBridge.isLockShowing);
        StoreScreens.savePng(setPage.get().getWindow().getDecorView(), "app-lock-forgot-set");
        draw(setPage.get(), 2, 4, 6, 7);
        draw(setPage.get(), 2, 4, 6, 7);
        assertTrue(setPage.get().isFinishing());
        assertEquals("2,4,6,7", Config_General.load().appLockPassword);
        assertTrue(Config_General.load().enableAppLock);
        setPage.pause().stop().destroy();

        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityAppLock next = Robolectric.buildActivity(ActivityAppLock.class, ShelfScreens.started(ActivityAppLock.class)).setup().get();
        draw(next, 0, 1, 2, 5);
        assertEquals(next.getString(R.string.app_lock_password_error),
                ((TextView) next.findViewById(R.id.tv_locus_remind)).getText().toString());
        assertFalse(next.isFinishing());
        draw(next, 2, 4, 6, 7);
        assertFalse(AppBridge.isLocked);
        assertTrue(next.isFinishing());
    }

    /** Drags a finger over the given dots (0-8, row by row). */
    private static void draw(Activity activity, int... dots) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        LocusPassWordView view = activity.findViewById(R.id.mLocusPassWordView);
        if (!view.mInited) {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        for (long end = System.nanoTime() + 60_000_000_000L; !view.mCanTouch && System.nanoTime() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i <= dots.length; i++) {
            LocusPoint dot = view.mNodes[dots[Math.min(i, dots.length - 1)] / 3][dots[Math.min(i, dots.length - 1)] % 3];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, dot.x, dot.y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
