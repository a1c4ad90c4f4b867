package com.torbedor.read.kt.read.order.view;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.*;
import static com.torbedor.read.kt.read.order.view.FeeViewInReadTest.*;
import static org.junit.Assert.*;

import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.batchBuyView.BatchBuyDialog;
import com.torbedor.read.kt.topup.dialog.RechargeDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import yi.TipDialogManager;

/** The fee view's ways to pay less or top up: a batch buy without coins opens the recharge dialog (price, balance, packs); a coupon lowers one purchase. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the first test starts with no coins
public class FeeViewCouponRechargeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        BillingClient.resetForTest();
    }

    @Before
    @After
    public void newInstall() {
        new FeeViewInReadTest().newInstall();
    }

    @Test
    public void batchBuyWithTooFewCoinsOpensTheRechargeDialog() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        openChapter(reader, 3); // the last chapter but one: the batch buy offers the next 2
        waitFor(() -> reader.feeView != null);
        reader.feeView.getBinding().batchButton.performClick();
        var fragments = reader.getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("BatchBuyDialog") != null);
        BatchBuyDialog batch = (BatchBuyDialog) fragments.findFragmentByTag("BatchBuyDialog");
        waitFor(() -> texts(batch.binding.getRoot()).contains(reader.getString(R.string.btn_fee_buy_coins)));
        Util.resetLastClickTime();
        batch.binding.batchBuyView.getBinding().getActionButton().performClick();
        waitFor(() -> fragments.findFragmentByTag(RechargeDialog.TAG) instanceof RechargeDialog
                && ((RechargeDialog) fragments.findFragmentByTag(RechargeDialog.TAG)).isResumed());
        RechargeDialog recharge = (RechargeDialog) fragments.findFragmentByTag(RechargeDialog.TAG);
        View price = recharge.binding.getRoot();
        var rows = recharge.binding.rechargeView.binding;
        // its layout (three layers over the price rows) is drawn, and the packs have come from the server
        waitFor(() -> price.isLaidOut() && rows.chargeList.getAdapter() != null && rows.chargeList.getAdapter().getItemCount() > 0);
        assertTrue(recharge.getDialog().isShowing());
        // its price and balance, each pack's coins, and no second, empty copy of its rows ("Loading…") over them
        java.util.List<String> shown = texts(price);
        assertEquals(1, java.util.Collections.frequency(shown, reader.getString(R.string.batch_buy_price_label)));
        assertFalse(shown.toString(), shown.contains(reader.getString(R.string.tip_loading)));
        assertTrue(shown.toString(), shown.contains(rows.priceValue.getText().toString()) && rows.priceValue.length() > 0 && rows.balanceCoins.length() > 0);
        assertEquals(rows.chargeList.getAdapter().getItemCount(), java.util.Collections.frequency(shown, reader.getString(R.string.icoins)));

        recharge.binding.closeId.performClick(); // closed, the purchase is left unpaid
        batch.binding.closeId.performClick();
        waitFor(() -> fragments.findFragmentByTag("BatchBuyDialog") == null && fragments.findFragmentByTag(RechargeDialog.TAG) == null);
    }

    @Test
    public void couponLowersThePriceOfOnePurchase() throws Exception {
        topUp("tok-fee-5");
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        // a gift of a coupon, 20% off, claimed as the home screen's tip dialog claims it (its button needs a
        // session token, which no sign-in here gets)
        TipDialogManager.claimGift("coupon", "20", "lantern-" + System.nanoTime());
        waitFor(() -> ShadowToast.getLatestToast() != null
                && texts(ShadowToast.getLatestToast().getView()).contains(reader.getString(R.string.dialog_get_coupon_success)));
        openChapter(reader, 4);
        waitFor(() -> reader.feeView != null);
        var fee = reader.feeView;
        assertEquals(View.VISIBLE, fee.getBinding().couponText.getVisibility());
        // 10 coins, 8 after the coupon, rounded down to 6 as the app and the server price it
        assertEquals("6 " + reader.getString(R.string.icoins), fee.getBinding().priceValueText.getText().toString());
        int before = coins();
        Util.resetLastClickTime();
        fee.getBinding().actionButton.performClick();
        waitFor(() -> reader.feeView == null);
        assertEquals(before - 6, coins());

        openChapter(reader, 3); // the coupon is used up: the other chapter costs its full price
        waitFor(() -> reader.feeView != null);
        assertEquals(View.GONE, reader.feeView.getBinding().couponText.getVisibility());
        assertEquals("10 " + reader.getString(R.string.icoins), reader.feeView.getBinding().priceValueText.getText().toString());
    }
}
