package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.rewards.recommandbooksheet.DialogSignRecBookSheet;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import app.popup.SignDialog;
import helper.SignUtil;
import stubserver.StubServer;

/** The welfare tab's sign-in, from the start: today's day shows its reward in the calendar and the vouchers, once. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelfareSignDayTest {
    /** A server of its own: today is not yet signed. */
    @Before
    public void startServer() throws Exception {
        StoreScreens.startServer();
        APP.initServices();
        Account.getInstance().clearAccount();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static void call(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ireader.server") + pathAndQuery).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** The user has bound an e-mail address to the account (as the bind page does on the server). */
    private static void bindMail(String user) throws Exception {
        String mail = "signer@example.org";
        String who = "&usr=" + URLEncoder.encode(user, "UTF-8");
        call("/user/smail/activate?type=bind&password=secret1&email=" + mail + who);
        call("/user/smail/bind/pcode?email=" + mail + "&pcode=" + StubServer.sentCode(mail) + who);
    }

    private static HomeNewWelfareFragment welfare(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewWelfareFragment) {
                return (HomeNewWelfareFragment) f;
            }
        }
        return null;
    }

    private static View day(HomeNewWelfareFragment page, int index) {
        ViewGroup row = index < 4 ? page.signLayoutTop : page.signLayoutBottom;
        return row.getChildAt(index < 4 ? index : index - 4);
    }

    private static void tapDay(HomeNewWelfareFragment page, int index) {
        util.Throttle.INSTANCE.getTagTimes().clear(); // the click filters keep an earlier test's clock
        Util.resetLastClickTime();
        StoreScreens.tap(day(page, index).findViewById(R.id.layout_signin_item));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void signedDayShowsItsRewardOnce() throws Exception {
        HomeActivity home = StoreScreens.home();
        bindMail(Account.getInstance().getUserName());
        home.findViewById(R.id.home_welfare).performClick();
        StoreScreens.waitFor(() -> welfare(home) != null && welfare(home).signActivity != null);
        HomeNewWelfareFragment page = welfare(home);
        int today = SignUtil.getCurrentSignIndex(page.signDateList);
        assertEquals(3, page.signDateList.get(today).getSignStatus());
        String prize = "+" + page.signDateList.get(today).getCurrentGift();
        TextView state = day(page, today).findViewById(R.id.tv_sign_item_state);
        assertEquals(page.getString(R.string.welfare_checkin), state.getText().toString());

        tapDay(page, today);
        StoreScreens.waitFor(() -> popup() instanceof DialogSignRecBookSheet || popup() instanceof SignDialog);
        PopupWindow shown = popup();
        util.Throttle.INSTANCE.getTagTimes().clear();
        shown.getContentView().findViewById(R.id.image_close).performClick();
        StoreScreens.waitFor(() -> !shown.isShowing());
        // the calendar and the vouchers show the day's reward
        StoreScreens.waitFor(() -> prize.equals(((TextView) day(page, today).findViewById(R.id.tv_sign_item_state)).getText().toString()));
        StoreScreens.waitFor(() -> prize.substring(1).equals(page.binding.tvUserIvouchers.getText().toString()));

        // Tapped again the same day: the day is signed, so nothing is sent or shown.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started earlier (the tab's own) are passed over
        }
        tapDay(page, today);
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertSame(shown, popup());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(prize.substring(1), page.binding.tvUserIvouchers.getText().toString());
        assertTrue(page.signDateList.get(today).getSignStatus() == 2);
    }
}
