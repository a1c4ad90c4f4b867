package com.torbedor.iReader.search.ui;

import static com.torbedor.iReader.nativeBookStore.StoreScreens.opened;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.texts;
import static com.torbedor.iReader.nativeBookStore.StoreScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.StoreScreens;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import search.SearchManager;
import xh.StatusBean;
import stubserver.StubServer;

/** The search page's hot words and history (kept, tapped, cleared), and opening a found book. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchDefaultFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        StoreScreens.startServer();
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

    private SearchResultFragment search(String word) throws Exception {
        SearchDefaultFragment page = openSearchPage();
        page.searchEditText.setText(word);
        page.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results() != null && results().resultAdapter != null && results().resultAdapter.getCount() > 0);
        return results();
    }

    private static String historyFile() throws Exception {
        return new String(Files.readAllBytes(new File(SearchManager.getInstance().getPlatform().getPlugDir() + "his").toPath()));
    }

    @Test
    public void searchedWordIsKeptTappedAndCleared() throws Exception {
        search("lantern");
        assertTrue(historyFile(), historyFile().startsWith("[\"lantern\"")); // the newest first

        SearchDefaultFragment page = openSearchPage();
        TextView row = page.historyView.getChildAt(0).findViewById(R.id.searching_view__content_item_view__title);
        assertEquals("lantern", row.getText().toString());
        page.historyView.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("lantern", results().keyword);

        page = openSearchPage();
        page.deleteHistoryView.performClick();
        assertEquals(0, page.historyView.getChildCount());
        assertEquals("[]", historyFile());
        assertEquals(0, openSearchPage().historyView.getChildCount());
    }

    @Test
    public void tappingAHotWordSearchesIt() throws Exception {
        SearchDefaultFragment page = openSearchPage();
        waitFor(() -> page.hotWordFlow.getChildCount() > 0);
        TextView word = (TextView) ((android.view.ViewGroup) page.hotWordFlow.getChildAt(0)).getChildAt(0);
        String shown = word.getText().toString();
        assertEquals(page.hotWords.get((Integer) word.getTag()).getWord(), shown);
        word.performClick();
        ShadowLooper.idleMainLooper();
        // this path replaces the page without a tag: the result page is the one in the page's place
        SearchResultFragment found = (SearchResultFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.search_main_view__content_root_view);
        waitFor(() -> found.resultAdapter != null && found.resultAdapter.getCount() > 0);
        assertEquals(shown, found.keyword);
    }

    @Test
    public void tappingASuggestionSearchesIt() throws Exception {
        SearchDefaultFragment page = openSearchPage();
        page.searchEditText.setText("Clock");
        // the server's words reach the list on the main thread, after the local ones
        waitFor(() -> java.util.stream.IntStream.range(0, page.suggestionAdapter.getCount())
                .anyMatch(i -> page.suggestionAdapter.getItem(i) instanceof StatusBean));
        int row = 0;
        while (!(page.suggestionAdapter.getItem(row) instanceof StatusBean)) {
            row++;
        }
        // the page's list is laid out off screen here: the row is the adapter's own view
        page.suggestionList.performItemClick(page.suggestionAdapter.getView(row, null, page.suggestionList), row, 0);
        ShadowLooper.idleMainLooper();
        waitFor(() -> results() != null && results().resultAdapter != null && results().resultAdapter.getCount() > 0);
        assertEquals("The Clockmaker's Alibi", results().keyword);
        assertEquals("The Clockmaker's Alibi", ((xh.BookInfo) results().resultAdapter.getItem(0).data).displayBookName);
    }

    @Test
    public void tappingAFoundBookOpensItsDetail() throws Exception {
        SearchResultFragment found = search("lantern");
        util.Throttle.INSTANCE.getTagTimes().clear(); // its last click time is from an earlier test's clock
        Util.resetLastClickTime();
        found.resultList.performItemClick(null, 0, 0);

        Activity detail = opened();
        waitFor(() -> texts(detail).contains("The Lantern Road"));
    }
}
