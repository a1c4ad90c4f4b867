package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.torbedor.iReader.rewards.recommandbooksheet.DialogSignRecBookSheet;
import app.popup.SignDialog;
import helper.SignUtil;
import statistic.EventLog;
import stubserver.StubServer;

/** Daily sign-in of an account with a bound e-mail: what it offers after signing in, and today's card turning signed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelfareSignInTest {
    /** A server of its own for each test: both sign the same account in today. */
    @Before
    public void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; System.nanoTime() < end; ) {
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    private static HomeNewWelfareFragment open() throws Exception {
        ActivityWelfare activity = Robolectric.buildActivity(ActivityWelfare.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeNewWelfareFragment page = (HomeNewWelfareFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("welfare detail not loaded", await(() -> page.signActivity != null));
        return page;
    }

    private static void call(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ireader.server") + pathAndQuery).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** The user has bound an e-mail address to the account (as the bind page does on the server). */
    private static void bindMail(String user) throws Exception {
        String mail = "reader@example.org";
        String who = "&usr=" + URLEncoder.encode(user, "UTF-8");
        call("/user/smail/activate?type=bind&password=secret1&email=" + mail + who);
        call("/user/smail/bind/pcode?email=" + mail + "&pcode=" + StubServer.sentCode(mail) + who);
    }

    private static boolean logged(String event, String content) {
        return EventLog.eventList.stream().anyMatch(l -> l.startsWith(event + "#") && l.contains(content));
    }

    private static void tapToday(HomeNewWelfareFragment page, int today) {
        util.Throttle.INSTANCE.getTagTimes().clear(); // the click filters keep an earlier test's clock
        Util.resetLastClickTime();
        ViewGroup row = today < 4 ? page.signLayoutTop : page.signLayoutBottom;
        row.getChildAt(today < 4 ? today : today - 4).findViewById(R.id.layout_signin_item).performClick();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Reading tasks still open: the sign-in offers the server's most read book; closing the sheet leaves today signed. */
    @Test
    public void signInOffersBookSheetAndTodayTurnsSigned() throws Exception {
        HomeNewWelfareFragment page = open();
        bindMail(Account.getInstance().getUserName());
        int today = SignUtil.getCurrentSignIndex(page.signDateList);
        assertEquals(3, page.signDateList.get(today).getSignStatus());
        EventLog.eventList.clear();

        tapToday(page, today);
        assertTrue("no book sheet", await(() -> popup() instanceof DialogSignRecBookSheet));
        PopupWindow sheet = popup();
        TextView name = sheet.getContentView().findViewById(R.id.tv_rec_book_name);
        assertTrue(await(() -> name.getText().toString().contains("Clockmaker")));

        util.Throttle.INSTANCE.getTagTimes().clear();
        sheet.getContentView().findViewById(R.id.image_close).performClick();
        assertTrue(await(() -> !sheet.isShowing()));
        assertEquals(2, page.signDateList.get(today).getSignStatus());
        assertTrue(await(() -> logged("click_window", "sign_success_suggest_book")));
    }

    /** Today's reading done (as the read-time code reports it): no books are offered, the plain success popup shows. */
    @Test
    public void signInAfterReadingShowsPlainPopup() throws Exception {
        TaskMgr.getInstance().addReadTask("The Lantern Road", "/sdcard/lantern.txt", 11001, TaskMgr.READ_TIME_THRESHOLD);
        HomeNewWelfareFragment page = null;
        for (int i = 0; i < 5 && (page == null || !page.readTaskList.isAllFinished()); i++) {
            HomeNewWelfareFragment p = page = open();
            await(() -> p.readTaskList != null && p.readTaskList.isAllFinished());
        }
        HomeNewWelfareFragment ready = page;
        bindMail(Account.getInstance().getUserName());
        int today = SignUtil.getCurrentSignIndex(ready.signDateList);
        assertEquals(3, ready.signDateList.get(today).getSignStatus());
        assertTrue(ready.readTaskList.isAllFinished());

        tapToday(ready, today);
        assertTrue("no sign popup", await(() -> popup() instanceof SignDialog));
        SignDialog popup = (SignDialog) popup();
        Util.resetLastClickTime();
        popup.getViewBinding().btnNewWatchAdVideo.performClick();
        assertTrue(await(() -> !popup.isShowing()));
        assertTrue("today not signed", await(() -> ready.signDateList.get(today).getSignStatus() == 2));
    }

    /** The welfare tab of a HomeActivity, once it has today's sign-in days. */
    private static HomeNewWelfareFragment welfareTab(HomeActivity home) throws Exception {
        HomeNewWelfareFragment[] tab = new HomeNewWelfareFragment[1];
        assertTrue("no welfare tab", await(() -> {
            tab[0] = (HomeNewWelfareFragment) home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HomeNewWelfareFragment).findFirst().orElse(null);
            return tab[0] != null && tab[0].signActivity != null;
        }));
        return tab[0];
    }

    /** The store's reading-task card, shown once today is signed. */
    private static boolean readingCard(HomeActivity home) {
        View card = home.findViewById(R.id.pv_read_time_progress);
        return card != null && card.isShown();
    }

    /** The texts of the seven day cells: each one's day (or Today) and amount. */
    private static List<String> cells(HomeNewWelfareFragment page) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            View day = (i < 4 ? page.signLayoutTop : page.signLayoutBottom).getChildAt(i < 4 ? i : i - 4);
            out.add(((TextView) day.findViewById(R.id.tv_signin_item_day)).getText() + " "
                    + ((TextView) day.findViewById(R.id.tv_signin_item_mid_number)).getText());
        }
        return out;
    }

    /**
     * From the start: the store's check-in card shows its texts; its Check in opens the welfare tab, which signs
     * today, and the seven day cells keep their day and amount.
     */
    @Test
    public void storeCheckInCardSignsIn() throws Exception {
        HomeActivity home = StoreScreens.home();
        View window = home.getWindow().getDecorView();
        assertTrue("no check-in card", await(() -> StoreScreens.find(window, "Check in") != null));
        assertTrue(StoreScreens.texts(window).toString(), StoreScreens.find(window, "Daily sign-in") != null);
        bindMail(Account.getInstance().getUserName());
        util.Throttle.INSTANCE.getTagTimes().clear();
        StoreScreens.tap(StoreScreens.find(window, "Check in"));
        HomeNewWelfareFragment tab = welfareTab(home);
        assertTrue(tab.isVisible());
        assertTrue("not signed", await(() -> popup() != null && popup().isShowing()));
        util.Throttle.INSTANCE.getTagTimes().clear();
        popup().getContentView().findViewById(R.id.image_close).performClick();
        int today = SignUtil.getCurrentSignIndex(tab.signDateList);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add((i == today ? "Today" : "Day " + (i + 1)) + " +" + tab.signDateList.get(i).getCurrentGift());
        }
        await(() -> days.equals(cells(tab)));
        assertEquals(days, cells(tab));
        assertEquals(2, tab.signDateList.get(today).getSignStatus());
    }

    /** From the start: checked in on the welfare tab, the store shows the reading card, and so does the next start. */
    @Test
    public void storeOpensAfterCheckIn() throws Exception {
        HomeActivity home = StoreScreens.home();
        StoreScreens.tap(home.findViewById(R.id.home_welfare));
        HomeNewWelfareFragment tab = welfareTab(home);
        bindMail(Account.getInstance().getUserName());
        tapToday(tab, SignUtil.getCurrentSignIndex(tab.signDateList));
        assertTrue("not signed", await(() -> popup() != null));

        StoreScreens.tap(home.findViewById(R.id.home_store));
        assertTrue("no reading card", await(() -> readingCard(home)));
        HomeActivity again = StoreScreens.home();
        assertTrue("no reading card after a restart", await(() -> readingCard(again)));
    }
}
