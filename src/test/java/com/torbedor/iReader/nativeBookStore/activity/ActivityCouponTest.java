package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import yi.TipDialogManager;

/** The coupon list as the account page opens it: a coupon claimed from a gift is listed as usable, not as unusable. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityCouponTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The texts of the list of that kind (0 usable, 3 not). */
    private static String tab(ActivityCoupon page, int type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments() != null && f.getArguments().getInt("type") == type) {
                return texts(f.getView());
            }
        }
        return "";
    }

    @Test
    public void listsTheClaimedCouponAsUsable() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "coupon" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        await("not signed in", () -> mail.equals(Account.getInstance().getThirdEmail()));

        TipDialogManager.claimGift("coupon", "10", "spring");
        await("gift not claimed", () -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains(APP.getString(R.string.dialog_get_coupon_success)));
        ActivityAccountDetail account = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();
        account.binding.accountDetailVoucher.performClick();
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(ActivityCoupon.class.getName(), intent.getComponent().getClassName());

        ActivityCoupon page = Robolectric.buildActivity(ActivityCoupon.class, intent).setup().get();
        await("coupon not listed", () -> tab(page, 0).contains("10% off"));
        page.viewPager.setCurrentItem(1); // the unusable ones
        await("no empty tip", () -> tab(page, 3).contains(page.getString(R.string.no_data)));
        assertFalse(tab(page, 3).contains("10% off"));
    }
}
