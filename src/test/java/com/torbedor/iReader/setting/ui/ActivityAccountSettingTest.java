package com.torbedor.iReader.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account.PhoneBindDialog;
import com.torbedor.read.kt.ActivityCancelAccount;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;
import stubserver.StubServer;

/** The account page of a signed-in reader: the ways bound as the server lists them, and a phone bound with its texted code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityAccountSettingTest {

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

    /** The app's toasts show their text in a view of their own. */
    private static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    private static String texts(android.view.View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    @Before
    public void signIn() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "binder" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        await("not signed in", () -> mail.equals(Account.getInstance().getThirdEmail()));
    }

    /**
     * The page once the server's list of bound ways has come: the phone row can be bound. Built
     * directly: the settings page shows its entry only with a session token, which no sign-in here
     * gets (the login reply's key is one of the app's hidden strings).
     */
    private static ActivityAccountSetting open() throws InterruptedException {
        ActivityAccountSetting page = Robolectric.buildActivity(ActivityAccountSetting.class).setup().get();
        await("bind list not loaded", () -> page.phoneBindBox.isRightTextEnabled());
        return page;
    }

    /** Types the number, asks for an SMS code (the first way the code menu offers), sees it sent and returns the texted code. */
    private static String askCode(PhoneBindDialog dialog, String phone) throws InterruptedException {
        dialog.phoneInput.setText(phone);
        dialog.codeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView ways = (ListView) dialog.popupWindow.getContentView();
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        await("no code sent", () -> StubServer.sentCode(phone) != null);
        // Code sent: the button counts down, disabled, until another code may be asked for.
        await("no countdown", () -> dialog.codeButton.getText().toString().matches("\\d+s"));
        assertFalse(dialog.codeButton.isEnabled());
        assertEquals(APP.getString(R.string.login_verify_code_send_ok), toast());
        return StubServer.sentCode(phone);
    }

    /** The phone row's dialog: a wrong code is refused, the texted one binds the number, which the reloaded list then shows. */
    @Test
    public void phoneIsBoundWithTextedCode() throws Exception {
        ActivityAccountSetting page = open();
        page.phoneBindBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneBindDialog dialog = page.phoneBindDialog;
        String phone = "08" + System.nanoTime() % 100000000;
        String code = askCode(dialog, phone);

        dialog.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        dialog.okButton.performClick();
        await("wrong code accepted", () -> toast().equals(APP.getString(R.string.bind_status_fail) + ", " + APP.getString(R.string.login_errno_40002)));

        dialog.codeInput.setText(code);
        dialog.okButton.performClick();
        await("not bound", () -> !page.phoneBindBox.isRightTextEnabled());
        assertEquals(phone, page.phoneBindBox.titleView.getText().toString());
    }

    /** The cancel row opens the cancel page with its notice; once the terms are ticked the application goes to the server, which names the day of deletion. */
    @Test
    public void cancelAccountIsAppliedForOnTheServer() throws Exception {
        // The application names the device by its Android ID, which every device has and Robolectric leaves unset.
        android.provider.Settings.Secure.putString(APP.getAppContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4068");
        DeviceInfor.initTelephones(APP.getAppContext());
        try {
            ActivityAccountSetting page = open();
            page.cancelAccountBox.performClick();
            android.content.Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(ActivityCancelAccount.class.getName(), next.getComponent().getClassName());
            ActivityCancelAccount cancel = Robolectric.buildActivity(ActivityCancelAccount.class, next).setup().get();
            assertFalse(cancel.binding.cancelAccountBtn.isEnabled());
            // the notice above the box is the page the server serves at the address the web view loaded
            String notice = com.torbedor.iReader.online.ui.ActivityWebTest.fetch(shadowOf(cancel.binding.webviewId.getWebView()).getLastLoadedUrl());
            assertTrue(notice, notice.contains("<h1>Before you delete your account</h1>"));
            cancel.binding.hasReadContent.setChecked(true);
            cancel.binding.cancelAccountBtn.performClick();
            await("not applied", () -> cancel.binding.cancellationTipId.getText().toString().matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*"));
            assertEquals(android.view.View.VISIBLE, cancel.binding.canceledAccountViewGp.getVisibility());
            assertEquals(android.view.View.GONE, cancel.binding.cancelAccountViewGp.getVisibility());
            assertTrue(CancelAccountViewModel.Companion.hasCancelStatus());
        } finally {
            android.provider.Settings.Secure.putString(APP.getAppContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, null);
            DeviceInfor.initTelephones(APP.getAppContext());
            // the device keeps the status: the accounts of later tests are under no cancellation (their top-ups would ask to reopen)
            com.tencent.mmkv.MMKV.mmkvWithID("cancel_account").encode("KEY_CANCEL_ACCOUNT_STATUS", CancelAccountViewModel.TYPE_NONE);
        }
    }
}
