package com.torbedor.iReader.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.ShelfScreens;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import stubserver.StubServer;

/** App lock: a pattern is set from the settings, the app locks after the screen goes off, and only that pattern opens it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLockTest {

    @Before
    public void freshConfig() {
        // a new process reads the settings of this test's app, not the last test's
        ConfigMgr.getInstance().generalConfig = Config_General.load();
    }

    @After
    public void unlock() {
        AppBridge.isLocked = false;
        ConfigMgr.getInstance().getGeneralConfig().setEnableAppLock(false); // the next test's app starts unlocked
    }

    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void setLockAndUnlockWithThePatternOnly() throws Exception {
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), ActivitySetPassword.class)
                .putExtra("open_app_lock", true);
        ActivitySetPassword set = Robolectric.buildActivity(ActivitySetPassword.class, fromSettings).setup().get();
        assertEquals(set.getString(R.string.app_lock_def_remind), remind(set));
        draw(set, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.app_lock_resetpassword), remind(set));
        assertEquals(set.getString(R.string.app_lock_reset_password), ((TextView) set.findViewById(R.id.tv_reset_password)).getText().toString());
        // a wrong repeat: the hint says so, on screen below the dots, and the first pattern still counts
        draw(set, 0, 3, 6, 7);
        assertEquals(set.getString(R.string.app_lock_resetpassword_error), remind(set));
        assertOnScreen(set.findViewById(R.id.tv_locus_remind));
        draw(set, 0, 1, 2, 5);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertTrue(Config_General.load().enableAppLock);
        assertEquals("0,1,2,5", Config_General.load().appLockPassword);

        // the screen goes off; after the grace period the app locks, and the next screen opens the lock
        IreaderApplication.getInstance().onScreenOff();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IreaderApplication.LOCK_DELAY_MS));
        assertTrue(AppBridge.isLocked);
        ActivitySettingAbroad back = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent lockIntent = shadowOf(back).getNextStartedActivity();
        assertEquals(ActivityAppLock.class.getName(), lockIntent.getComponent().getClassName());

        ActivityAppLock lock = Robolectric.buildActivity(ActivityAppLock.class, lockIntent).setup().get();
        assertEquals(lock.getString(R.string.app_lock_forget_password), ((TextView) lock.findViewById(R.id.forgetPassword)).getText().toString());
        draw(lock, 0, 3, 6, 7);
        assertEquals(lock.getString(R.string.app_lock_password_error), remind(lock));
        assertOnScreen(lock.findViewById(R.id.tv_locus_remind));
        assertTrue(AppBridge.isLocked);
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertFalse(AppBridge.isLocked);
        assertTrue(lock.isFinishing());
    }

    /** Set from the settings, the lock holds from the app's next start: the home screen opens under the lock page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNextStartOpensOnTheLockPage() throws Exception {
        ShelfScreens.start().setup();
        ActivitySetPassword set = Robolectric.buildActivity(ActivitySetPassword.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySetPassword.class).putExtra("open_app_lock", true)).setup().get();
        draw(set, 2, 4, 6, 8);
        draw(set, 2, 4, 6, 8);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        assertFalse(AppBridge.isLocked);

        // a new start: Android creates the app in a new process, whose settings come from storage, and runs its start
        ConfigMgr.getInstance().generalConfig = Config_General.load();
        new Instrumentation().callApplicationOnCreate(Instrumentation.newApplication(IreaderApplication.class,
                RuntimeEnvironment.getApplication().getBaseContext()));
        HomeActivity home = ShelfScreens.start().setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent lockIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityAppLock.class.getName(), lockIntent.getComponent().getClassName());
        ActivityAppLock lock = Robolectric.buildActivity(ActivityAppLock.class, lockIntent).setup().get();
        draw(lock, 2, 4, 6, 7);
        assertEquals(lock.getString(R.string.app_lock_password_error), remind(lock));
        StoreScreens.savePng(lock.getWindow().getDecorView(), "app-lock-at-start");
        assertFalse(lock.isFinishing());
        draw(lock, 2, 4, 6, 8);
        assertFalse(AppBridge.isLocked);
        assertTrue(lock.isFinishing());
        assertFalse(home.isFinishing());
    }

    /** The view lies wholly within its window. */
    private static void assertOnScreen(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight());
    }

    private static String remind(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_locus_remind)).getText().toString();
    }

    /** Drags a finger over the given dots (0-8, row by row), waiting first for the view to take input again. */
    private static void draw(Activity activity, int... dots) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        LocusPassWordView view = activity.findViewById(R.id.mLocusPassWordView);
        if (!view.mInited) {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        for (long end = System.nanoTime() + 60_000_000_000L; !view.mCanTouch && System.nanoTime() < end; ) {
            Thread.sleep(50);
        }
        for (int i = 0; i < dots.length; i++) {
            LocusPoint dot = view.mNodes[dots[i] / 3][dots[i] % 3];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, dot.x, dot.y, 0));
        }
        LocusPoint last = view.mNodes[dots[dots.length - 1] / 3][dots[dots.length - 1] % 3];
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, last.x, last.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
