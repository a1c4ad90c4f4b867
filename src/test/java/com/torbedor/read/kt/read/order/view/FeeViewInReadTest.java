package com.torbedor.read.kt.read.order.view;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCharge;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import pay.PayManager;
import bookcore.DownloadableBook;
import stubserver.StubServer;

/** Buying chapters while reading: the fee view over a chapter still to be paid, single, batch and auto-buy. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the first test starts with no coins
public class FeeViewInReadTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        BillingClient.resetForTest();
    }

    /** A new install for each test: no account (earlier classes leave one signed in to their server), no books. */
    @Before
    @After
    public void newInstall() {
        if (shown != null && !shown.get().isDestroyed()) { // no reader of an earlier test works on in the next
            shown.pause().stop().destroy();
        }
        shown = null;
        newInstallOfTheStoreBooks();
    }

    /** No account, no taps remembered, no auto-buy, none of the store's books or their chapters on the device. */
    public static void newInstallOfTheStoreBooks() {
        Account.getInstance().clearAccount();
        Util.resetLastClickTime();
        util.Throttle.INSTANCE.getTagTimes().clear();
        String[] names = {"The Lantern Road", "Letters to Juniper Lane", "The Clockmaker's Alibi"};
        for (int b = 0; b < 3; b++) {
            File book = new File(PATH.getBookDir(), names[b] + ".ebk3");
            DBAdapter.getInstance().deleteBook(book.getPath());
            book.delete();
            charge.AutoOrderHelper.setAutoOrder(11001 + b, false); // a batch buy leaves it on for its book
            for (int c = 0; c < 5; c++) {
                new File(PATH.getChapterPath(11001 + b, c)).delete();
            }
        }
    }

    /** The book's reader, opened from its store detail page, once its first chapter is in. */
    static Activity_BookBrowser_TXT read(String book, String author) throws Exception {
        var store = home();
        waitFor(() -> texts(store).contains(book));
        tap(find(store.getWindow().getDecorView(), book));
        var detail = opened();
        waitFor(() -> texts(detail).contains(author));
        detail.findViewById(R.id.btn_read).performClick();
        Activity_BookBrowser_TXT reader = (shown = com.torbedor.read.kt.bookdetail.fragment.BookDetailReadTest.reader()).get();
        ready(reader);
        return reader;
    }

    /** Waits until the reader has opened its book. */
    public static void ready(Activity_BookBrowser_TXT reader) throws Exception {
        for (int tries = 3; tries > 0; tries--) { // the first chapter waits up to 10 s for the book's file
            try {
                waitFor(reader::isReady);
                break;
            } catch (AssertionError stillMerging) {
                if (tries == 1) {
                    throw stillMerging;
                }
            }
        }
    }

    /** Picks a chapter (1 for the first) in the reader's table of contents, from its menu bar. */
    static void openChapter(Activity_BookBrowser_TXT reader, int chapter) {
        var list = com.torbedor.iReader.read.ui.BookBrowserTxtTest.contents(reader, 0);
        com.torbedor.iReader.read.ui.BookBrowserTxtTest.pick(reader, list, chapter - 1);
    }

    /** The reader that read() opened. */
    static ActivityController<Activity_BookBrowser_TXT> shown;

    /** The coin balance that the account page shows; then back to the reader, when one is open. */
    public static int coins() {
        try {
            var page = Robolectric.buildActivity(ActivityAccountDetail.class).setup();
            var coins = page.get().binding.accountDetailIconValue;
            waitFor(() -> coins.getText().toString().matches("\\d+"));
            int balance = Integer.parseInt(coins.getText().toString());
            page.pause().stop().destroy();
            if (shown != null && !shown.get().isFinishing()) {
                shown.pause().resume();
            }
            return balance;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Tops up 550 coins on the top-up page, with a payment that the test makes Play accept. */
    public static void topUp(String token) throws Exception {
        payNext(token);
        var page = Robolectric.buildActivity(ActivityCharge.class).setup().get();
        waitFor(() -> page.chargeList.getChildCount() == 4);
        Util.resetLastClickTime(); // a user's taps are further apart than the pay's click filter (600 ms)
        page.chargeList.getChildAt(2).performClick();
        credit(token);
    }

    /** Makes Play accept the next purchase, of the 550 coins pack, once Play has connected. */
    static void payNext(String token) throws Exception {
        BillingClient.addProductForTest("{\"productId\":\"coins_2\",\"type\":\"inapp\",\"price\":\"$4.99\"}");
        BillingClient.payNextForTest(new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"coins_2\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "sig"));
        if (!PayManager.getInstance().isServiceConnected()) { // a start posted with an earlier test's looper is lost
            PayManager.getInstance().release();
            PayManager.getInstance().start();
        }
        waitFor(() -> PayManager.getInstance().isServiceConnected());
    }

    /** Once Play's purchase flow has ended, credits the pack as the home screen does when it re-reads the owned purchases. */
    static void credit(String token) throws Exception {
        waitFor(() -> !PayManager.getInstance().processing);
        PayManager.getInstance().refreshPurchases();
        waitFor(() -> token.equals(PayManager.getInstance().lastToken));
    }

    /** The fee view's top-up tapped: the packs of the recharge dialog that it opens, once all three are in. */
    private static com.torbedor.read.databinding.RechargePriceInfoViewBinding topUpPacks(Activity_BookBrowser_TXT reader) throws Exception {
        Util.resetLastClickTime();
        reader.feeView.getBinding().actionButton.performClick();
        var fragments = reader.getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag(RechargeDialog.TAG) instanceof RechargeDialog
                && ((RechargeDialog) fragments.findFragmentByTag(RechargeDialog.TAG)).isResumed());
        var packs = ((RechargeDialog) fragments.findFragmentByTag(RechargeDialog.TAG)).binding.rechargeView.binding;
        waitFor(() -> packs.chargeList.getChildCount() == 3);
        return packs;
    }

    /** A server that lays its pay ways out as a drop-down (show type 1): the recharge dialog that the fee view's top-up opens shows the way and its packs. */
    @Test
    public void aDropDownOfPayWaysShowsTheWayAndItsPacks() throws Exception {
        stubserver.TopUpApi.wayShowType = 1;
        try {
            Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
            openChapter(reader, 3);
            waitFor(() -> reader.feeView != null);
            assertEquals(reader.getString(R.string.btn_fee_buy_coins), reader.feeView.getBinding().actionButton.getText().toString());
            var packs = topUpPacks(reader);
            // the server's way, marked as its hot one, stands in the drop-down
            assertEquals(View.VISIBLE, packs.paymentTabLayout.findViewById(R.id.tv_tag).getVisibility());
        } finally {
            stubserver.TopUpApi.wayShowType = 3;
        }
    }

    /** With no coins the fee view's button tops up: the recharge dialog it opens takes a pack, and then the chapter is bought and opens. */
    @Test
    public void chapterIsBoughtOnceTheTopUpItsButtonOpensIsPaid() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        openChapter(reader, 3);
        waitFor(() -> reader.feeView != null);
        var fee = reader.feeView;
        assertEquals("10 " + reader.getString(R.string.icoins), fee.getBinding().priceValueText.getText().toString());
        assertEquals(0, coins()); // a new account
        assertEquals(reader.getString(R.string.btn_fee_buy_coins), fee.getBinding().actionButton.getText().toString());
        var packs = topUpPacks(reader);
        var fragments = reader.getSupportFragmentManager();
        assertTrue(fee.isAttachedToWindow());

        payNext("tok-fee-1");
        packs.chargeList.getChildAt(1).performClick(); // 550 coins
        Util.resetLastClickTime();
        packs.btnAction.performClick();
        assertTrue("no purchase flow", PayManager.getInstance().processing);
        credit("tok-fee-1");
        waitFor(() -> reader.feeView == null);
        waitFor(() -> reader.isReady() && reader.getCurrentChapterNumber() == 2 && new File(PATH.getChapterPath(11001, 2)).length() > 0);
        assertEquals("Chapter 3 The Glass Market", reader.getChapterName());
        assertNull(fragments.findFragmentByTag(RechargeDialog.TAG));
        assertEquals(550 - 10, coins());
    }

    /** With coins for it, the fee view's button reads as a buy, and a tap buys the chapter, which opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chapterIsBoughtWithTheCoinsItsButtonSpends() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Lantern Road", "Mara Quill");
        topUp("tok-fee-4");
        int before = coins();
        openChapter(reader, 4); // not a chapter that another test here buys: a start that registers no account buys for the guest
        waitFor(() -> reader.feeView != null);
        var button = reader.feeView.getBinding().actionButton;
        assertEquals(reader.getString(R.string.btn_continue_read), button.getText().toString());
        savePng(button, "fee-view-buy");
        Util.resetLastClickTime();
        button.performClick();
        waitFor(() -> reader.feeView == null);
        waitFor(() -> reader.isReady() && reader.getCurrentChapterNumber() == 3 && new File(PATH.getChapterPath(11001, 3)).length() > 0);
        assertEquals(before - 10, coins());
    }

    /** Once the reader goes back to a free chapter, the fee view it took off the page takes no more of the app's events. */
    @Test
    public void feeViewLeavesTheEventBusWithThePage() throws Exception {
        Activity_BookBrowser_TXT reader = read("Letters to Juniper Lane", "Tomas Reyne");
        openChapter(reader, 3);
        waitFor(() -> reader.feeView != null);
        var fee = reader.feeView;
        assertTrue(events.EventHelper.isRegistered(fee));
        openChapter(reader, 1);
        waitFor(() -> reader.feeView == null);
        assertFalse(events.EventHelper.isRegistered(fee));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void multipleChaptersAreBoughtFromTheFeeView() throws Exception {
        Activity_BookBrowser_TXT reader = read("The Clockmaker's Alibi", "Edda Voss");
        openChapter(reader, 3);
        waitFor(() -> reader.feeView != null);
        topUp("tok-fee-2");
        int before = coins();

        reader.feeView.getBinding().batchButton.performClick();
        var fragments = reader.getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("BatchBuyDialog") != null);
        BatchBuyDialog dialog = (BatchBuyDialog) fragments.findFragmentByTag("BatchBuyDialog");
        // from chapter 3 (the one shown) to the end: the next 3 chapters, of 12 coins each
        waitFor(() -> texts(dialog.binding.getRoot()).containsAll(java.util.List.of("Next 3", "36 " + reader.getString(R.string.icoins))));
        savePng(dialog.binding.getRoot(), "fee-batch-buy");
        Util.resetLastClickTime();
        dialog.binding.batchBuyView.getBinding().getActionButton().performClick();
        // the bought chapters come down, the fee view leaves the chapter on screen, which opens
        waitFor(() -> reader.feeView == null);
        DownloadableBook book = (DownloadableBook) reader.getBookReader();
        for (int c = 2; c < 5; c++) {
            int chapter = c;
            waitFor(() -> new File(PATH.getChapterPath(11003, chapter)).length() > 0 && !book.isChapterUnavailable(chapter));
        }
        waitFor(() -> reader.isReady() && reader.getCurrentChapterNumber() == 2);
        assertNull(reader.feeView);
        assertEquals(before - 36, coins());
    }

    @Test
    public void nextChapterIsBoughtWithAutoBuyOn() throws Exception {
        Activity_BookBrowser_TXT reader = read("Letters to Juniper Lane", "Tomas Reyne");
        topUp("tok-fee-3");
        int before = coins();
        openChapter(reader, 2);
        waitFor(() -> reader.feeView != null);
        reader.feeView.getBinding().autoBuyLayout.performClick();
        assertTrue(reader.feeView.getBinding().autoCheckBox.isChecked());

        // back to the free first chapter, then page on into the second
        openChapter(reader, 1);
        waitFor(() -> reader.feeView == null);
        for (int i = 0; i < 60 && reader.getCurrentChapterNumber() == 0; i++) {
            turnPage(reader);
        }
        assertEquals(1, reader.getCurrentChapterNumber());
        waitFor(() -> new File(PATH.getChapterPath(11002, 1)).length() > 0);
        assertEquals(before - 8, coins());
        assertNull(reader.feeView);
    }

    /** A tap on the right of the page: the next page. */
    public static void turnPage(Activity_BookBrowser_TXT reader) throws Exception {
        View v = reader.pageTurnView;
        float w = v.getWidth() > 0 ? v.getWidth() : 720, h = v.getHeight() > 0 ? v.getHeight() : 1280;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0.9f * w, 0.5f * h, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0.9f * w, 0.5f * h, 0));
        waitFor(() -> true);
    }
}
