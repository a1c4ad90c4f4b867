package com.torbedor.iReader.home.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import pay.PayManager;
import stubserver.StubServer;

/**
 * The Me tab's VIP card: it offers the first plan, and once a subscription is paid it shows it with its end date.
 * A user who is not logged in sees "Log in" by the avatar above the card, which opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeUserCenterVipTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        BillingClient.resetForTest();
    }

    static HomeUserCenterFragment mine(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeUserCenterFragment && f.getView() != null) {
                return (HomeUserCenterFragment) f;
            }
        }
        return null;
    }

    @Test
    public void paidSubscriptionShowsOnTheMeTab() throws Exception {
        Account.getInstance().clearAccount();
        Util.resetLastClickTime();
        BillingClient.addProductForTest("{\"productId\":\"vip.monthly\",\"type\":\"subs\",\"price\":\"$4.99\"}");
        if (!PayManager.getInstance().isServiceConnected()) { // a start posted with an earlier test's looper is lost
            PayManager.getInstance().release();
            PayManager.getInstance().start();
        }
        HomeActivity home = home();
        waitFor(() -> PayManager.getInstance().isServiceConnected());
        home.findViewById(R.id.home_mine).performClick();
        waitFor(() -> mine(home) != null && "1 Month VIP".equals(mine(home).binding.tvMineVipTitle.getText().toString()));
        HomeUserCenterFragment mine = mine(home);
        assertEquals(View.VISIBLE, mine.binding.layoutVipUnsubscribe.getVisibility());
        assertEquals(View.GONE, mine.binding.layoutVipSubscribed.getVisibility());

        // the test's own payment: Play accepts the next purchase
        BillingClient.payNextForTest(new Purchase("{\"orderId\":\"GPA.31\",\"productId\":\"vip.monthly\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok-mine-vip\",\"acknowledged\":false,\"autoRenewing\":true}", "sig"));
        tap(mine.binding.tvOrderBtn);
        waitFor(() -> !PayManager.getInstance().processing);
        PayManager.getInstance().refreshPurchases(); // as the home screen does
        waitFor(() -> "tok-mine-vip".equals(PayManager.getInstance().lastToken));

        // back to the Me tab from another tab: the card shows the subscription
        home.findViewById(R.id.home_shelf).performClick();
        home.findViewById(R.id.home_mine).performClick();
        waitFor(() -> mine(home).binding.layoutVipSubscribed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine(home).binding.layoutVipUnsubscribe.getVisibility());
        assertTrue(mine(home).binding.tvActivatedExpiresOn.getText().toString().matches(".*\\d{4}.*"));
    }

    @Test
    public void newUserTapsLogInAboveTheVipCard() throws Exception {
        Account.getInstance().clearAccount();
        Util.resetLastClickTime();
        HomeActivity home = home();
        home.findViewById(R.id.home_mine).performClick();
        String logIn = home.getString(R.string.login_login);
        waitFor(() -> mine(home) != null && find(mine(home).binding.getRoot(), logIn) != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(find(mine(home).binding.getRoot(), logIn));
        assertTrue(opened() instanceof LoginActivity);
    }
}
