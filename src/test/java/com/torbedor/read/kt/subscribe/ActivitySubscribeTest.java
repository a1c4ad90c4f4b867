package com.torbedor.read.kt.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.vip.HomeVipFragment;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import pay.PayManager;
import stubserver.StubServer;

/** The VIP page: its plans, a subscription Play leaves unpaid, and one a test pays. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivitySubscribeTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        // HostOverride reads the setting once per sandbox; a later class gets a server on another port.
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @Before
    public void newTap() {
        // The app drops a tap that comes within 600 ms of the last one; the clock restarts with each test.
        Util.resetLastClickTime();
        // An earlier class's sign-in names a session this server never gave: the page is a guest's.
        Account.getInstance().clearAccount();
    }

    @After
    public void forgetProducts() {
        BillingClient.resetForTest();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The page once Play has connected and the plans are shown. */
    static ActivitySubscribe open() throws InterruptedException {
        if (!PayManager.getInstance().isServiceConnected()) {
            // The start that the app posts can be dropped with an earlier test's main looper; start again as a new process does.
            PayManager.getInstance().release();
            PayManager.getInstance().start();
        }
        waitFor(() -> PayManager.getInstance().isServiceConnected());
        ActivitySubscribe page = Robolectric.buildActivity(ActivitySubscribe.class).setup().get();
        waitFor(() -> page.binding.subscribeCardContainer.getAdapter() != null);
        return page;
    }

    /** Taps the subscribe button of the plan card at position. */
    static void subscribe(ActivitySubscribe page, int position) {
        RecyclerView cards = page.binding.subscribeCardContainer;
        cards.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 2000, 800);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.subscribe_btn).performClick();
    }

    static int subscribed(ActivitySubscribe page) {
        int[] ids = page.binding.subscribedFlow.getReferencedIds();
        return ids == null ? 0 : ids.length;
    }

    @Test
    public void plansAreListedAndUnpaidSubscriptionGivesNoVip() throws Exception {
        BillingClient.addProductForTest("{\"productId\":\"vip.monthly\",\"type\":\"subs\",\"price\":\"$4.99\"}");
        ActivitySubscribe page = open();
        assertEquals(2, page.binding.subscribeCardContainer.getAdapter().getItemCount());
        int before = subscribed(page);
        subscribe(page, 0);
        waitFor(() -> !PayManager.getInstance().processing);

        assertEquals(before, subscribed(open()));
    }

    @Test
    public void paidSubscriptionMakesVip() throws Exception {
        BillingClient.addProductForTest("{\"productId\":\"vip.yearly\",\"type\":\"subs\",\"price\":\"$39.99\"}");
        BillingClient.payNextForTest(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"vip.yearly\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok-vip-year\",\"acknowledged\":false,\"autoRenewing\":true}", "sig"));
        ActivitySubscribe page = open();
        int before = subscribed(page);
        subscribe(page, 1);
        waitFor(() -> !PayManager.getInstance().processing);
        // Without Play's key the flow's own answer is dropped; the owned subscription is read as the home screen does.
        PayManager.getInstance().refreshPurchases();
        waitFor(() -> "tok-vip-year".equals(PayManager.getInstance().lastToken));

        // The page opened again shows it (the open page hears of it through the EventBus, whose main-thread
        // poster an earlier class can leave waiting on a message its looper reset dropped).
        assertEquals(before + 1, subscribed(open()));
    }

    @Test
    public void meTabVipEntryOpensTheVipHome() throws Exception {
        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_mine).performClick();
        // the entry shows once the server's plans for the Me tab have come
        StoreScreens.waitFor(() -> home.findViewById(R.id.layout_vip_unsubscribe) != null
                && home.findViewById(R.id.layout_vip_unsubscribe).isShown());
        Util.resetLastClickTime();
        StoreScreens.tap(home.findViewById(R.id.layout_vip_unsubscribe));

        VipHomeActivity vip = (VipHomeActivity) StoreScreens.opened();
        StoreScreens.waitFor(() -> vip.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeVipFragment);
        assertNotNull(vip.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
        assertNotNull(StoreScreens.find(vip.getWindow().getDecorView(), vip.getString(R.string.home_user_my_vip)));

        // choosing another plan shows its rights
        HomeVipFragment page = (HomeVipFragment) vip.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        StoreScreens.waitFor(() -> page.binding.vipUnsubscribeRecycler.findViewHolderForAdapterPosition(1) != null);
        page.binding.vipUnsubscribeRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        StoreScreens.waitFor(() -> StoreScreens.texts(vip).contains("A third cheaper than monthly"));
        assertEquals(1, page.selectedIndex);
    }

    /** The VIP rules, opened on the VIP home, load the same rules again once the page is recreated (as on a rotation). */
    @Test
    public void vipRulesStayOpenWhenThePageIsRecreated() throws Exception {
        ActivityController<VipHomeActivity> vip = Robolectric.buildActivity(VipHomeActivity.class).setup();
        FragmentManager fm = vip.get().getSupportFragmentManager();
        waitFor(() -> { // the rules open once the page has the server's subscription info
            vip.get().findViewById(R.id.tv_vip_rules).performClick();
            fm.executePendingTransactions();
            return fm.findFragmentByTag("sign rule") != null;
        });
        String rules = shadowOf((WebView) ((DialogFragment) fm.findFragmentByTag("sign rule")).requireView().findViewById(R.id.text_view_id)).getLastLoadedUrl();

        vip.recreate();
        ShadowLooper.idleMainLooper();
        DialogFragment shown = (DialogFragment) vip.get().getSupportFragmentManager().findFragmentByTag("sign rule");
        assertTrue(shown.getDialog().isShowing());
        assertEquals(rules, shadowOf((WebView) shown.requireView().findViewById(R.id.text_view_id)).getLastLoadedUrl());
        assertTrue(rules, rules.contains("Subscriptions renew"));
    }
}
