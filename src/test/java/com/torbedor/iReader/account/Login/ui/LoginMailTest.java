package com.torbedor.iReader.account.Login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.setting.ui.ActivityAccountSetting;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Mail registration and login through the app's mail screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginMailTest {
    private static int count;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        // HostOverride reads the setting once per sandbox; a later class gets a server on another port.
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The account is loaded as WelcomeActivity does at start; Robolectric keeps it between tests, so each signs out first. */
    @Before
    public void signOut() {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
    }

    /** The server keeps its accounts for the whole class, so each test takes its own address. */
    private static String newMail() {
        return "reader" + (++count) + System.nanoTime() % 100000 + "@mail.example";
    }

    /** Runs the main looper until done holds; the requests answer on OkHttp's threads. */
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

    private static LoginMailBaseFragment page(LoginMailActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return f instanceof LoginMailBaseFragment && f.getView() != null ? (LoginMailBaseFragment) f : null;
    }

    private static void type(LoginMailBaseFragment page, int id, String text) {
        ((TextView) page.getView().findViewById(id)).setText(text);
    }

    private static void click(LoginMailBaseFragment page, int id) {
        page.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tip(LoginMailBaseFragment page) {
        return page.inputTipView.getText().toString();
    }

    /** The mail screen on its register page (from the login page's register link, where it opens on that). */
    private static LoginMailActivity openRegister() {
        LoginMailActivity activity = Robolectric.buildActivity(LoginMailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (page(activity, "LoginMailRegFragment") == null) {
            click(page(activity, "LoginMailFragment"), R.id.login_mail_register);
        }
        return activity;
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginMailBaseFragment reg = page(openRegister(), "LoginMailRegFragment");
        String mail = newMail();
        type(reg, R.id.login_mail_register_account, mail);
        type(reg, R.id.login_mail_register_pwd, "");
        click(reg, R.id.login_mail_register_confirm);
        assertEquals(APP.getString(R.string.login_mail_pwd_is_null), tip(reg));
        assertNull(StubServer.sentCode(mail));
    }

    /** Signs up on the register page: the server mails a code, a wrong one is refused, the mailed one signs in. */
    @Test
    public void registersWithMailedCode() throws Exception {
        LoginMailActivity activity = openRegister();
        LoginMailBaseFragment reg = page(activity, "LoginMailRegFragment");
        String mail = newMail();
        type(reg, R.id.login_mail_register_account, mail);
        type(reg, R.id.login_mail_register_pwd, "secret1");
        click(reg, R.id.login_mail_register_confirm);
        assertTrue("no code page", await(() -> page(activity, LoginMailRegCodeFragment.TAG) != null && StubServer.sentCode(mail) != null));
        LoginMailBaseFragment code = page(activity, LoginMailRegCodeFragment.TAG);

        String wrong = StubServer.sentCode(mail).equals("000000") ? "111111" : "000000";
        type(code, R.id.login_mail_reg_code, wrong);
        click(code, R.id.login_mail_reg_code_confirm);
        assertTrue("wrong code accepted", await(() -> !tip(code).isEmpty() && !tip(code).equals(APP.getString(R.string.login_mail_active_sending))));
        assertFalse(mail.equals(Account.getInstance().getThirdEmail()));

        type(code, R.id.login_mail_reg_code, StubServer.sentCode(mail));
        click(code, R.id.login_mail_reg_code_confirm);
        assertTrue("not registered: " + tip(code), await(() -> mail.equals(Account.getInstance().getThirdEmail())));
        assertTrue(await(activity::isFinishing));
    }

    /** An address that already has an account can't be registered again: the server's check stops it before any code. */
    @Test
    public void registeringATakenAddressIsRefused() throws Exception {
        String mail = newMail();
        logIn(mail, "secret1");
        assertTrue(await(() -> mail.equals(Account.getInstance().getThirdEmail())));

        LoginMailActivity activity = openRegister();
        LoginMailBaseFragment reg = page(activity, "LoginMailRegFragment");
        type(reg, R.id.login_mail_register_account, mail);
        type(reg, R.id.login_mail_register_pwd, "secret2");
        click(reg, R.id.login_mail_register_confirm);
        assertTrue("taken address accepted", await(() -> APP.getString(R.string.login_mail_account_exist).equals(tip(reg))));
        assertNull(page(activity, LoginMailRegCodeFragment.TAG));
    }

    private static LoginMailBaseFragment openLogin() {
        LoginMailActivity activity = Robolectric.buildActivity(LoginMailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (page(activity, "LoginMailFragment") == null) {
            click(page(activity, "LoginMailRegFragment"), R.id.login_mail_register_goback);
        }
        return page(activity, "LoginMailFragment");
    }

    /**
     * The mail page (reached from the register page's link when it opens on that): address and
     * password; an address the server doesn't know is signed up on the way.
     */
    public static LoginMailBaseFragment logIn(String mail, String pwd) {
        LoginMailBaseFragment page = openLogin();
        type(page, R.id.login_mail_account, mail);
        type(page, R.id.login_mail_pwd, pwd);
        click(page, R.id.login_mail_login);
        return page;
    }

    /** Signs in (an address the server doesn't know is signed up), then a wrong password and an empty one are refused. */
    @Test
    public void logsInWithMailAndPassword() throws Exception {
        String mail = newMail();
        LoginMailBaseFragment first = logIn(mail, "secret1");
        assertTrue("not signed in: " + tip(first), await(() -> mail.equals(Account.getInstance().getThirdEmail())));
        assertEquals("email", Account.getInstance().getUserType());

        LoginMailBaseFragment page = logIn(mail, "wrong12");
        assertTrue("wrong password accepted", await(() -> APP.getString(R.string.login_errno_40003).equals(tip(page))));
        assertFalse(page.getActivity().isFinishing());

        type(page, R.id.login_mail_pwd, "");
        assertFalse(page.getView().findViewById(R.id.login_mail_login).isEnabled());
    }

    /** The shown dialog's button with this text. */
    private static android.view.View button(String text) throws InterruptedException {
        android.view.View[] found = new android.view.View[1];
        assertTrue("no dialog with " + text, await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            found[0] = d == null || !d.isShowing() ? null : StoreScreens.find(d.getWindow().getDecorView(), text);
            return found[0] != null;
        }));
        return found[0];
    }

    /** The mail page as a user reaches it from the start: the "Me" tab's account head, then the mail icon. */
    private static LoginMailActivity mailPageFromMe(com.torbedor.iReader.home.HomeActivity home) throws Exception {
        home.findViewById(R.id.home_mine).performClick();
        android.view.View[] head = new android.view.View[1];
        assertTrue("no account head", await(() -> {
            for (int id : new int[]{R.id.user_center_head_content, R.id.user_vip_center_head_content}) {
                head[0] = home.findViewById(id) != null && home.findViewById(id).isShown() ? home.findViewById(id) : head[0];
            }
            return head[0] != null;
        }));
        head[0].performClick(); // the avatar and name, which open the login page while signed out
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        Thread.sleep(510); // past the login page's guard against double taps
        login.reopenAccountView.performClick(); // "more": the other ways to log in
        Thread.sleep(510);
        login.googleLoginIcon.performClick(); // the mail icon in English
        LoginMailActivity activity = Robolectric.buildActivity(LoginMailActivity.class, started(LoginMailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen of this class that the app asked to start (the launch-ad screen may start beside it). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue("not started: " + screen.getSimpleName(), await(() -> {
            while ((next[0] = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && !screen.getName().equals(next[0].getComponent().getClassName())) {
            }
            return next[0] != null;
        }));
        return next[0];
    }

    /**
     * From the start: signs up by mail, logs out (its page is built here: the avatar opens it only with a
     * session token), and logs back in with the password: the switch is confirmed, the device account's
     * assets are merged and the user is that account again; a wrong password is refused in its own words.
     */
    @Test
    public void logsBackInAfterLogOut() throws Exception {
        com.torbedor.iReader.home.HomeActivity home = StoreScreens.home();
        LoginMailActivity activity = mailPageFromMe(home);
        if (page(activity, "LoginMailRegFragment") == null) {
            click(page(activity, "LoginMailFragment"), R.id.login_mail_register);
        }
        LoginMailBaseFragment reg = page(activity, "LoginMailRegFragment");
        String mail = newMail();
        type(reg, R.id.login_mail_register_account, mail);
        type(reg, R.id.login_mail_register_pwd, "secret1");
        click(reg, R.id.login_mail_register_confirm);
        assertTrue("no code page", await(() -> page(activity, LoginMailRegCodeFragment.TAG) != null && StubServer.sentCode(mail) != null));
        LoginMailBaseFragment code = page(activity, LoginMailRegCodeFragment.TAG);
        type(code, R.id.login_mail_reg_code, StubServer.sentCode(mail));
        click(code, R.id.login_mail_reg_code_confirm);
        assertTrue("not registered", await(() -> mail.equals(Account.getInstance().getThirdEmail())));
        String user = Account.getInstance().getUserName();

        com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit edit =
                Robolectric.buildActivity(com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit.class).setup().get();
        edit.binding.loginOutLayout.performClick();
        assertTrue("no device account", await(() -> !Account.getInstance().getUserName().isEmpty() && !user.equals(Account.getInstance().getUserName())));

        LoginMailActivity again = mailPageFromMe(home);
        if (page(again, "LoginMailFragment") == null) {
            click(page(again, "LoginMailRegFragment"), R.id.login_mail_register_goback);
        }
        LoginMailBaseFragment login = page(again, "LoginMailFragment");
        type(login, R.id.login_mail_account, mail);
        type(login, R.id.login_mail_pwd, "wrong12");
        click(login, R.id.login_mail_login);
        assertTrue("wrong password accepted", await(() -> APP.getString(R.string.login_errno_40003).equals(tip(login))));

        type(login, R.id.login_mail_pwd, "secret1");
        click(login, R.id.login_mail_login);
        button("OK").performClick(); // "Switch account"
        button("OK").performClick(); // the accounts' data merged
        assertTrue("not that account again: " + tip(login), await(() -> user.equals(Account.getInstance().getUserName())));
        assertEquals(mail, Account.getInstance().getThirdEmail());
        assertTrue(await(again::isFinishing));
    }

    /**
     * The login page's forgotten-password link: the server mails a reset to a registered address
     * and the page, under its title, says it was sent; an address with no account is refused and gets no mail.
     */
    @Test
    public void forgottenPasswordMailsOnlyARegisteredAddress() throws Exception {
        String mail = newMail();
        logIn(mail, "secret1");
        assertTrue(await(() -> mail.equals(Account.getInstance().getThirdEmail())));
        LoginMailBaseFragment login = openLogin();
        LoginMailActivity activity = (LoginMailActivity) login.getActivity();
        click(login, R.id.login_mail_forget_pwd);
        LoginMailBaseFragment forget = page(activity, "LoginMailRegFragment");

        String unknown = newMail();
        type(forget, R.id.login_mail_register_account, unknown);
        click(forget, R.id.login_mail_register_confirm);
        assertTrue("unknown address accepted", await(() -> !tip(forget).isEmpty()));
        assertNull(page(activity, LoginMailForgetPwdFragment.TAG));
        assertNull(StubServer.sentCode(unknown));

        type(forget, R.id.login_mail_register_account, mail);
        click(forget, R.id.login_mail_register_confirm);
        assertTrue("no sent page", await(() -> page(activity, LoginMailForgetPwdFragment.TAG) != null));
        assertEquals(APP.getString(R.string.login_mail_forget_pwd_title), page(activity, LoginMailForgetPwdFragment.TAG).titleBar.titleView.getText().toString());
        assertTrue(StubServer.sentCode(mail) != null);
    }

    /**
     * The account page's mail row (the page is built here: its entry needs a session token, which no sign-in
     * gets): the address and a password, the mailed code, then the page saying the address is bound, over the code page.
     */
    @Test
    public void bindsMailToTheAccountWithMailedCode() throws Exception {
        StoreScreens.home(); // the start registers the device's account
        ActivityAccountSetting settings = Robolectric.buildActivity(ActivityAccountSetting.class).setup().get();
        assertTrue("mail row not offered", await(() -> settings.mailBindBox.isShown() && settings.mailBindBox.isRightTextEnabled()));
        settings.mailBindBox.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginMailActivity.class.getName(), next.getComponent().getClassName());
        LoginMailActivity activity = Robolectric.buildActivity(LoginMailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LoginMailBaseFragment bind = page(activity, "LoginMailRegFragment");
        String mail = newMail();
        type(bind, R.id.login_mail_register_account, mail);
        type(bind, R.id.login_mail_register_pwd, "secret1");
        click(bind, R.id.login_mail_register_confirm);
        assertTrue("no code page", await(() -> page(activity, LoginMailRegCodeFragment.TAG) != null && StubServer.sentCode(mail) != null));
        LoginMailBaseFragment code = page(activity, LoginMailRegCodeFragment.TAG);
        type(code, R.id.login_mail_reg_code, StubServer.sentCode(mail));
        click(code, R.id.login_mail_reg_code_confirm);

        assertTrue("not bound: " + tip(code), await(() -> page(activity, BindMailStatusFragment.FRAGMENT_TAG) != null));
        LoginMailBaseFragment done = page(activity, BindMailStatusFragment.FRAGMENT_TAG);
        assertEquals(APP.getString(R.string.account_mail_bind_title), done.titleBar.titleView.getText().toString());
        // the page covers the code page under it
        org.junit.Assert.assertNotNull(done.getView().getBackground());
        assertEquals(((android.view.View) done.getView().getParent()).getHeight(), done.getView().getHeight());
        assertTrue(((TextView) done.getView().findViewById(R.id.bind_status_tip1)).getText().toString().contains(mail));
        click(done, R.id.bind_status_confirm);
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
