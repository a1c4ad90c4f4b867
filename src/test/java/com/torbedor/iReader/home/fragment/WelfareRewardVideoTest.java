package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.popup.RewardedVideoDialog;
import stubserver.StubServer;

/** The welfare tab's rewarded-video float: watching the video pays the day's vouchers to the user's own account and counts the watch. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelfareRewardVideoTest {
    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; ) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    private static HomeNewWelfareFragment welfareTab(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewWelfareFragment) {
                return (HomeNewWelfareFragment) f;
            }
        }
        return null;
    }

    /** The vouchers the server holds for the user. */
    private static int vouchers(String user) throws Exception {
        URL url = new URL(System.getProperty("ireader.server") + "/user/info?usr=" + URLEncoder.encode(user, "UTF-8"));
        try (InputStream in = url.openStream()) {
            Matcher m = Pattern.compile("\"voucher_amount\":(\\d+)").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(m.find());
            return Integer.parseInt(m.group(1));
        }
    }

    /** The float's dialog shows its title and button apart; the video's reward is paid in vouchers and the toast says so. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watchingTheFloatsVideoPaysVouchers() throws Exception {
        HomeActivity home = StoreScreens.home(); // the start registers the account and initialises the ad SDK once it is ready
        assertTrue(await(ads.AdPool.INSTANCE::isInitialized));
        home.findViewById(R.id.home_welfare).performClick();
        assertTrue(await(() -> welfareTab(home) != null));
        HomeNewWelfareFragment page = welfareTab(home);
        assertTrue("no video float", await(() -> page.binding != null && page.binding.floatImageViewRewarded.getVisibility() == View.VISIBLE));
        String user = Account.getInstance().getUserName(); // the reward's requests name the account by the app's cookie
        assertTrue(!user.isEmpty() && !"guest".equals(user));
        int before = vouchers(user);

        Util.resetLastClickTime();
        page.binding.floatImageViewRewarded.performClick();
        RewardedVideoDialog dialog = page.rewardVideoDialog;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        View card = dialog.getContentView();
        assertEquals(page.getString(R.string.read_rewarded_voide_earn_number), dialog.earnVouchersText.getText().toString());
        StoreScreens.assertApart(dialog.earnVouchersText, card.findViewById(R.id.btn_new_watch_ad_video), card.findViewById(R.id.image_close));
        StoreScreens.savePng(card, "welfare-reward-video-dialog");
        int left = RewardedVideoDialog.getLeftWatchCountDay(dialog);
        ShadowToast.reset();
        dialog.getContentView().findViewById(R.id.btn_new_watch_ad_video).performClick(); // the ad stand-in grants the reward

        int reward = page.rewardVideoInfo.getRewardCount();
        assertTrue("vouchers not paid", await(() -> {
            try {
                return vouchers(user) == before + reward;
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue("watch not counted", await(() -> RewardedVideoDialog.getLeftWatchCountDay(dialog) == left - 1));
        String paid = page.getString(R.string.done_wathch_video, String.valueOf(reward));
        assertTrue("no toast of the vouchers", await(() -> ShadowToast.getLatestToast() != null
                && String.join("", StoreScreens.texts(ShadowToast.getLatestToast().getView())).equals(paid)));
    }
}
