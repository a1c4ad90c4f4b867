package com.torbedor.read.kt.rank.fragment;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.find;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.tap;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.read.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** HomeActivity's ranks tab: a category's ranking and its books, most read first. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RankCategoryFragmentTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** The texts of the ranks page that the pager shows now (its one resumed page). */
    static List<String> page(FragmentActivity activity) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RankCategoryFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.isResumed() && page.getView() != null) {
                        return texts(page.getView());
                    }
                }
            }
        }
        return Collections.emptyList();
    }

    @Test
    public void rankTabShowsBooksMostReadFirstAndAPickedCategorysOnly() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.home_rank).performClick();
        waitFor(() -> page(home).contains("The Lantern Road"));
        List<String> shown = page(home);
        int first = shown.indexOf("The Clockmaker's Alibi");
        assertTrue(shown.toString(), first >= 0 && first < shown.indexOf("The Lantern Road"));

        tap(find(home.getWindow().getDecorView(), "Fantasy"));
        waitFor(() -> page(home).contains("Most read in Fantasy"));
        shown = page(home);
        assertTrue(shown.toString(), shown.contains("The Lantern Road"));
        assertFalse(shown.toString(), shown.contains("The Clockmaker's Alibi"));
    }

    @Test
    public void rankLinkOpensOnItsCategoryAndRanking() throws Exception {
        home();
        Bundle args = new Bundle();
        args.putString(RankCategoryFragment.CATEGORY_ID_ARG, "3");
        args.putString(RankCategoryFragment.RANKING_TYPE_ARG, "score");
        BookStoreFragmentManager.getInstance().startFragment(20, args);
        FragmentActivity ranks = (FragmentActivity) opened();
        waitFor(() -> page(ranks).contains("The Clockmaker's Alibi"));
        List<String> shown = page(ranks);
        assertTrue(shown.toString(), shown.contains("Best rated in Mystery"));
        assertFalse(shown.toString(), shown.contains("The Lantern Road"));
    }
}
