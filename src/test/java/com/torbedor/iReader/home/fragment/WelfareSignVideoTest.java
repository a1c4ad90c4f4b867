package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import app.popup.SignDialog;
import helper.SignUtil;
import stubserver.StubServer;

/** Closing the sign-in popup plays the rewarded video; its reward claims the sign-in coupon, once. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelfareSignVideoTest {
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

    private static HomeNewWelfareFragment open() throws Exception {
        ActivityWelfare activity = Robolectric.buildActivity(ActivityWelfare.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeNewWelfareFragment page = (HomeNewWelfareFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("welfare detail not loaded", await(() -> page.signActivity != null));
        return page;
    }

    private static void call(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ireader.server") + pathAndQuery).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : text(ShadowToast.getLatestToast().getView());
    }

    private static String text(android.view.View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void closingSignPopupPlaysVideoAndCouponIsCreditedOnce() throws Exception {
        StoreScreens.home(); // the start registers the account and initialises the ad SDK once it is ready
        assertTrue(await(ads.AdPool.INSTANCE::isInitialized));
        // reading done today (reported for the registered account), so the sign-in shows the plain popup rather than the book sheet
        TaskMgr.getInstance().addReadTask("The Lantern Road", "/sdcard/lantern.txt", 11001, TaskMgr.READ_TIME_THRESHOLD);
        HomeNewWelfareFragment page = null;
        for (int i = 0; i < 5 && (page == null || page.readTaskList == null || !page.readTaskList.isAllFinished()); i++) {
            HomeNewWelfareFragment p = page = open();
            await(() -> p.readTaskList != null && p.readTaskList.isAllFinished());
        }
        HomeNewWelfareFragment ready = page;
        String mail = "video@example.org";
        String who = "&usr=" + URLEncoder.encode(Account.getInstance().getUserName(), "UTF-8");
        call("/user/smail/activate?type=bind&password=secret1&email=" + mail + who);
        call("/user/smail/bind/pcode?email=" + mail + "&pcode=" + StubServer.sentCode(mail) + who);
        int today = SignUtil.getCurrentSignIndex(ready.signDateList);
        // onCreate gives a logged-in user's page its video; the stand-ins can't log in (the login reply's key is hidden)
        ready.adManager = new ln.WelfareAd();
        ready.adManager.setAdCallback(ready.adResultCallback);

        util.Throttle.INSTANCE.getTagTimes().clear();
        Util.resetLastClickTime();
        ViewGroup row = today < 4 ? ready.signLayoutTop : ready.signLayoutBottom;
        row.getChildAt(today < 4 ? today : today - 4).findViewById(R.id.layout_signin_item).performClick();
        assertTrue("no sign popup", await(() ->
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof SignDialog));
        SignDialog popup = (SignDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int prize = ready.voucherAmount;
        assertTrue(prize > 0);

        popup.getViewBinding().imageClose.performClick();
        String claimed = RuntimeEnvironment.getApplication().getString(R.string.claim_success);
        assertTrue("coupon not claimed: " + toast(), await(() -> claimed.equals(toast())));
        // the sign-in's own vouchers and the video's coupon of the same amount
        assertTrue(await(() -> String.valueOf(2 * prize).equals(ready.binding.tvUserIvouchers.getText().toString())));

        ShadowToast.reset();
        ready.adManager.playWelfareAd("from_sign"); // a second video: the coupon is paid once
        String failed = RuntimeEnvironment.getApplication().getString(R.string.claim_failed);
        assertTrue("second claim not refused: " + toast(), await(() -> failed.equals(toast())));
    }
}
