package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import ads.AdPool;
import ads.AdStatusListener;
import melrano.AdConfigPreferences;
import stubserver.StubServer;

/** The launch ad as the splash asks for it: shown once the server has given an ad strategy, skipped before. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppOpenAdManagerTest {
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private final AdStatusListener listener = new AdStatusListener() {
        @Override
        public void onStatusChange(String adUnit, String placement, String status, MaxAd ad) {
            seen.add(status);
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void stopListening() {
        AdPool.INSTANCE.unregisterAdStatusListener("开屏", listener, "test");
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** Starts the app from the launcher; returns the screen the splash goes on to. */
    private static String launch() throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this launch
        }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = next[0] != null ? next[0] : shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0] == null ? null : next[0].getComponent().getClassName();
    }

    @Test
    public void launchAdIsShownThenHome() throws Exception {
        assertEquals(HomeActivity.class.getName(), launch());
        // The home page asks the server for the ad strategy; once it is kept, ads are on.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(await(APP::isAdsEnabled));
        assertTrue(await(AdPool.INSTANCE::isInitialized)); // the start initialises the ad SDK once the account is ready
        AdPool.INSTANCE.setInterstitialAd(null);
        AdPool.INSTANCE.registerAdStatusListener("开屏", listener, "test");

        assertEquals(HomeActivity.class.getName(), launch());
        assertTrue(seen.toString(), seen.contains("displayed") && seen.contains("hide"));
        // The strategy's reader interstitial is loaded in the pool once the launch ad has loaded.
        assertTrue(await(() -> AdPool.INSTANCE.getInterstitialAd() != null && AdPool.INSTANCE.getInterstitialAd().isReady()));
    }

    @Test
    public void noStrategyNoLaunchAd() throws Exception {
        AdConfigPreferences.INSTANCE.warmUp();
        AdConfigPreferences.INSTANCE.getEditor().clear().commit();
        assertFalse(APP.isAdsEnabled());
        AdPool.INSTANCE.registerAdStatusListener("开屏", listener, "test");

        assertEquals(HomeActivity.class.getName(), launch());
        assertFalse(seen.toString(), seen.contains("show") || seen.contains("displayed"));
    }
}
