package com.torbedor.iReader.account.Login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import jp.elvivan.android.sdk.login.LineAuthManager;

import android.widget.ListView;

import com.torbedor.read.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Third-party sign-in from the login page: the sign-in services' stand-ins hand over a result only when a test sets one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Closes the test's pages, so replies that arrive after it can't lay out their windows in the next test's start. */
    @After
    public void closePages() {
        for (ActivityController<?> page : OPENED) {
            page.pause().stop().destroy();
        }
        OPENED.clear();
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

    private static LoginActivity open() {
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        OPENED.add(page);
        LoginActivity activity = page.get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap, past the page's 500 ms guard against double taps (it reads the wall clock). */
    private static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Google button opens Play services' sign-in screen; its answer comes back as the activity result. */
    private static void signInWithGoogle(LoginActivity activity, int resultCode) throws InterruptedException {
        tap(activity.googleLoginView);
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, resultCode, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page closes with RESULT_OK once the server has bound the sign-in: the caller then counts the user as signed in. */
    private static boolean signedIn(LoginActivity activity) throws InterruptedException {
        return await(activity::isFinishing) && shadowOf(activity).getResultCode() == Activity.RESULT_OK;
    }

    /** With no sign-in result from Facebook or Google, the page stays open and nobody is signed in. */
    @Test
    public void signInWithoutServiceResultStaysLoggedOut() throws Exception {
        LoginActivity activity = open();
        tap(activity.facebookLoginView);
        signInWithGoogle(activity, Activity.RESULT_CANCELED);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertFalse(activity.isFinishing());
    }

    /** Google's account goes to the server through the app's binding request; the server's account is signed in. */
    @Test
    public void googleSignInLogsIn() throws Exception {
        Auth.GoogleSignInApi.testAccount = GoogleSignInAccount.forTest("g-1001", "google-token", "reader@mail.example");
        LoginActivity activity = open();
        signInWithGoogle(activity, Activity.RESULT_OK);
        assertTrue("not signed in", signedIn(activity));
    }

    /** Facebook's token takes the same way through its own callback. */
    @Test
    public void facebookSignInLogsIn() throws Exception {
        LoginManager.testResult = new LoginResult(new AccessToken("fb-token", "fb-2002", new java.util.Date(System.currentTimeMillis() + 3600000)));
        LoginActivity activity = open();
        tap(activity.facebookLoginView);
        assertTrue("not signed in", signedIn(activity));
    }

    /** The main page's "more" link opens the other sign-in ways: phone with its region, LINE, WeChat, mail. */
    private static LoginActivity openMore() throws InterruptedException {
        LoginActivity activity = open();
        tap(activity.reopenAccountView);
        assertEquals(android.view.View.VISIBLE, activity.loginMethodsView.getVisibility());
        return activity;
    }

    /** The screen of the given class that the page started for a result (the app's launch-ad screen starts beside it). */
    private static Intent started(Activity from, Class<?> screen) {
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (screen.getName().equals(next.intent.getComponent().getClassName())) {
                return next.intent;
            }
        }
        return null;
    }

    /**
     * WeChat's SDK (the real one) signs in only through the WeChat app, which a device may lack, as
     * here: the reader is told so and stays signed out.
     */
    @Test
    public void weChatMissingIsToldAndNobodySignsIn() throws Exception {
        LoginActivity activity = openMore();
        assertEquals("Weixin", activity.firstLoginIcon.getTag());
        tap(activity.firstLoginIcon);
        assertTrue(await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && APP.getString(R.string.weixin_not_install_or_support).equals(texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).trim())));
        assertFalse(activity.isFinishing());
    }

    /** The app's toasts show their text in a view of their own. */
    private static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder(v instanceof android.widget.TextView ? ((android.widget.TextView) v).getText() : "");
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The region row opens the region list; the region picked there comes back to the phone field. */
    @Test
    public void chosenRegionIsShownForThePhoneNumber() throws Exception {
        LoginActivity activity = openMore();
        tap(activity.regionLayout);
        Intent pick = started(activity, ChooseRegionActivity.class);
        ActivityController<ChooseRegionActivity> choosing = Robolectric.buildActivity(ChooseRegionActivity.class, new Intent(pick)).setup();
        OPENED.add(choosing);
        ChooseRegionActivity chooser = choosing.get();
        ListView list = chooser.findViewById(R.id.region_list);
        int at = 0;
        while (!"+65".equals(((region.RegionItem) list.getAdapter().getItem(at)).getCode())) {
            at++;
        }
        String name = ((region.RegionItem) list.getAdapter().getItem(at)).getName();
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        assertTrue(chooser.isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+65", activity.regionCodeText.getText().toString());
        assertEquals(name, activity.regionNameText.getText().toString());
    }

    /** Outside English the "more" page shows LINE: its sign-in goes to the server like Google's. */
    @Test
    @Config(qualifiers = "ja-rJP")
    public void lineSignInFromMorePageLogsIn() throws Exception {
        LineAuthManager.testToken = new jp.elvivan.android.sdk.model.AccessToken("line-3003", "line-token", System.currentTimeMillis() + 3600000);
        LoginActivity activity = openMore();
        assertEquals(android.view.View.VISIBLE, activity.lineLoginIcon.getVisibility());
        tap(activity.lineLoginIcon);
        assertTrue("not signed in", signedIn(activity));
    }

    /** On the "more" page a phone number gets a texted code; a wrong code is refused, the texted one signs in. */
    @Test
    public void phoneSignsInWithTextedCode() throws Exception {
        LoginActivity activity = openMore();
        String phone = "09" + System.nanoTime() % 100000000;
        activity.phoneEdit.setText(phone);
        tap(activity.getVerifyCodeButton);
        assertTrue("no code sent", await(() -> StubServer.sentCode(phone) != null));
        String code = StubServer.sentCode(phone);

        activity.verifyCodeEdit.setText(code.equals("000000") ? "111111" : "000000");
        tap(activity.loginButton);
        assertTrue("wrong code not told", await(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && StoreScreens.texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains(APP.getString(R.string.login_errno_40002))));
        assertFalse("wrong code accepted", activity.isFinishing());

        activity.verifyCodeEdit.setText(code);
        tap(activity.loginButton);
        assertTrue("not signed in", signedIn(activity));
        assertEquals("phone", Account.getInstance().getUserType());
    }
}
