package com.torbedor.iReader.account.ui;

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
}
