package com.torbedor.read.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.kt.view.PreferenceTagView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.HashMap;

import stubserver.StubServer;

/**
 * The reading-preference page: the tags a reader picks go to the server and on to the home page.
 * Started directly: nothing in the app starts it yet (the event that would, EventABTTestReady, is never sent).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityUserPreferenceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    private static ActivityUserPreference open() {
        StoreScreens.startAccount();
        return Robolectric.buildActivity(ActivityUserPreference.class).setup().get();
    }

    private static void tapTag(ActivityUserPreference page, String tag) {
        android.view.ViewGroup tags = page.findViewById(com.torbedor.read.R.id.flex_container);
        for (int i = 0; i < tags.getChildCount(); i++) {
            PreferenceTagView view = (PreferenceTagView) tags.getChildAt(i);
            if (tag.equals(view.getButton().getText().toString())) {
                view.getButton().performClick();
            }
        }
    }

    /** Two tags picked in order are sent as one list and handed to the home page, which opens. */
    @Test
    public void pickedTagsAreSentAndOpenHome() throws Exception {
        ActivityUserPreference page = open();
        tapTag(page, "Mystery");
        tapTag(page, "Horror");
        page.findViewById(com.torbedor.read.R.id.btn_start).performClick();
        String user = Account.getInstance().getUserName();
        for (long end = System.nanoTime() + 60_000_000_000L; !"Mystery,Horror".equals(StubServer.preferTags(user)) && System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("Mystery,Horror", StubServer.preferTags(user));
        assertTrue(page.isFinishing());
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Mystery,Horror", ((HashMap<?, ?>) home.getSerializableExtra("newUserSelectedParams")).get("tags"));
    }

    /** With nothing picked, the start button does nothing; a tag tapped twice is dropped; skip sends nothing. */
    @Test
    public void nothingPickedSendsNothing() throws Exception {
        ActivityUserPreference page = open();
        page.findViewById(com.torbedor.read.R.id.btn_start).performClick();
        assertTrue(!page.isFinishing());
        tapTag(page, "Drama");
        tapTag(page, "Drama");
        page.findViewById(com.torbedor.read.R.id.tv_skip).performClick();
        assertTrue(page.isFinishing());
        Intent home = shadowOf(page).getNextStartedActivity();
        assertNull(((HashMap<?, ?>) home.getSerializableExtra("newUserSelectedParams")).get("tags"));
    }
}
