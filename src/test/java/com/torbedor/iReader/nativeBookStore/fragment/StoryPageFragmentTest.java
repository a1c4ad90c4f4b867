package com.torbedor.iReader.nativeBookStore.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverItemView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The store's Stories tab: the server's chat stories, listed once (the empty next page ends the list), and one opened. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StoryPageFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The story covers shown (they draw their names themselves). */
    static List<StoryCoverItemView> covers(View view, List<StoryCoverItemView> out) {
        if (view.getVisibility() == View.VISIBLE && view.getWidth() > 0) {
            if (view instanceof StoryCoverItemView) {
                out.add((StoryCoverItemView) view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                covers(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (StoryCoverItemView cover : covers(activity.getWindow().getDecorView(), new ArrayList<>())) {
            names.add(cover.bookName);
        }
        return names;
    }

    @Test
    public void storiesTabListsTheServersStoriesAndOpensOne() throws Exception {
        HomeActivity home = home();
        waitFor(() -> find(home.getWindow().getDecorView(), "Stories") != null);
        tap(find(home.getWindow().getDecorView(), "Stories"));
        waitFor(() -> names(home).size() == 2);
        // the next page is empty: the list keeps its stories and asks for no more
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(List.of("Group Chat: Lost Cat", "Night Shift"), names(home));

        StoryCoverItemView nightShift = covers(home.getWindow().getDecorView(), new ArrayList<>()).get(1);
        tap(nightShift);
        Activity story = opened();
        waitFor(() -> texts(story).contains("Night Shift"));
    }
}
