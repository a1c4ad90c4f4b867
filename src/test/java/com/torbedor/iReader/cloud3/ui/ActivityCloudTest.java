package com.torbedor.iReader.cloud3.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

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

/** The cloud shelf ("My books" on the "Me" tab): the books bought on the account, from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityCloudTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void listsBooksBoughtOnTheAccount() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "cloud" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        StoreScreens.waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
        // coins topped up pay for one chapter, which puts the book on the cloud shelf
        FeeViewInReadTest.topUp("cloud" + System.nanoTime());
        assertTrue(new BookDownloadApi().downloadChapter("11002", "2", null).execute().body().isOk());

        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_mine).performClick();
        StoreScreens.waitFor(() -> home.findViewById(R.id.user_center_my_books_layout) != null);
        Util.resetLastClickTime();
        home.findViewById(R.id.user_center_my_books_layout).performClick();
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null
                && !ActivityCloud.class.getName().equals(next.getComponent().getClassName())) {
        }
        ActivityCloud cloud = Robolectric.buildActivity(ActivityCloud.class, next).setup().get();
        StoreScreens.waitFor(() -> StoreScreens.texts(cloud.getWindow().getDecorView()).contains("Letters to Juniper Lane"));
    }
}
