package com.torbedor.iReader.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.torbedor.read.kt.read.order.view.FeeViewInReadTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import ak.BookDownloadApi;
import com.torbedor.iReader.nativeBookStore.activity.ActivityChargeRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.read.kt.ActivityTopUpCard;
import stubserver.StubServer;

/** The account's assets: none at first, then the chapter bought with topped-up coins, listed by book. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityAccountAssetTest {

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
        StringBuilder b = new StringBuilder(v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Test
    public void listsBoughtBooks() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "assets" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        await("not signed in", () -> mail.equals(Account.getInstance().getThirdEmail()));

        ActivityAccountAsset empty = Robolectric.buildActivity(ActivityAccountAsset.class).setup().get();
        await("no empty tip", () -> texts(empty.getWindow().getDecorView()).contains(empty.getString(R.string.consume_empty)));

        // coins topped up pay for one chapter of a book
        FeeViewInReadTest.topUp("assets" + System.nanoTime());
        assertTrue(new BookDownloadApi().downloadChapter("11002", "2", null).execute().body().isOk());

        ActivityAccountAsset page = Robolectric.buildActivity(ActivityAccountAsset.class).setup().get();
        await("book not listed", () -> texts(page.getWindow().getDecorView()).contains("Letters to Juniper Lane"));
    }

    /**
     * The account page (built here: the "Me" tab opens it only with a session token, which no sign-in
     * gets): its title and coin label, and each row with its label opening its page.
     */
    @Test
    public void accountPageRowsOpenTheirPages() throws Exception {
        StoreScreens.startAccount();
        ActivityAccountDetail page = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get();
        await("no balance", () -> page.binding.accountDetailIconValue.getText().toString().matches("\\d+"));
        String shown = texts(page.getWindow().getDecorView());
        assertEquals(page.getString(R.string.online_person), page.binding.accountDetailTitle.titleView.getText().toString());
        Object[][] rows = {
                {page.binding.accountDetailRechargeRecord, R.string.account_detail_recharge_record, ActivityChargeRecoder.class},
                {page.binding.accountDetailConsumeRecord, R.string.user_center_purchase_history, ActivityAccountAsset.class},
                {page.binding.accountDetailDiscount, R.string.account_detail_discount_record, ActivityCoupon.class},
                {page.binding.accountDetailTopupCard, R.string.account_detail_layout_topup_card, ActivityTopUpCard.class},
        };
        assertTrue(shown, shown.contains(page.getString(R.string.recharge_pack_label_coins)));
        for (Object[] row : rows) {
            assertTrue(shown, shown.contains(page.getString((Integer) row[1])));
            StoreScreens.tap(StoreScreens.find((View) row[0], page.getString((Integer) row[1])));
            android.content.Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), next == null ? null : next.getComponent().getClassName());
        }
    }
}
