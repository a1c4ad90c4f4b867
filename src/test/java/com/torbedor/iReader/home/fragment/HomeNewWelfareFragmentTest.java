package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torbedor.iReader.account.Login.ui.LoginDialogActivity;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.torbedor.iReader.task.TaskMgr;

import org.robolectric.shadows.ShadowToast;

import helper.SignUtil;
import stubserver.StubServer;

/** The welfare page against the server stand-in: today's tasks, the daily sign-in and the reading reward. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeNewWelfareFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        // The app reads the setting once; a server started for an earlier test class had another port.
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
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

    /** A page whose reading steps are ready to claim (the time is reported in the background). */
    private static HomeNewWelfareFragment openReady() throws Exception {
        for (int i = 0; i < 5; i++) {
            HomeNewWelfareFragment page = open();
            if (await(() -> page.readTaskStatus == HomeNewWelfareFragment.STATUS_READY)) {
                return page;
            }
        }
        throw new AssertionError("reading steps not finished");
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void tapDay(HomeNewWelfareFragment page, int day) {
        ViewGroup row = day < 4 ? page.signLayoutTop : page.signLayoutBottom;
        row.getChildAt(day < 4 ? day : day - 4).findViewById(R.id.layout_signin_item).performClick();
    }

    /** Whether the page has started the login page (it drops the other starts it finds). */
    private static boolean startedLogin(HomeNewWelfareFragment page) {
        for (Intent next; (next = shadowOf(page.getActivity()).getNextStartedActivity()) != null; ) {
            if (LoginDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTodaysTasksFromServer() throws Exception {
        HomeNewWelfareFragment page = open();
        assertEquals(View.VISIBLE, page.binding.otherTaskLayout.getVisibility());
        assertTrue(await(() -> shows(page.taskListContainer, "Read for 10 minutes")));
    }

    /** An account with no bindings signs in, then is sent to bind; a second sign-in that day sends nothing. */
    @Test
    public void signsInOnceADay() throws Exception {
        HomeNewWelfareFragment page = open();
        int today = SignUtil.getCurrentSignIndex(page.signDateList);
        assertEquals(3, page.signDateList.get(today).getSignStatus());
        tapDay(page, today);
        assertTrue(await(() -> startedLogin(page)));

        HomeNewWelfareFragment again = open();
        assertEquals(2, again.signDateList.get(today).getSignStatus());
        tapDay(again, today);
        await(() -> false);
        assertFalse(startedLogin(again));
    }

    /** Half an hour read (reported by the read-time code) finishes both reading steps; their coins are paid once. */
    @Test
    public void readingRewardIsPaidOnce() throws Exception {
        TaskMgr.getInstance().addReadTask("The Lantern Road", "/sdcard/lantern.txt", 11001, TaskMgr.READ_TIME_THRESHOLD);
        HomeNewWelfareFragment page = openReady();
        HomeNewWelfareFragment stale = openReady();
        assertEquals("1,2", stale.pendingTaskSteps);

        Thread.sleep(2100); // past the click throttle
        page.binding.btnReadTask.performClick();
        assertTrue(await(() -> page.binding.btnReadTask.getVisibility() == View.GONE));

        // A page still showing the old state asks again: the server pays nothing twice.
        Thread.sleep(2100);
        stale.binding.btnReadTask.performClick();
        assertTrue(await(() -> ShadowToast.getLatestToast() != null
                && shows(ShadowToast.getLatestToast().getView(), page.getString(R.string.mission_detail_gift_reward_failure))));
    }

    /** The sign-in rules, opened from the page, show the same rules again once the page is recreated (as on a rotation). */
    @Test
    public void signRulesStayOpenWhenThePageIsRecreated() throws Exception {
        ActivityController<ActivityWelfare> welfare = Robolectric.buildActivity(ActivityWelfare.class).setup();
        HomeNewWelfareFragment page = (HomeNewWelfareFragment)
                welfare.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(await(() -> page.signActivity != null));
        String rules = SignUtil.buildRuleText(page.signActivity.getSignRule().getTextList());
        page.getView().findViewById(R.id.layout_rule).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        welfare.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) welfare.get().getSupportFragmentManager().findFragmentByTag("sign rule");
        assertTrue(shown.getDialog().isShowing());
        assertTrue(shows(shown.getDialog().getWindow().getDecorView(), rules));
    }

    /** From the start, the welfare tab shows the seven sign-in days as cards on screen, apart from each other and from the video float. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void welfareTabLaysSignInDaysApart() throws Exception {
        HomeNewWelfareFragment tab = welfareTab(t -> t.signLayoutBottom != null && shows(t.signLayoutBottom, t.getString(R.string.welfare_day_text, 7))
                && t.binding.floatImageViewRewarded.getVisibility() == View.VISIBLE && !t.getView().isLayoutRequested());
        View window = tab.requireActivity().getWindow().getDecorView();
        Rect screen = new Rect(0, 0, window.getWidth(), window.getHeight());
        List<Rect> days = new ArrayList<>();
        for (ViewGroup row : new ViewGroup[]{tab.signLayoutTop, tab.signLayoutBottom}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                Rect r = at(row.getChildAt(i));
                assertTrue("day " + days.size() + " at " + r, !r.isEmpty() && screen.contains(r));
                for (Rect other : days) {
                    assertFalse("day " + days.size() + " " + r + " overlaps " + other, Rect.intersects(r, other));
                }
                days.add(r);
            }
        }
        assertEquals(7, days.size());
        for (Rect day : days) {
            assertFalse("the video float covers " + day, Rect.intersects(day, at(tab.binding.floatImageViewRewarded)));
        }
        StoreScreens.savePng(tab.signLayoutBottom, "welfare-days");
    }

    /** The welfare tab that a user opens from the start, once it shows what the test looks at. */
    private static HomeNewWelfareFragment welfareTab(Predicate<HomeNewWelfareFragment> shown) throws Exception {
        HomeActivity home = StoreScreens.home();
        StoreScreens.tap(home.findViewById(R.id.home_welfare));
        HomeNewWelfareFragment[] tab = new HomeNewWelfareFragment[1];
        assertTrue(await(() -> {
            tab[0] = (HomeNewWelfareFragment) home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HomeNewWelfareFragment).findFirst().orElse(null);
            return tab[0] != null && shown.test(tab[0]);
        }));
        return tab[0];
    }

    private static Rect at(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + view.getWidth(), xy[1] + view.getHeight());
    }

    /** From the start, each task card shows its name, reward and button one below the other, and the reading rewards stand apart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void welfareTabShowsTaskCardsAndReadingRewardsApart() throws Exception {
        HomeNewWelfareFragment[] tab = {welfareTab(t -> StoreScreens.find(t.taskListContainer, "Read for 30 minutes") != null
                && t.binding.readProgressView.getChildCount() == 2 && !t.getView().isLayoutRequested())};
        TextView name = StoreScreens.find(tab[0].taskListContainer, "Read for 30 minutes");
        View card = name;
        while (!(card.getParent() instanceof ViewGroup && ((ViewGroup) card.getParent()).getParent() == tab[0].taskListContainer)) {
            card = (View) card.getParent();
        }
        assertTrue("name squeezed: " + at(name), name.getWidth() >= name.getPaint().measureText("minutes"));
        View reward = card.findViewById(R.id.tv_task_vouchers);
        View button = card.findViewById(R.id.tv_claim);
        assertEquals(View.VISIBLE, button.getVisibility());
        Rect above = null;
        for (View v : new View[]{name, reward, button}) {
            assertTrue(v + " at " + at(v) + " outside " + at(card), !at(v).isEmpty() && at(card).contains(at(v)));
            assertTrue(v + " not below " + above, above == null || at(v).top >= above.bottom);
            above = at(v);
        }
        ViewGroup marks = tab[0].binding.readProgressView;
        Rect first = at(marks.getChildAt(0).findViewById(R.id.tv_reading_reward_text));
        Rect second = at(marks.getChildAt(1).findViewById(R.id.tv_reading_reward_text));
        assertTrue(first + " / " + second, at(marks).contains(first) && at(marks).contains(second) && first.right <= second.left);
    }
}
