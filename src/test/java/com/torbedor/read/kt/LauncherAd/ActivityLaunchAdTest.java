package com.torbedor.read.kt.LauncherAd;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import splash.SplashAdManager;
import stubserver.StubServer;

/**
 * The launch screen: a return from the background after the splash config's hot-start time (60 s
 * from the server stand-in) shows it over the screen the user left, with the server's ad, and its
 * skip closes it; a shorter absence shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
// a phone's screen (the launch screen's small layout needs its height); its timing reads the test's clock
@Config(qualifiers = "w360dp-h740dp-xhdpi", instrumentedPackages = {"splash", "com.torbedor.iReader.app"})
public class ActivityLaunchAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A start from the launcher: the start screen, then the home it hands on to. */
    static ActivityController<HomeActivity> launch() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent[] home = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (home[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                home[0] = HomeActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return home[0] != null;
        });
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class, home[0]).setup();
        welcome.pause().stop().destroy(); // as Android ends the finished start screen
        return started;
    }

    /** Home goes to the background for the given time and comes back; what it started meanwhile. */
    static Intent returnAfter(ActivityController<HomeActivity> home, int seconds) {
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before the return
        }
        home.restart().resume();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void returnAfterTheHotStartTimeShowsTheLaunchScreenAndSkipCloses() throws Exception {
        // The first start makes the user known; the user leaves with back.
        launch().pause().stop().destroy();
        // The next start from the launcher fetches the launch screen's config and ad.
        ActivityController<HomeActivity> home = launch();
        waitFor(() -> SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)
                && SplashAdManager.getPendingAd() != null && SplashAdManager.isImageReady(SplashAdManager.getPendingAd()));

        assertNull(returnAfter(home, 30));

        Intent shown = returnAfter(home, 61);
        assertEquals(ActivityLaunchAd.class.getName(), shown.getComponent().getClassName());
        ActivityLaunchAd screen = Robolectric.buildActivity(ActivityLaunchAd.class, shown).setup().get();
        View skip = screen.findViewById(R.id.tv_skip_layout);
        waitFor(() -> skip.hasOnClickListeners());
        assertTrue(texts(screen).toString(), texts(screen).contains("The Lantern Road"));
        // the skip button says Skip beside its countdown; the book's name, its blurb and Read stand apart
        TextView seconds = screen.findViewById(R.id.tv_skip_time);
        waitFor(() -> seconds.isShown() && seconds.getText().toString().matches("[1-5]"));
        TextView label = StoreScreens.find(skip, screen.getString(R.string.app_open_ad_layout_skip));
        StoreScreens.assertApart(label, seconds, screen.findViewById(R.id.tv_book_name), screen.findViewById(R.id.tv_book_desc), screen.findViewById(R.id.read_view));
        StoreScreens.savePng(skip, "launch-screen");
        assertFalse(screen.isFinishing());
        skip.performClick();
        assertTrue(screen.isFinishing());
    }

    /** The skip countdown starts at the server's display time (3 s), and the screen closes by itself when it runs out. */
    @Test
    public void launchScreenClosesByItselfAfterTheServersDisplayTime() throws Exception {
        launch().pause().stop().destroy();
        ActivityController<HomeActivity> home = launch();
        waitFor(() -> SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false)
                && SplashAdManager.getPendingAd() != null && SplashAdManager.isImageReady(SplashAdManager.getPendingAd()));
        ActivityLaunchAd screen = Robolectric.buildActivity(ActivityLaunchAd.class, returnAfter(home, 61)).setup().get();
        TextView seconds = screen.findViewById(R.id.tv_skip_time);
        waitFor(() -> seconds.isShown() && seconds.getText().toString().matches("[1-9]"));
        assertEquals("3", seconds.getText().toString());
        long shown = SystemClock.uptimeMillis();
        waitFor(screen::isFinishing);
        assertTrue(SystemClock.uptimeMillis() - shown < 4000);
    }
}
