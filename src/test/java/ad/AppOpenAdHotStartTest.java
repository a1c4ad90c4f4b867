package ad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAdFree;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ads.AdPool;
import ads.AdStatusListener;
import stubserver.StubServer;

/** The hot-start app-open ad: after the app has been in the background longer than the strategy's interval (120 s). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(instrumentedPackages = "nn") // the ad config reads the test's clock
public class AppOpenAdHotStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Home goes to the background for the given time and comes back, asking for the hot-start ad as it starts again. */
    private static List<String> returnAfter(ActivityController<HomeActivity> home, int seconds) throws Exception {
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        List<String> seen = new CopyOnWriteArrayList<>();
        AdStatusListener listener = new AdStatusListener() {
            @Override
            public void onStatusChange(String adUnit, String placement, String status, MaxAd ad) {
                seen.add(status);
            }
        };
        AdPool.INSTANCE.registerAdStatusListener("开屏", listener, "test");
        home.restart().resume();
        // With no ad loaded yet, home opens the screen that waits for one.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        if (next != null && ActivityLaunchAdFree.class.getName().equals(next.getComponent().getClassName())) {
            ActivityController<ActivityLaunchAdFree> screen = Robolectric.buildActivity(ActivityLaunchAdFree.class, next).setup();
            await(() -> screen.get().isFinishing());
            screen.pause().stop().destroy();
        }
        if (next != null || !seen.isEmpty()) {
            await(() -> seen.contains("displayed"));
        }
        AdPool.INSTANCE.unregisterAdStatusListener("开屏", listener, "test");
        return seen;
    }

    @Test
    public void shownOnlyAfterTheInterval() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent[] started = new Intent[1];
        assertTrue(await(() -> (started[0] = started[0] != null ? started[0] : shadowOf(welcome.get()).getNextStartedActivity()) != null));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, started[0]).setup();
        assertTrue(welcome.get().isFinishing());
        welcome.pause().stop().destroy(); // as Android ends the finished welcome screen
        assertTrue(await(APP::isAdsEnabled));
        assertTrue(await(AdPool.INSTANCE::isInitialized)); // the start initialises the ad SDK once the account is ready

        List<String> early = returnAfter(home, 60);
        assertFalse(early.toString(), early.contains("show") || early.contains("displayed"));

        List<String> late = returnAfter(home, 121);
        assertTrue(late.toString(), late.contains("displayed"));
    }
}
