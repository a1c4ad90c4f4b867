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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.ui.view.StoryCoverItemView;
import com.torbedor.read.R;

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

    /** The Stories tab's page, among the fragments that the screen holds. */
    static StoryPageFragment stories(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            StoryPageFragment found = f instanceof StoryPageFragment ? (StoryPageFragment) f : stories(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void retryAfterTheNextPageFailedFetchesThatPage() throws Exception {
        HomeActivity home = home();
        waitFor(() -> find(home.getWindow().getDecorView(), "Stories") != null);
        tap(find(home.getWindow().getDecorView(), "Stories"));
        waitFor(() -> stories(home.getSupportFragmentManager()) != null && names(home).size() == 2);
        StoryPageFragment page = stories(home.getSupportFragmentManager());
        waitFor(() -> page.adapter.footer.mLoadStatus == 2); // the empty page 2 has ended the list
        // Another sort reloads page 1. Once it is in, and before the list's end asks for page 2,
        // the server goes away, so page 2 fails; with the server back, retry asks for page 2.
        tap(page.sortButton);
        tap(page.sortContent.getChildAt(1));
        try {
            for (int i = 0; i < 2000 && page.pageIndex2 != 1; i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Thread.sleep(5);
            }
            vm.HostOverride.server = "http://127.0.0.1:1";
            waitFor(() -> page.adapter.footer.mLoadStatus == -1 && page.recyclerView.findViewById(R.id.loading_net_error).isShown());
            vm.HostOverride.server = System.getProperty("ireader.server");
            tap(page.recyclerView.findViewById(R.id.loading_net_error));
            waitFor(() -> page.pageIndex2 == 2 && page.adapter.footer.mLoadStatus == 2);
        } finally {
            SPHelper.getInstance().setString("chat_story_sort", "default");
        }
    }
}
