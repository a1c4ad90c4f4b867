package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stubserver.StubServer;

/** The profile page of a signed-in reader: the nickname is changed on the server, and the reader logs out. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityUserEditTest {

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

    /** Each test signs up a new address through the mail login page, once the account is loaded as at start. */
    @Before
    public void signIn() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "profile" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        await("not signed in", () -> mail.equals(Account.getInstance().getThirdEmail()));
    }

    private static ActivityUserEdit open() throws InterruptedException {
        ActivityUserEdit page = Robolectric.buildActivity(ActivityUserEdit.class).setup().get();
        await("profile not loaded", () -> page.binding.emailText.getText().toString().equals(Account.getInstance().getThirdEmail()));
        return page;
    }

    @Test
    public void savesNicknameOnServer() throws Exception {
        ActivityUserEdit page = open();
        page.binding.nameInput.setText("Lantern Reader");
        page.binding.saveText.performClick();
        await("not saved", () -> "Lantern Reader".equals(page.binding.nicknameText.getText().toString()));

        ActivityUserEdit again = open();
        assertEquals("Lantern Reader", again.binding.nameInput.getText().toString());
    }

    @Test
    public void logOutLeavesAVisitorAccount() throws Exception {
        String user = Account.getInstance().getUserName();
        ActivityUserEdit page = open();
        page.binding.loginOutLayout.performClick();
        assertTrue(page.isFinishing());
        assertEquals("", Account.getInstance().getThirdEmail() == null ? "" : Account.getInstance().getThirdEmail());
        await("no visitor account", () -> !Account.getInstance().getUserName().isEmpty());
        assertNotEquals(user, Account.getInstance().getUserName());
    }
}
