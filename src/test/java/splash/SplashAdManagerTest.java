package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/** The launch ad on a cold start: with no ad to show, the splash goes on to the home page and it stays. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashAdManagerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void noAdLetsTheSplashGoHome() throws Exception {
        // No ad strategy kept yet and no app-open ad loaded (earlier tests in this JVM may leave both)
        melrano.AdConfigPreferences.INSTANCE.warmUp();
        melrano.AdConfigPreferences.INSTANCE.getEditor().clear().commit();
        ads.AdPool.INSTANCE.setAppOpenAd(null);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(welcome.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A cold start asks for the app-open ad; the stand-in has none loaded, so the launch screen comes up
        Intent launchAd = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityLaunchAdFree.class.getName(), launchAd.getComponent().getClassName());
        ActivityLaunchAdFree adPage = Robolectric.buildActivity(ActivityLaunchAdFree.class, launchAd).setup().get();
        // ... and closes once the ad doesn't come, leaving the home page
        for (int i = 0; i < 100 && !adPage.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(adPage.isFinishing());
        assertFalse(home.isFinishing());
    }
}
