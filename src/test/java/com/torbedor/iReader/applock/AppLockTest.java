package com.torbedor.iReader.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.ShelfScreens;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroadTest;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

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
        AppBridge.isLockShowing = false; // the lock page is gone, as Android destroys it
        Account.getInstance().sessionId = Account.getInstance().userKey = "";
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
        // the wrong pattern stays drawn through the pause, until the screen's own thread clears it
        LocusPassWordView dots = lock.findViewById(R.id.mLocusPassWordView);
        for (long end = System.nanoTime() + 60_000_000_000L; shadowOf(Looper.getMainLooper()).isIdle() && System.nanoTime() < end; ) {
            Thread.sleep(50);
        }
        assertEquals(4, dots.mSelectedList.size());
        assertTrue(AppBridge.isLocked);
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertFalse(AppBridge.isLocked);
        assertTrue(lock.isFinishing());
    }

    /**
     * Set from the settings, the lock holds from the app's next start: the home screen opens under the lock page,
     * which stays the only one when the screen goes off and on again.
     */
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
        ActivityAppLock lock = lockOver(home);

        // with the app's task in front, the screen goes off and on: Android tells the receiver that the app registers
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.baseActivity = new ComponentName(home, WelcomeActivity.class);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IreaderApplication.LOCK_DELAY_MS));
        home.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        unlock(lock, home, "app-lock-at-start", new int[] {2, 4, 6, 7}, new int[] {2, 4, 6, 8});
    }

    /** The restart that the settings offer once the lock is set opens the home screen under the lock page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSettingsRestartOpensOnTheLockPage() throws Exception {
        ActivityController<HomeActivity> first = ShelfScreens.start().setup();
        ActivitySettingAbroad settings = ActivitySettingAbroadTest.fromHome(first.get());
        // the lock asks for a signed-in account, whose session token no sign-in here can decode (README)
        Account.getInstance().sessionId = "session-49";
        Account.getInstance().userKey = "key-49";
        settings.findViewById(R.id.setting_abroad_app_lock).performClick();
        ShadowActivity.IntentForResult toSet = shadowOf(settings).getNextStartedActivityForResult();
        ActivitySetPassword set = Robolectric.buildActivity(ActivitySetPassword.class, toSet.intent).setup().get();
        draw(set, 6, 4, 2, 5);
        draw(set, 6, 4, 2, 5);
        shadowOf(settings).receiveResult(toSet.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(StoreScreens.find(dialog, settings.getString(R.string.setting_password_restart_tip)));
        StoreScreens.tap(StoreScreens.find(dialog, "Restart"));
        shadowOf(Looper.getMainLooper()).idle();

        // Restart: the home screen, single in its task, gets the intent, closes and opens the start page in this process
        first.newIntent(ShelfScreens.started(HomeActivity.class));
        assertTrue(first.get().isFinishing());
        Robolectric.buildActivity(WelcomeActivity.class, ShelfScreens.started(WelcomeActivity.class)).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, ShelfScreens.started(HomeActivity.class)).setup().get();
        unlock(lockOver(home), home, "app-lock-after-restart", new int[] {6, 4, 2, 1}, new int[] {6, 4, 2, 5});
    }

    /** The lock page that the home screen opens over itself. */
    private static ActivityAppLock lockOver(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent lockIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityAppLock.class.getName(), lockIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityAppLock.class, lockIntent).setup().get();
    }

    /** On the lock page (saved as a PNG) a wrong pattern is refused and the right one opens the home screen under it. */
    private static void unlock(ActivityAppLock lock, HomeActivity home, String png, int[] wrong, int[] right) throws Exception {
        draw(lock, wrong);
        assertEquals(lock.getString(R.string.app_lock_password_error), remind(lock));
        StoreScreens.savePng(lock.getWindow().getDecorView(), png);
        assertFalse(lock.isFinishing());
        draw(lock, right);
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
            shadowOf(Looper.getMainLooper()).idle();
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
