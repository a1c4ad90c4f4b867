package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Today's tasks on the welfare page: a task finished by reading is claimed from its row and then shows as claimed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelfareTasksTest {
    @Before
    public void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    /** The pages opened, closed after the test so that their background work stops with them. */
    private final List<ActivityController<ActivityWelfare>> opened = new ArrayList<>();

    @After
    public void stopServer() {
        for (ActivityController<ActivityWelfare> page : opened) {
            page.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The claim button of the task row that shows the name, or null. */
    private static TextView claimButton(View view, String name) {
        if (view.getParent() instanceof RecyclerView && view.findViewById(R.id.tv_claim) != null && shows(view, name)) {
            return view.findViewById(R.id.tv_claim);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = claimButton(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean claimable(HomeNewWelfareFragment page) {
        TextView claim = claimButton(page.taskListContainer, "Read for 10 minutes");
        return claim != null && claim.isEnabled() && APP.getString(R.string.welfare_get_text).contentEquals(claim.getText());
    }

    @Test
    public void finishedTaskIsClaimedFromItsRow() throws Exception {
        // Half an hour read, as the read-time code reports it (in the background).
        TaskMgr.getInstance().addReadTask("The Lantern Road", "/sdcard/lantern.txt", 11001, TaskMgr.READ_TIME_THRESHOLD);
        HomeNewWelfareFragment page = null;
        for (int i = 0; i < 5 && (page == null || !claimable(page)); i++) {
            opened.add(Robolectric.buildActivity(ActivityWelfare.class).setup());
            page = (HomeNewWelfareFragment) opened.get(i).get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            HomeNewWelfareFragment opened = page;
            await(() -> claimable(opened));
        }
        HomeNewWelfareFragment ready = page;
        assertTrue("task not claimable", claimable(ready));

        util.Throttle.INSTANCE.getTagTimes().clear(); // the click filters keep an earlier test's clock
        Util.resetLastClickTime();
        claimButton(ready.taskListContainer, "Read for 10 minutes").performClick();
        assertTrue("not shown as claimed", await(() -> {
            TextView claim = claimButton(ready.taskListContainer, "Read for 10 minutes");
            return claim != null && APP.getString(R.string.claimed).contentEquals(claim.getText());
        }));
        assertFalse(claimButton(ready.taskListContainer, "Read for 10 minutes").isEnabled());
    }
}
