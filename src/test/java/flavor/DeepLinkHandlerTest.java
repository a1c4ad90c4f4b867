package flavor;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.home;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.read.R;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import router.UrlRouter;
import stubserver.StubServer;

/** The app's own links that its pages hand to UrlRouter: the store and welfare tabs, a rank page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeepLinkHandlerTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StoreScreens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Opens the link from the home page and hands the home page the intent it starts. */
    private static void openFromHome(HomeActivity home, String link) {
        UrlRouter.openUrl(link, "test");
        home.onNewIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of the rank page that its pager shows now. */
    private static List<String> page(FragmentActivity activity) {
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
    public void bookstoreLinkShowsStoreTab() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.home_rank).performClick();
        openFromHome(home, "native://bookstore");
        assertEquals(R.id.home_store, home.bottomNavigation.getSelectedItemId());
        assertTrue(home.currentFragment instanceof HomePageView);
    }

    @Test
    public void rewardsLinkShowsWelfareTab() throws Exception {
        HomeActivity home = home();
        openFromHome(home, "native://rewards");
        assertEquals(R.id.home_welfare, home.bottomNavigation.getSelectedItemId());
        assertTrue(home.currentFragment instanceof HomeNewWelfareFragment);
    }

    @Test
    public void rankingLinkOpensItsCategoryAndRanking() throws Exception {
        home();
        UrlRouter.openUrl("native://ranking?categoryId=3&rankingType=score", "");
        FragmentActivity ranks = (FragmentActivity) opened();
        waitFor(() -> page(ranks).contains("The Clockmaker's Alibi"));
        List<String> shown = page(ranks);
        assertTrue(shown.toString(), shown.contains("Best rated in Mystery"));
    }
}
