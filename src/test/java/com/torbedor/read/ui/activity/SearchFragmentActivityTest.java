package com.torbedor.read.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.search.ui.SearchContentMarkTextView;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.iReader.search.ui.SearchResultFragment;
import com.torbedor.read.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The search page: a typed word shows the server's books; a blank word is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchFragmentActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        System.setProperty("ireader.server", StubServer.start());
        // HostOverride reads the setting once per sandbox; a later class gets a server on another port.
        vm.HostOverride.server = System.getProperty("ireader.server");
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    private SearchFragmentActivity activity;

    private SearchDefaultFragment openSearchPage() {
        activity = Robolectric.buildActivity(SearchFragmentActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (SearchDefaultFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_main_view__content_root_view);
    }

    private SearchResultFragment results() {
        return (SearchResultFragment) activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment#1");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void typedWordShowsMatchingBooks() throws Exception {
        SearchDefaultFragment page = openSearchPage();
        page.searchEditText.setText("lantern");
        page.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        waitFor(() -> results() != null && results().resultAdapter != null && results().resultAdapter.getCount() > 0);

        SearchResultFragment r = results();
        assertEquals(1, r.resultAdapter.getCount());
        assertEquals("The Lantern Road", ((xh.BookInfo) r.resultAdapter.getItem(0).data).displayBookName);
    }

    @Test
    public void typingShowsServerSuggestions() throws Exception {
        SearchDefaultFragment page = openSearchPage();
        page.searchEditText.setText("Clock");
        waitFor(() -> page.suggestItems.length > 0);

        assertEquals("The Clockmaker's Alibi", page.suggestItems[0].value);
        assertEquals(page.suggestionAdapter, page.suggestionList.getAdapter());
    }

    @Test
    public void blankWordIsRefused() throws Exception {
        SearchDefaultFragment page = openSearchPage();
        page.searchEditText.setText("   ");
        page.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();

        assertNull(results());
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(com.torbedor.iReader.search.R.string.search_general__key_can_not_null),
                texts(toast.getView()).trim());
    }

    /** The shelf's search button opens the search page; the word is typed and sent from the keyboard. */
    private SearchResultFragment searchFromShelf(String word) throws Exception {
        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_shelf).performClick();
        StoreScreens.waitFor(() -> home.findViewById(R.id.iv_search) != null && home.findViewById(R.id.iv_search).isShown());
        StoreScreens.tap(home.findViewById(R.id.iv_search));
        activity = (SearchFragmentActivity) StoreScreens.opened();
        SearchDefaultFragment page = (SearchDefaultFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_main_view__content_root_view);
        page.searchEditText.setText(word);
        page.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StoreScreens.waitFor(() -> results() != null && results().noDataView != null);
        return results();
    }

    @Test
    public void wordWithNoBookShowsTheNoResultView() throws Exception {
        SearchResultFragment r = searchFromShelf("zebra");
        StoreScreens.waitFor(() -> r.noDataView.isShown());

        assertEquals(activity.getString(R.string.sorry_no_results_were_found),
                ((TextView) r.noDataView.findViewById(R.id.text_tip_id)).getText().toString());
        assertEquals(View.GONE, r.noDataView.findViewById(R.id.btn_id).getVisibility());
    }

    @Test
    public void foundBookShowsItsNameInTheList() throws Exception {
        SearchResultFragment r = searchFromShelf("lantern");
        StoreScreens.waitFor(() -> r.resultList.getChildCount() > 0 && r.resultList.getChildAt(0).getHeight() > 0);

        SearchContentMarkTextView title = r.resultList.getChildAt(0).findViewById(R.id.title_info_panel);
        assertEquals("The Lantern Road", title.title);
        assertTrue(title.isShown());
        // the panel draws the name, the author and two lines of the description inside its height
        assertTrue(title.getHeight() >= title.measureHeight(title.titlePaint, title.title)
                + title.measureHeight(title.authorPaint, title.author)
                + 2 * title.measureHeight(title.descriptionPaint, title.description));
    }

    /** Turning the device keeps one search page: the restored one, with no second page over it. */
    @Test
    public void turningTheDeviceKeepsOneSearchPage() throws Exception {
        HomeActivity home = StoreScreens.home();
        home.findViewById(R.id.home_shelf).performClick();
        StoreScreens.waitFor(() -> home.findViewById(R.id.iv_search) != null && home.findViewById(R.id.iv_search).isShown());
        StoreScreens.tap(home.findViewById(R.id.iv_search));
        Intent[] search = new Intent[1];
        StoreScreens.waitFor(() -> {
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (SearchFragmentActivity.class.getName().equals(i.getComponent().getClassName())) search[0] = i;
            }
            return search[0] != null;
        });
        ActivityController<SearchFragmentActivity> page = Robolectric.buildActivity(SearchFragmentActivity.class, search[0]).setup();
        page.recreate();
        ShadowLooper.idleMainLooper();

        assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchDefaultFragment).count());
    }
}
