package bq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import statistic.EventLog;
import stubserver.StubServer;

/** The app's event tracker: a user's tap becomes an event in the local event log and goes to the analytics SDK. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EventTrackerTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** The newest logged line of the event, once the tracker's background send has run. */
    private static String logged(String eventName) throws InterruptedException {
        Supplier<String> find = () -> {
            for (int i = EventLog.eventList.size() - 1; i >= 0; i--) {
                if (EventLog.eventList.get(i).startsWith(eventName + "#")) {
                    return EventLog.eventList.get(i);
                }
            }
            return null;
        };
        for (long end = System.nanoTime() + 60_000_000_000L; find.get() == null && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(eventName + " not logged", find.get() != null);
        return find.get();
    }

    @Test
    public void checkUpdateTapIsTracked() throws Exception {
        EventLog.eventList.clear();
        ActivitySettingAbroad page = Robolectric.buildActivity(ActivitySettingAbroad.class).setup().get();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.setting_abroad_check_update).performClick();

        String line = logged("click_check_update_content");
        JSONObject payload = new JSONObject(line.substring(line.lastIndexOf("#{") + 1));
        assertEquals("mine_setting", payload.getString("page_type"));
        boolean sent = false;
        for (long end = System.nanoTime() + 60_000_000_000L; !sent && System.nanoTime() < end; Thread.sleep(50)) {
            sent = ShadowLog.getLogsForTag("SensorsDataAPI").stream()
                    .anyMatch(l -> l.msg.startsWith("track click_check_update_content "));
        }
        assertTrue(sent);
    }

    @Test
    public void shownPageIsTheNextPageSource() {
        EventTracker.trackEvent(new EnterBookMallEventModel());
        EnterBookMallEventModel next = new EnterBookMallEventModel();
        next.setPage_type("mine");
        EventTracker.trackEvent(next);
        assertEquals("freq", next.getFrom_page_type());
    }
}
