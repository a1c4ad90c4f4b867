package com.torbedor.read.kt;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

import app.account.AccountTask;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/** The top-up cards page, opened by the push that names it: the account's cards, none for a new user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityTopUpCardTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void pushOpensTheCardsWithNoneForANewUser() throws Exception {
        // A new user: the device registers again, as a first start does (the start registers once per JVM)
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        AccountTask.refreshAccountState();
        waitFor(() -> Account.getInstance().hasAccount());
        HomeActivity home = StoreScreens.home();
        // The user taps the notification: its intent reaches the home screen.
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("three://push/getui"))
                .putExtra("action", "2")
                .putExtra("data", "{\"nativeUrl\":{\"type\":\"topupcard\",\"id\":\"1\",\"name\":\"Top-up cards\"}}");
        home.onNewIntent(push);
        ActivityTopUpCard cards = (ActivityTopUpCard) StoreScreens.opened();

        String none = cards.getString(R.string.you_dont_have_top_up_card);
        waitFor(() -> texts(cards).contains(none));
        assertFalse(texts(cards).contains(cards.getString(R.string.tap_to_reload)));
    }
}
