package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginMailTest;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.fragment.RechargeListFragment;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.online.ui.ActivityWebTest;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import invitation.InvitationResultDialog;
import stubserver.StubServer;

/** A new user fills in a friend's invitation code from the "Me" tab: bound once, a wrong code refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityFillInvitationCodeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Signs in through the mail login page, as ActivityUserEditTest does: binding a code is a signed request. */
    @Before
    public void signIn() throws Exception {
        StoreScreens.startAccount();
        Account.getInstance().clearAccount();
        String mail = "invitee" + System.nanoTime() % 1000000 + "@mail.example";
        LoginMailTest.logIn(mail, "secret1");
        StoreScreens.waitFor(() -> mail.equals(Account.getInstance().getThirdEmail()));
    }

    /** The fill-in page, opened from the "Me" tab's invitation row. */
    private static ActivityFillInvitationCode open() throws Exception {
        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_mine).performClick();
        StoreScreens.waitFor(() -> mine(home) != null && mine(home).binding.tvMyFillInvitationCode.getVisibility() == View.VISIBLE);
        Util.resetLastClickTime(); // a user's tap comes later than the app's 600 ms tap filter after the last (the popup's close)
        mine(home).binding.tvMyFillInvitationCode.performClick();
        Intent next;
        while ((next = shadowOf(home).getNextStartedActivity()) != null
                && !ActivityFillInvitationCode.class.getName().equals(next.getComponent().getClassName())) {
        }
        return Robolectric.buildActivity(ActivityFillInvitationCode.class, next).setup().get();
    }

    private static HomeUserCenterFragment mine(HomeActivity home) {
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeUserCenterFragment) {
                return (HomeUserCenterFragment) f;
            }
        }
        return null;
    }

    private static void submit(ActivityFillInvitationCode page, String code) throws Exception {
        ShadowToast.reset();
        page.binding.etInvitationCode.setText(code);
        Thread.sleep(600); // past the tap filter
        page.binding.btnInvitationCodeSubmit.performClick();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : String.join("", StoreScreens.texts(ShadowToast.getLatestToast().getView()));
    }

    /** Runs the main looper while the server answers, until the condition holds. */
    private static void await(BooleanSupplier done) throws Exception {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The page offers the friend's gift with its labels, the code's field, the button and the tips, each apart; a friend's code is bound once. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void friendsCodeIsBoundOnce() throws Exception {
        ActivityFillInvitationCode page = open();
        assertEquals("50", page.binding.inviteePrizeAmountText.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of(page.getString(R.string.fill_invitation_code_title_pre), "50", page.getString(R.string.read_time_task_iouvcher),
                page.getString(R.string.fill_invitation_code_submit), page.getString(R.string.fill_invitation_code_tips_label),
                page.getString(R.string.fill_invitation_code_tips)), StoreScreens.texts(page.binding.getRoot()));
        StoreScreens.assertApart(page.binding.invitationCodeTitlePreText, page.binding.inviteePrizeAmountText, page.binding.invitationIVouchersText,
                page.binding.etInvitationCode, page.binding.btnInvitationCodeSubmit, page.binding.tipsLabelText, page.binding.tipsCoinPurchaseText);
        StoreScreens.savePng(page.binding.getRoot(), "invitation-code");
        submit(page, StubServer.inviteCode("friend"));
        await(() -> page.invitees.isCompleteInvitation() == 1);
        assertEquals("friend", page.invitees.getUser());

        // Once bound, another code is refused: the server keeps the first.
        submit(page, StubServer.inviteCode("another"));
        String used = page.getString(R.string.toast_invitation_code_used);
        await(() -> used.equals(toast()));
    }

    /** The bound code's popup tells the gift; closed, it leaves the completed block, which the page shows again when reopened. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void boundCodeShowsItsGiftThenTheCompletedBlock() throws Exception {
        ActivityFillInvitationCode page = open();
        submit(page, StubServer.inviteCode("friend"));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof InvitationResultDialog);
        InvitationResultDialog popup = (InvitationResultDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        var shown = popup.getBinding();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of(page.getString(R.string.invitation_dialog_send_you), "50", page.getString(R.string.read_time_task_iouvcher),
                page.getString(R.string.invitation_dialog_ivouchers_equals), page.getString(R.string.label_recharge_to_claim, "$0.99"),
                page.getString(R.string.recharge)), StoreScreens.texts(shown.getRoot()));
        StoreScreens.assertApart(shown.sendYouText, shown.tvRewardAmount, shown.tvChargeIVouchers,
                shown.tvIvouchersEquals, shown.tvRechargeLabel, shown.btnToCharge, shown.ivDialogClose);
        StoreScreens.savePng(shown.getRoot(), "invitation-result");
        Util.resetLastClickTime();
        shown.ivDialogClose.performClick();
        await(() -> !popup.isShowing() && page.binding.llFillComplete.isShown());
        shadowOf(Looper.getMainLooper()).idle();
        StoreScreens.savePng(page.binding.getRoot(), "invitation-complete");
        assertEquals(java.util.List.of(page.getString(R.string.recharge_any_amount_to_grab, "$0.99"), page.getString(R.string.fill_invitation_code_complete_mid),
                "50", page.getString(R.string.read_time_task_iouvcher), page.getString(R.string.recharge), page.getString(R.string.fill_invitation_code_tips_label),
                page.getString(R.string.fill_invitation_code_tips)), StoreScreens.texts(page.binding.getRoot()));

        assertTrue(open().binding.llFillComplete.isShown());
    }

    /** The friend's gift comes with the first top-up after the code, once: two top-ups bring their coins and one gift. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // the top-up page is reached through a book's contents
    public void giftComesWithTheFirstTopUpOnly() throws Exception {
        ActivityFillInvitationCode page = open();
        submit(page, StubServer.inviteCode("friend"));
        await(() -> page.invitees.isCompleteInvitation() == 1);
        assertEquals(java.util.List.of("0", "0"), balances());
        RechargeListFragment packs = ActivityChargeTest.topUpPage();
        for (String token : java.util.List.of("tok-gift-1", "tok-gift-2")) {
            BillingClient.payNextForTest(new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"coins_1\",\"purchaseState\":0,"
                    + "\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "sig"));
            ActivityChargeTest.topUp(packs, 1);
            ActivityChargeTest.credit(token);
        }
        assertEquals(java.util.List.of("200", "50"), balances());
    }

    /**
     * The coins and vouchers that the account page shows, built as ActivityChargeTest.balance builds it: the Me tab's
     * balances and its account row need a session token, which no sign-in gives here.
     */
    private static java.util.List<String> balances() throws Exception {
        var shown = Robolectric.buildActivity(ActivityAccountDetail.class).setup().get().binding;
        await(() -> shown.accountDetailIconValue.getText().toString().matches("\\d+"));
        return java.util.List.of(shown.accountDetailIconValue.getText().toString(), shown.voucherValue.getText().toString());
    }

    /** The Me tab's "Invite friends" row opens the page of the link the server gives: it shows the user's own code. */
    @Test
    public void inviteRowShowsTheUsersCode() throws Exception {
        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_mine).performClick();
        await(() -> mine(home) != null && mine(home).binding.clInviteNewUsers.isShown());
        Util.resetLastClickTime();
        mine(home).binding.clInviteNewUsers.performClick();
        ActivityWeb web = StoreScreens.started(ActivityWeb.class);
        String html = ActivityWebTest.fetch(shadowOf(web.getMainWebView()).getLastLoadedUrl());
        assertTrue(html, html.contains("Your invitation code: " + StubServer.inviteCode(Account.getInstance().getUserName()) + "."));
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        ActivityFillInvitationCode page = open();
        submit(page, "NOSUCHCODE");
        String wrong = page.getString(R.string.toast_invitation_code_error);
        await(() -> wrong.equals(toast()));
        assertEquals(View.VISIBLE, page.binding.llFillInvitationCode.getVisibility());
    }
}
