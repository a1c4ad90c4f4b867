package com.torbedor.iReader.account.Login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account2.LoginDialog;
import stubserver.StubServer;

/** The login dialog that the welfare sign-in and paying open for an unbound account: its choices of sign-in, and closing it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginDialogActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        LoginManager.testResult = null;
        StubServer.stop();
    }

    @Before
    public void signOut() {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The screen opens straight into the dialog of sign-in choices. */
    private static LoginDialog open(Activity[] screen) {
        screen[0] = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginDialog) ShadowDialog.getLatestDialog();
    }

    /** Facebook's token, handed over by its stand-in, is bound on the server: the screen closes signed in. */
    @Test
    public void facebookFromDialogSignsIn() throws Exception {
        LoginManager.testResult = new LoginResult(new AccessToken("fb-token", "fb-4004", new java.util.Date(System.currentTimeMillis() + 3600000)));
        Activity[] screen = new Activity[1];
        LoginDialog dialog = open(screen);
        assertTrue(dialog.isShowing());
        dialog.getBinding().loginBtnFacebook.performClick();
        assertTrue("not signed in", await(() -> screen[0].isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen[0]).getResultCode());
    }

    /** The close button leaves without signing in. */
    @Test
    public void closingLeavesSignedOut() throws Exception {
        Activity[] screen = new Activity[1];
        LoginDialog dialog = open(screen);
        dialog.getBinding().loginDialogClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen[0].isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen[0]).getResultCode());
    }
}
