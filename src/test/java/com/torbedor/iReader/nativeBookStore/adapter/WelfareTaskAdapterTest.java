package com.torbedor.iReader.nativeBookStore.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The welfare page's watch-a-video task: its row plays the rewarded video, and the watch is reported to finish the task. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelfareTaskAdapterTest {
    private static final String TASK = "Watch a video";
    private ActivityController<ActivityWelfare> welfare;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    @After
    public void close() {
        welfare.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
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
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The go button of the task row that shows the name, once it shows. */
    private static TextView goButton(View view) {
        if (view.getParent() instanceof RecyclerView && view.findViewById(R.id.tv_claim) != null && shows(view, TASK)) {
            TextView b = view.findViewById(R.id.tv_claim);
            return b.isEnabled() && APP.getString(R.string.welfare_go_text).contentEquals(b.getText()) ? b : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = goButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the server holds the task finished for the user. */
    private static boolean finished(String user) {
        try (InputStream in = new URL(System.getProperty("ireader.server") + "/itask/utask/detail_list?usr="
                + URLEncoder.encode(user, "UTF-8")).openStream()) {
            for (JsonElement t : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("body")) {
                if (TASK.equals(t.getAsJsonObject().get("display_name").getAsString())) {
                    return t.getAsJsonObject().getAsJsonObject("status").get("is_finished").getAsBoolean();
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void watchingTheTasksVideoFinishesIt() throws Exception {
        StoreScreens.home(); // the start registers the account and initialises the ad SDK once it is ready
        assertTrue(await(ads.AdPool.INSTANCE::isInitialized));
        welfare = Robolectric.buildActivity(ActivityWelfare.class).create();
        shadowOf(Looper.getMainLooper()).idle();
        HomeNewWelfareFragment page = (HomeNewWelfareFragment) welfare.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // onCreate gives a logged-in user's page its video; the stand-ins can't log in (the login reply's key is hidden)
        page.adManager = new ln.WelfareAd();
        page.adManager.setAdCallback(page.adResultCallback);
        welfare.start().postCreate(null).resume().visible();
        // the row shows four tasks at a time and an invitation may come first: the user swipes it to its end
        boolean shown = await(() -> {
            for (int i = 0; i < page.taskListContainer.getChildCount(); i++) {
                RecyclerView row = (RecyclerView) page.taskListContainer.getChildAt(i);
                row.scrollToPosition(row.getAdapter().getItemCount() - 1);
            }
            return goButton(page.taskListContainer) != null;
        });
        assertTrue("no go button: " + StoreScreens.texts(page.taskListContainer), shown);
        String user = Account.getInstance().getUserName();
        assertFalse(finished(user));

        util.Throttle.INSTANCE.getTagTimes().clear(); // the click filters keep an earlier test's clock
        Util.resetLastClickTime();
        goButton(page.taskListContainer).performClick(); // the ad stand-in grants the reward

        assertTrue("watch not reported", await(() -> finished(user)));
    }
}
