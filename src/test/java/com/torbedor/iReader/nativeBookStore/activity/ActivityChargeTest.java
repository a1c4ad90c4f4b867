package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.fragment.RechargeListFragment;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.fragment.BookDetailReadTest;

import java.io.File;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pay.PayManager;
import stubserver.StubServer;

/** The top-up page: the server's coin packs, a purchase Play leaves unpaid, and one a test pays. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityChargeTest {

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

    /** The app's home screen once its start has registered the device's account and Play has connected. */
    static HomeActivity start() throws Exception {
        HomeActivity home = StoreScreens.home();
        if (!Account.getInstance().hasAccount()) {
            // An earlier test left the app with no account; the start registers one once a process, so do as a new process does.
            app.account.AccountTask.refreshAccountState();
        }
        waitFor(() -> Account.getInstance().hasAccount());
        if (!PayManager.getInstance().isServiceConnected()) {
            // The start that the app posts can be dropped with an earlier test's main looper; start again as a new process does.
            PayManager.getInstance().release();
            PayManager.getInstance().start();
        }
        waitFor(() -> PayManager.getInstance().isServiceConnected());
        return home;
    }

    /** The top-up page, after the app's start, once the server's packs are shown (the Flow + a row each). */
    static ActivityCharge open() throws Exception {
        start();
        ActivityCharge page = Robolectric.buildActivity(ActivityCharge.class).setup().get();
        waitFor(() -> page.chargeList.getChildCount() == 4);
        return page;
    }

    /**
     * The top-up page with its packs, as a user reaches it here: a chapter to be paid, picked in a store book's contents,
     * opens the fee window, whose "Top up and read" opens the page when the account can't pay (the Me tab's entry asks
     * for a session token, which no sign-in gives here, and opens the login page). Needs a phone's screen (see BookDetailReadTest).
     */
    public static RechargeListFragment topUpPage() throws Exception {
        // a chapter of a book file on the device opens the reader instead; an earlier test may leave it (see BookDetailReadTest)
        File book = new File(PATH.getBookDir(), "The Lantern Road.ebk3");
        DBAdapter.getInstance().deleteBook(book.getPath());
        book.delete();
        HomeActivity store = start();
        waitFor(() -> StoreScreens.texts(store).contains("The Lantern Road"));
        StoreScreens.tap(StoreScreens.find(store.getWindow().getDecorView(), "The Lantern Road"));
        Activity detail = StoreScreens.opened();
        StoreScreens.tap(BookDetailReadTest.shown(detail, R.id.layer_catalog));
        waitFor(() -> StoreScreens.texts(detail).contains("Chapter 3 The Glass Market"));
        Util.resetLastClickTime(); // a user's taps are further apart than the app's 600 ms tap filter
        StoreScreens.tap(StoreScreens.find(detail.getWindow().getDecorView(), "Chapter 3 The Glass Market"));
        String topUp = detail.getString(R.string.btn_fee_buy_coins);
        waitFor(() -> StoreScreens.find(detail.getWindow().getDecorView(), topUp) != null);
        Util.resetLastClickTime();
        StoreScreens.tap(StoreScreens.find(detail.getWindow().getDecorView(), topUp));
        ActivityRechargeIntermediate page = StoreScreens.started(ActivityRechargeIntermediate.class);
        waitFor(() -> page.getCurrentFragment() != null && page.getCurrentFragment().binding.chargeList.getChildCount() == 4);
        return page.getCurrentFragment();
    }

    /** Picks the pack (1 for the first) and taps Top up: Play's purchase flow runs to its end. */
    public static void topUp(RechargeListFragment packs, int pack) throws Exception {
        Util.resetLastClickTime();
        packs.binding.chargeList.getChildAt(pack).performClick();
        ((ActivityRechargeIntermediate) packs.getActivity()).binding.topUpButton.performClick();
        assertTrue("no purchase flow", PayManager.getInstance().processing);
        waitFor(() -> !PayManager.getInstance().processing);
    }

    /** Credits the purchase that Play kept, as the home screen does when it re-reads the owned purchases. */
    public static void credit(String token) throws Exception {
        PayManager.getInstance().refreshPurchases();
        waitFor(() -> token.equals(PayManager.getInstance().lastToken));
    }

    static String coins(View row) {
        return ((TextView) row.findViewById(R.id.tv_coin_num)).getText().toString();
    }

    /** The coin balance that the account page shows. */
    static int balance() throws InterruptedException {
        TextView coins = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get().binding.accountDetailIconValue;
        waitFor(() -> coins.getText().toString().matches("\\d+"));
        return Integer.parseInt(coins.getText().toString());
    }

    @Test
    public void packsAreListedOnceAfterRefresh() throws Exception {
        ActivityCharge page = open();
        assertTrue(page.chargeList.getChildAt(0) instanceof Flow);
        assertEquals("100", coins(page.chargeList.getChildAt(1)));
        assertEquals("1200", coins(page.chargeList.getChildAt(3)));

        page.chargePresenter.loadChargeList(); // what a pull on the list does
        waitFor(() -> !page.refreshLayout.isRefreshing());
        assertEquals(4, page.chargeList.getChildCount());
        assertEquals("100", coins(page.chargeList.getChildAt(1)));
    }

    /** Play offers the pack at the server's price; the purchase flow runs and the user leaves it unpaid. */
    @Test
    public void unpaidPurchaseAddsNoCoins() throws Exception {
        ActivityCharge page = open();
        int before = balance();
        page.chargeList.getChildAt(1).performClick();
        assertTrue("no purchase flow", PayManager.getInstance().processing);
        waitFor(() -> !PayManager.getInstance().processing);

        assertEquals("$0.99", sku.pay.INSTANCE.findInAppSkuDetails("coins_1").getPrice());
        assertNotEquals(page.getString(R.string.vip_buy_succ), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, balance());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidPurchaseCreditsThePack() throws Exception {
        ActivityCharge page = open();
        int before = balance();
        BillingClient.payNextForTest(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"coins_2\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok-coins-2\",\"acknowledged\":false}", "sig"));
        page.chargeList.getChildAt(2).performClick();
        waitFor(() -> !PayManager.getInstance().processing);
        // The app holds no Play key, so the flow's signature check keeps the purchase from its answer (the
        // reader's recharge dialog pays through the same flow); the home screen re-reads the owned purchases
        // every 2 minutes, and credits the pack to the device's account then.
        assertEquals(before, balance());
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        waitFor(() -> "tok-coins-2".equals(PayManager.getInstance().lastToken));
        assertEquals(before + 550, balance());

        // the account page's top-up history lists the pack
        ActivityAccountDetail account = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();
        account.binding.accountDetailRechargeRecord.performClick();
        ActivityChargeRecoder records = Robolectric.buildActivity(ActivityChargeRecoder.class,
                Shadows.shadowOf(account).getNextStartedActivity()).setup().get();
        waitFor(() -> records.adapter.getCount() > 0);
        assertTrue(records.adapter.items.stream().anyMatch(b -> "+550".equals(b.getValue())));
        // the newest record (under its month) is named a top-up, its amount has room of its own, all below the title bar
        waitFor(() -> records.listView.getChildCount() > 1);
        View row = records.listView.getChildAt(1);
        assertEquals(records.getString(R.string.charge_recoder), ((TextView) row.findViewById(R.id.tv_charge_name)).getText().toString());
        StoreScreens.assertApart(records.titleBar, row.findViewById(R.id.tv_charge_name), row.findViewById(R.id.tv_charge_value));
        StoreScreens.assertApart(records.titleBar, records.listView);
        StoreScreens.savePng(row, "charge_records");
    }

    /** A new account picks a pack on the top-up page that the fee window opens: Play's flow, unpaid no coins, paid the pack's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topUpPagePaysThroughPlay() throws Exception {
        // a new account, with no coins: the fee window offers the top-up (a device's registration finds its account again)
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "topup" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
        RechargeListFragment packs = topUpPage();
        StoreScreens.savePng(packs.binding.getRoot(), "top-up-page");
        topUp(packs, 2);
        assertEquals(0, balance());

        BillingClient.payNextForTest(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"coins_2\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"tok-page-2\",\"acknowledged\":false}", "sig"));
        topUp(packs, 2);
        credit("tok-page-2");
        assertEquals(550, balance());
    }

    /** The top-up page made anew, as when the device turns: a pack picked on screen and Top up start Play's flow. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void turnedTopUpPageStillStartsPlaysFlow() throws Exception {
        Activity before = topUpPage().getActivity();
        before.recreate();
        waitFor(() -> APP.getCurrActivity() instanceof ActivityRechargeIntermediate && APP.getCurrActivity() != before
                && ((ActivityRechargeIntermediate) APP.getCurrActivity()).binding.topUpButton.getVisibility() == View.VISIBLE);
        RechargeListFragment packs = (RechargeListFragment) ((ActivityRechargeIntermediate) APP.getCurrActivity())
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RechargeListFragment && f.isResumed() && f.getUserVisibleHint()).findFirst().get();
        waitFor(() -> packs.binding.chargeList.getChildCount() == 4);
        topUp(packs, 2);
    }

    /** The server's packs stand on screen: each card has a size, lies within the window and apart from the others. */
    @Test
    public void packsShowOnScreen() throws Exception {
        ActivityCharge page = open();
        waitFor(() -> page.chargeList.getChildAt(3).getWidth() > 0);
        View window = page.getWindow().getDecorView();
        Rect screen = new Rect(0, 0, window.getWidth(), window.getHeight());
        Rect[] cards = new Rect[4];
        for (int i = 1; i < 4; i++) {
            View card = page.chargeList.getChildAt(i);
            int[] at = new int[2];
            card.getLocationInWindow(at);
            cards[i] = new Rect(at[0], at[1], at[0] + card.getWidth(), at[1] + card.getHeight());
            assertTrue("pack " + i + " at " + cards[i], !cards[i].isEmpty() && screen.contains(cards[i]));
            for (int j = 1; j < i; j++) {
                assertTrue("pack " + i + " overlaps pack " + j, !Rect.intersects(cards[i], cards[j]));
            }
        }
    }
}
